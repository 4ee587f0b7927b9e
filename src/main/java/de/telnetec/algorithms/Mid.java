package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Vec;

/**
 * The point halfway between two points.
 */
public class Mid extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Point2() };
    }

    /** p/pz + q/qz: with z = 2 this is the midpoint, e.g. (4, 2, 2) for (0, 0) and (4, 2). */
    @Override
    public void recalculate() {
        Vec m = outputs[0].position;
        m.assign(inputs[0].position).normalize();
        m.add(inputs[1].position.normalized());
    }
}
