package de.telnetec.algorithms;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;

/**
 * The circle around a point through the place it was moved to; it keeps that radius when the
 * centre moves.
 */
public class CircleByRadius extends Algorithm implements SemiMultiAddable {

    @Override
    public final Class associate() {
        return CircleMP.class;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Circle() };
    }

    @Override
    public void refreshPosition() {
        squaredDistance(inputs[0].position, place, ((Circle) outputs[0]).radius2);
    }

    @Override
    public void recalculate() {
        outputs[0].position.assign(inputs[0].position);
    }
}
