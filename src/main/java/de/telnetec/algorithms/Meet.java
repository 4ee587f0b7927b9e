package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;

/**
 * The point where two lines meet: their cross product (at infinity when they are parallel).
 */
public class Meet extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { Line.class, Line.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Point2() };
    }

    @Override
    public void recalculate() {
        outputs[0].position.cross(inputs[0].position, inputs[1].position);
    }
}
