/*
 * Moves a dockable element onto a new target. A press creates a "Redock" ZoomAction with a
 * RedockCompletion, highlights the current target and redocks. Each drag moves the dockable in the
 * view and shifts the highlight to the target found at the new position. The release clears the
 * highlight, redocks once more and records the action in the move's history. Each step recomputes
 * the construction and requests a repaint.
 */
package de.telnetec.modes;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.DockTarget;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.awt.event.KeyEvent;

// dragging a dockable element onto a new target
final class RedockMode implements InteractionHandler {

	ActionContext controller;

	private AbstractDockablePG dockable;
	private ZoomAction redockAction;
	private PGElement  target;
	/**
	 * Supplies the drag target, the pointer offsets and the context whose construction and history
	 * are used.
	 */
	private Move move;

	public RedockMode(final AbstractDockablePG e, final ActionContext controller, final Move move) {
		dockable = e;
		this.controller = controller;
		this.move = move;
	}

	@Override
	public final void onKeyPressed(final KeyEvent e) {
	}

	@Override
	public final void onKeyReleased(final KeyEvent e) {
	}

	@Override
	public final void onKeyTyped(final KeyEvent e) {
	}

	@Override
	public final void onPress(final Vec pos, final Document view, final Point mouse) {
		final RedockCompletion completion = new RedockCompletion(this, dockable);
		redockAction= new ZoomAction(completion, new DockTarget(dockable), dockable, dockable, "Redock");
		target= dockable.findTargetElement();
		if (target != null)
			target.setHighlighted(true);
		dockable.redock(controller.construction);
		controller.construction.recalculate();

		ActionContext.jobs.requestRepaint(controller);
	}

	@Override
	public final void onDrag(final Vec pos, final Document view, final Point mouse) {
		// The x offset is added to the pointer position and the y offset subtracted from it.
		view.dragDockable(this.dockable, move.dragTarget, mouse.x + move.offsetX, mouse.y - move.offsetY, pos, move.context.construction);

		// The old target loses its highlight before a new one is looked up, so at most one stays
		// highlighted.
		if (target != null)
			target.setHighlighted(false);
		target= dockable.findTargetElement();
		if (target != null)
			target.setHighlighted(true);
		dockable.redock(controller.construction);
		controller.construction.recalculate();

		ActionContext.jobs.requestRepaint(controller);
	}

	@Override
	public final void onRelease(final Vec pos, final Document view, final Point mouse) {
		if (target != null) {
			target.setHighlighted(false);
		}
		dockable.redock(controller.construction);
		controller.construction.recalculate();

		move.context.history.record(redockAction);

		ActionContext.jobs.requestRepaint(controller);
	}
}
