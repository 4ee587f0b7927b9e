package de.telnetec.geometry;

import de.telnetec.ports.ActionContext;

/**
 * A point of the plane.
 */
public class Point2 extends AbstractDockablePG {

    public Point2() {
    }

    /**
     * A point for the context's construction; the modes use such points as loose ends of
     * previews.
     */
    public Point2(ActionContext context) {
    }
}
