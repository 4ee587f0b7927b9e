package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Vec;

/**
 * The line through a point in the direction of the place it was moved to; it keeps that
 * direction when the point moves.
 */
public class Through extends Algorithm implements SemiMultiAddable {

    /** The direction, as the point at infinity (dx, dy, 0). */
    private final Vec direction = new Vec(1, 0, 0);

    @Override
    public final Class associate() {
        return Join.class;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Line() };
    }

    @Override
    public void refreshPosition() {
        Vec p = inputs[0].position.normalized(), q = place.normalized();
        direction.assign(q.xRe - p.xRe, q.yRe - p.yRe, 0);
    }

    @Override
    public void recalculate() {
        outputs[0].position.cross(inputs[0].position, direction);
    }
}
