/*
 * Runs after a group move is applied: updates the algorithm of every dependent that has one,
 * recomputes the construction between two full view refreshes, steps the simulation when its timer
 * is stopped, requests a repaint and always reports success.
 */
package de.telnetec.modes;

import cinderella.interaction.CompletionHandler;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.util.ArrayList;

final class MoveCompletion implements CompletionHandler {
	private GroupMoveMode mode;
	private ArrayList dependents;

	MoveCompletion(final GroupMoveMode mode, final ArrayList dependents) {
		this.mode= mode;
		// Keeps the caller's list itself rather than a copy, so the dependents seen here are those
		// of the mode.
		this.dependents = dependents;
	}

	@Override
	public final boolean execute() {
		for (final Object item : dependents) {
			final PGElement dependent = (PGElement)item;
			if (dependent.algorithm instanceof Algorithm) {
				mode.controller.update(dependent.algorithm);
			}
		}
		mode.controller.view.refreshAll();
		mode.controller.construction.recalculate();
		mode.controller.view.refreshAll();

		mode.controller.update(3);

		if (mode.controller.simulation != null && ! mode.controller.simulation.timer.isRunning()) {
			mode.controller.simulation.step();
		}
		ActionContext.jobs.requestRepaint(mode.controller);

		return true;
	}

}
