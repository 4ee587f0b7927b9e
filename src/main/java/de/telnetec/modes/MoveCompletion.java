package de.telnetec.modes;

import cinderella.interaction.CompletionHandler;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.util.ArrayList;

/**
 * Run by the MoveAction built on press. It marks the moved points' algorithms as changed, then
 * recomputes and redraws.
 */
final class MoveCompletion implements CompletionHandler {
	private GroupMoveMode mode;
	private ArrayList dependents;

	MoveCompletion(final GroupMoveMode mode, final ArrayList dependents) {
		this.mode= mode;
		this.dependents = dependents;
	}

	@Override
	public final boolean execute() {
		for (final Object item : dependents) {
			final PGElement dependent = (PGElement)item;
			// Dependents whose algorithm is not an Algorithm are not marked.
			if (dependent.algorithm instanceof Algorithm) {
				mode.controller.construction.markChanged((Algorithm)dependent.algorithm);
			}
		}
		mode.controller.scene.refresh();
		mode.controller.construction.recalculate();
		mode.controller.construction.validate();
		// advance is called once for each dependent; the element itself is not used.
		for (final Object dependent : dependents) {
			mode.controller.construction.advance();
		}
		mode.controller.scene.refresh();

		mode.controller.redraw(3);

		if (mode.controller.tracker != null && ! mode.controller.tracker.status.isBusy()) {
			mode.controller.tracker.sync();
		}
		ActionContext.jobs.requestRepaint(mode.controller);

		// Always reports success.
		return true;
	}

}
