package de.telnetec.geometry;

import de.telnetec.math.Vec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * A point that can lie on a line or circle, its dock, and be moved along it or onto another
 * element. While it is dragged, the element under it is its target; when it is let go there, the
 * target becomes its dock (none: it is free).
 */
public abstract class AbstractDockablePG extends PointElement {

    /** The line or circle the point lies on; null when it is free. */
    public PGElement dock;

    /** The element under the point while it is dragged. */
    public PGElement target;

    public final PGElement findTargetElement() {
        return target;
    }

    /**
     * Takes the target as the dock when it is a line or circle (otherwise the point is free) and
     * puts the point onto it. The point and what depends on it move to the end of the
     * construction, so they are computed after the dock and removed with it.
     */
    public final void redock(ElementChain construction) {
        setDock(target instanceof Line || target instanceof Circle ? target : null);
        Vector all = construction.elements;
        ArrayList moved = new ArrayList();
        moved.add(this);
        for (int i = all.indexOf(this) + 1; i < all.size(); i++) {
            PGElement e = (PGElement) all.get(i);
            if (e.algorithm != null && !Collections.disjoint(Arrays.asList(e.algorithm.getInputs()), moved)) {
                moved.add(e);
            }
        }
        all.removeAll(moved);
        all.addAll(moved);
    }

    /**
     * Lets the point lie on dock (null: free); dock becomes the input of the point's algorithm.
     */
    public final void setDock(PGElement dock) {
        this.dock = dock;
        target = dock;
        algorithm.setInputs(dock == null ? PGElement.NONE : new PGElement[] { dock });
        snapToDock();
    }

    /**
     * Moves the point to the nearest place on its dock, e.g. (3, 4) onto the x-axis gives (3, 0);
     * onto the circle of radius 1 about the origin it gives (0.6, 0.8).
     */
    public final void snapToDock() {
        if (dock == null || position.zRe == 0) {
            return;
        }
        double x = position.xRe / position.zRe;
        double y = position.yRe / position.zRe;
        Vec d = dock.position;
        if (dock instanceof Line) {
            double a = d.xRe, b = d.yRe, c = d.zRe;
            double t = (a * x + b * y + c) / (a * a + b * b);
            position.assign(x - t * a, y - t * b, 1);
        } else if (dock instanceof Circle && d.zRe != 0) {
            double cx = d.xRe / d.zRe, cy = d.yRe / d.zRe;
            double r = ((Circle) dock).radius();
            double len = Math.hypot(x - cx, y - cy);
            if (len > 0) {
                position.assign(cx + (x - cx) * r / len, cy + (y - cy) * r / len, 1);
            }
        }
    }
}
