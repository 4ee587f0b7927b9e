package de.telnetec.algorithms;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Complex;

/**
 * The circle with a centre through a point.
 */
public class CircleMP extends Algorithm {

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Circle() };
    }

    @Override
    public void recalculate() {
        Circle c = (Circle) outputs[0];
        c.position.assign(inputs[0].position);
        squaredRadius(c.squaredRadius);
    }

    /** Sets out to the squared radius: here that of the centre to the second point. */
    protected void squaredRadius(Complex out) {
        squaredDistance(inputs[0].position, inputs[1].position, out);
    }
}
