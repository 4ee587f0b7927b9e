package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Vec;

/**
 * The line through a point at right angles to a line.
 */
public class Orthogonal extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { Line.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Line() };
    }

    /** The normal (a, b) of the line, taken as the point at infinity (a, b, 0), joined with the point. */
    @Override
    public void recalculate() {
        Vec l = inputs[0].position, normal = new Vec();
        normal.xRe = l.xRe; normal.xIm = l.xIm;
        normal.yRe = l.yRe; normal.yIm = l.yIm;
        outputs[0].position.cross(inputs[1].position, normal);
    }
}
