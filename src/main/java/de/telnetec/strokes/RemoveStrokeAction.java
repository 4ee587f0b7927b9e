package de.telnetec.strokes;

import cinderella.interaction.Command;

import de.telnetec.algorithms.DragAlgorithm;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

/**
 * Undo step for a drag: removes the dragged element's DragAlgorithm, then rebuilds dependencies,
 * order and values in that sequence. It uses handler.view, so pressed must have run, and it always
 * reports success.
 */
final class RemoveStrokeAction implements Command {
	private DragHandler handler;
    private PGElement element;

    RemoveStrokeAction(DragHandler handler, PGElement e) {
		this.handler = handler;
        element = e;
	}
	
	@Override
	public final boolean execute() {
		// remove dragged object
		Object algorithm = element.algorithm;

		if (algorithm instanceof DragAlgorithm) {
			handler.view.kernel.removeAlgorithm((DragAlgorithm)algorithm);
			handler.view.display.refresh();
			handler.view.kernel.updateDependencies();
			handler.view.kernel.updateOrder();
			handler.view.kernel.recalculate();
			handler.view.display.refresh();
			ActionContext.jobs.requestPortRepaint(handler.view);
		}
		
		return true;
	}
}
