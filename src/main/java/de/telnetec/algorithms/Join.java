/*
 * Computes the line through two points as the cross product of their homogeneous coordinates.
 */
package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;

/**
 * The line through two points: their cross product.
 */
public class Join extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Line() };
    }

    @Override
    public void recalculate() {
        // This is zero when the points coincide; (0,0,1) and (1,0,1) give (0,1,0), the line y = 0.
        outputs[0].position.cross(inputs[0].position, inputs[1].position);
    }
}
