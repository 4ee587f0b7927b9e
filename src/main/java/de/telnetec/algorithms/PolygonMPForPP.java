package de.telnetec.algorithms;

import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.math.Vec;

/**
 * The regular polygon through two neighbouring vertices, built from its centre, the first
 * vertex, the line from the centre to that vertex and the perpendicular bisector of the first
 * side: the first vertex turned about the centre by 2 pi / sides again and again, the way that
 * takes it to its mirror image in the bisector (the second vertex).
 */
public class PolygonMPForPP extends Algorithm {

    private int sides = 3;

    private boolean closed;

    public final void setSides(int sides) {
        this.sides = sides;
    }

    /** With closed, the last vertex is joined to the first. */
    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    protected Class[] signature() {
        return new Class[] { PointElement.class, PointElement.class, Line.class, Line.class };
    }

    @Override
    protected PGElement[] newOutputs() {
        return SegmentElement.make(closed ? sides : sides - 1);
    }

    @Override
    public void recalculate() {
        Vec c = inputs[0].position.normalized(), p = inputs[1].position.normalized();
        Vec b = inputs[3].position;
        // the second vertex: p mirrored in the bisector ax + by + c = 0
        double t = (b.xRe * p.xRe + b.yRe * p.yRe + b.zRe) / (b.xRe * b.xRe + b.yRe * b.yRe);
        double qx = p.xRe - 2 * t * b.xRe, qy = p.yRe - 2 * t * b.yRe;
        double turn = (p.xRe - c.xRe) * (qy - c.yRe) - (p.yRe - c.yRe) * (qx - c.xRe);
        double angle = (turn < 0 ? -2 : 2) * Math.PI / sides;
        double dx = p.xRe - c.xRe, dy = p.yRe - c.yRe;
        Vec from = new Vec().assign(p), to = new Vec();
        for (int i = 0; i < outputs.length; i++) {
            double a = angle * (i + 1), cos = Math.cos(a), sin = Math.sin(a);
            to.assign(c.xRe + cos * dx - sin * dy, c.yRe + sin * dx + cos * dy, 1);
            ((SegmentElement) outputs[i]).set(from, to);
            from.assign(to);
        }
    }
}
