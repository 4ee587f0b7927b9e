package de.telnetec.modes;

import cinderella.interaction.CompletionHandler;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

final class RedockCompletion implements CompletionHandler {
	private PGElement element;
	private RedockMode mode;

	RedockCompletion(final RedockMode redock, final PGElement element) {
		mode= redock;
		this.element= element;
	}

	@Override
	public final boolean execute() {
		// Recomputes the construction, so what depends on the redocked element follows it, then
		// redraws. Always reports success.
		mode.controller.construction.recalculate();
		mode.controller.update(3);
		ActionContext.jobs.requestRepaint(mode.controller);
		return true;
	}
}
