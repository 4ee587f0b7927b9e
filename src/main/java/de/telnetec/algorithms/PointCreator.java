package de.telnetec.algorithms;

import de.telnetec.geometry.Element;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.Transform;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;

import java.util.Vector;

/**
 * The point a mode shows under the pointer while a point is being placed. It snaps to an existing
 * point of the construction that is within a few pixels; createElement makes the point that is
 * finally added.
 */
public class PointCreator extends Algorithm {

    /** How near, in pixels, the pointer must be to an existing point to reuse it. */
    private static final double SNAP = 8;

    private Document document;

    /** The point under the pointer, or the circle the new point is to lie on. */
    private PGElement existing;

    @Override
    protected Class[] signature() {
        return new Class[0];
    }

    @Override
    protected PGElement[] newOutputs() {
        return new PGElement[] { new Point2() };
    }

    /** The point stays where the pointer put it. */
    @Override
    public void recalculate() {
    }

    public final void setDocument(Document document) {
        this.document = document;
    }

    /**
     * Moves the point to the pointer, or onto the existing point near it.
     */
    public final void setPoint(Vec v) {
        existing = pointNear(v);
        outputs[0].position.assign(existing != null ? existing.position : v);
    }

    /** @return whether the pointer is on an existing point */
    public final boolean hasExisting() {
        return existing instanceof PointElement;
    }

    /** @return the existing point under the pointer, or null */
    public final Point2 getExistingPoint() {
        return hasExisting() ? (Point2) existing : null;
    }

    /** The point made next lies on the element, a line or circle. */
    public final void setExisting(PGElement on) {
        existing = on;
    }

    /**
     * @return a new free point at the pointer, docked on the element given by setExisting when
     *         that is a line or circle
     */
    public final PGElement createElement(Transform transform) {
        FreePoint free = new FreePoint();
        free.setTransform(transform);
        free.initialize();
        Point2 p = (Point2) free.outputs[0];
        if (existing instanceof Element) {
            p.dock = existing;
        }
        free.moveTo(p, outputs[0].position);
        return p;
    }

    private PGElement pointNear(Vec v) {
        if (document == null || context == null) {
            return null;
        }
        Bounds at = new Bounds(), p = new Bounds();
        document.toScreen(v, at);
        Vector elements = context.construction.elements;
        for (int i = elements.size() - 1; i >= 0; i--) {
            PGElement e = (PGElement) elements.get(i);
            if (e instanceof PointElement && e != outputs[0] && e.isVisible() && e.isValid()) {
                document.toScreen(e.position, p);
                if (Math.hypot(p.x - at.x, p.y - at.y) <= SNAP) {
                    return e;
                }
            }
        }
        return null;
    }
}
