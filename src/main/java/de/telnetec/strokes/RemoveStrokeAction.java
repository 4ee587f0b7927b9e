package de.telnetec.strokes;

import cinderella.interaction.ActionHost;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

/**
 * Runs after a drag is undone or redone: applies the dragged element's ElementMover, then
 * recomputes the construction and refreshes the view. It uses handler.view, so pressed must have
 * run, and it always reports success.
 */
final class RemoveStrokeAction implements ActionHost {
	private DragHandler handler;
    private PGElement element;

    RemoveStrokeAction(DragHandler handler, PGElement e) {
		this.handler = handler;
        element = e;
	}
	
	@Override
	public final boolean execute() {
		// the dragged element is back where it was: settle what depends on it
		Object algorithm = element.algorithm;

		if (algorithm instanceof ElementMover) {
			handler.view.apply((ElementMover)algorithm);
			handler.view.ports.refreshAll();
			handler.view.construction.recalculate();
			handler.view.ports.refreshAll();
			ActionContext.jobs.requestRepaint(handler.view);
		}
		
		return true;
	}
}
