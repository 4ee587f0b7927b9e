package de.telnetec.api.visage;

import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;

import java.awt.geom.Point2D;

/**
 * A vertex of the graph: a point of the construction.
 */
public final class Vertex extends GraphPart {

    Vertex(Point2 point) {
        super(point);
    }

    /**
     * The point's place in the drawing: (x/z, y/z) of its homogeneous coordinates.
     */
    public final Point2D getPosition() {
        Vec p = element.position;
        return new Point2D.Double(p.xRe / p.zRe, p.yRe / p.zRe);
    }

    /**
     * Start and finish vertex are marked.
     */
    public final boolean isMarked() {
        return element.style.isMarked();
    }
}
