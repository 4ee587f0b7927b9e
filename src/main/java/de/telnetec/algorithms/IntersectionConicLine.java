/*
 * Builds the circle's conic through the transform and intersects it with the line into a base and
 * a direction. The two points are base combined with the direction at +1 and at −1.
 */
package de.telnetec.algorithms;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Affine2;
import de.telnetec.math.Vec;

/**
 * The two points where a circle meets a line; they are imaginary when the line misses it.
 */
public class IntersectionConicLine extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { Circle.class, Line.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Point2(), new Point2() };
    }

    @Override
    public void recalculate() {
        Affine2 conic = new Affine2();
        // The transform, Euclidean by default, decides the conic the circle becomes.
        transform.buildCircle(inputs[0].position, ((Circle) inputs[0]).squaredRadius, conic);
        Vec base = new Vec(), dir = new Vec();
        conic.intersect(inputs[1].position, base, dir);
        // Output 0 always takes sign +1 and output 1 takes sign −1.
        outputs[0].position.assign(base.combine(base, dir, 1));
        outputs[1].position.assign(base.combine(base, dir, -1));
    }
}
