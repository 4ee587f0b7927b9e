package de.telnetec.strokes;

import cinderella.interaction.ActionHost;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

/**
 * Runs after a drag is undone or redone: applies the dragged element's ElementMover, then
 * recomputes the construction and refreshes the view. It uses handler.context, so pressed must have
 * run, and it always reports success.
 */
final class RemoveStrokeAction implements ActionHost {
	private DragHandler handler;
    private PGElement element;

    RemoveStrokeAction(DragHandler handler, PGElement element) {
		this.handler = handler;
        this.element = element;
	}
	
	@Override
	public final boolean execute() {
		// the dragged element is back where it was: settle what depends on it
		Object algorithm = element.algorithm;

		if (algorithm instanceof ElementMover) {
			handler.context.apply((ElementMover)algorithm);
			handler.context.ports.refreshAll();
			handler.context.construction.recalculate();
			handler.context.ports.refreshAll();
			ActionContext.jobs.requestRepaint(handler.context);
		}
		
		return true;
	}
}
