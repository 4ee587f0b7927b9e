package de.telnetec.ports;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.MoveAction;

import java.awt.Point;

/**
 * Drags a free point to screen positions of a view, e.g. under a finger; what depends on it
 * follows. The finished drag goes into the history as a MoveAction.
 */
public final class PointDragger {

    private final ActionContext context;

    private final Document view;

    private final PGElement element;

    private final ElementMover mover;

    private final Vec world = new Vec();

    private MoveAction action;

    public PointDragger(ActionContext context, Document view, PGElement element) {
        this.context = context;
        this.view = view;
        this.element = element;
        this.mover = (ElementMover) element.algorithm;
    }

    public final void press(Point p) {
        // After an undo or redo the host recomputes the construction and repaints.
        action = new MoveAction(context, () -> {
            context.update();
            return true;
        }, element);
        context.markMoving(element);
        moveTo(p);
    }

    public final void drag(Point p) {
        moveTo(p);
    }

    public final void release(Point p) {
        moveTo(p);
        context.construction.finishMove();
        action.applyMove();
        context.history.record(action);
    }

    private void moveTo(Point p) {
        view.toWorld(p, world);
        mover.moveTo(element, world);
        context.apply(mover);
        context.update(1);
    }
}
