package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * The regular polygon {n/k} with a centre and a vertex: the vertex turned about the centre by
 * 2 pi k / n again and again, joined by n equal sides. Further inputs (lines the mode adds in the
 * Euclidean plane) only tie the polygon to them. The subclasses name n and k.
 */
public class PolygonMP extends Algorithm {

    /** How near (in drawing units) a side must be to a whole length to snap to it. */
    private static final double SNAP = 0.1;

    private final int sides, step;

    public PolygonMP(int sides, int step) {
        this.sides = sides;
        this.step = step;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return SegmentElement.make(sides);
    }

    @Override
    public void recalculate() {
        Vec m = inputs[0].position.normalized(), p = inputs[1].position.normalized();
        Vec from = new Vec().assign(p), to = new Vec();
        for (int i = 0; i < sides; i++) {
            double a = 2 * Math.PI * step * (i + 1) / sides, cos = Math.cos(a), sin = Math.sin(a);
            double dxr = p.xRe - m.xRe, dxi = p.xIm - m.xIm, dyr = p.yRe - m.yRe, dyi = p.yIm - m.yIm;
            to.assign(m);
            to.xRe += cos * dxr - sin * dyr; to.xIm += cos * dxi - sin * dyi;
            to.yRe += sin * dxr + cos * dyr; to.yIm += sin * dxi + cos * dyi;
            ((SegmentElement) outputs[i]).set(from, to);
            from.assign(to);
        }
    }

    public final int getSideCount() {
        return sides;
    }

    /** @return the circumradius, the distance of the vertex from the centre */
    public final Complex getValue() {
        Complex r = new Complex();
        transform.distance(inputs[0].position, inputs[1].position, r);
        return r;
    }

    /** @return whether centre and vertex are there to measure the side from */
    public final boolean canSnap() {
        return inputs.length >= 2;
    }

    /**
     * @return the whole length the side of the polygon with circumradius radius is near, e.g. 3
     *         for a side of 2.96; 0 when it is near none
     */
    public final int snapSideLength(double radius) {
        double side = 2 * radius * Math.sin(Math.PI * step / sides);
        long whole = Math.round(side);
        return whole >= 1 && Math.abs(side - whole) < SNAP ? (int) whole : 0;
    }

    /** @return the circumradius that gives sides of the length, e.g. 1 for hexagon sides of 1 */
    public final double radiusFor(int side) {
        return side / (2 * Math.sin(Math.PI * step / sides));
    }
}
