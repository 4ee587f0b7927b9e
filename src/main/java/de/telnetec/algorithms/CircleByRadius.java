package de.telnetec.algorithms;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Complex;

/**
 * The circle around a point through the place it was moved to; it keeps that radius when the
 * centre moves.
 */
public class CircleByRadius extends CircleMP implements SemiMultiAddable {

    @Override
    public final Class associate() {
        return CircleMP.class;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class };
    }

    @Override
    public void refreshPosition() {
        squaredDistance(inputs[0].position, place, ((Circle) outputs[0]).squaredRadius);
    }

    /** Keeps the radius refreshPosition took. */
    @Override
    protected void squaredRadius(Complex out) {
    }
}
