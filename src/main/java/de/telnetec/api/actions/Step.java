/*
 * Performing the action asks the context's editor helper for one step and does nothing when there
 * is no helper.
 */
package de.telnetec.api.actions;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.ports.Document;

/**
 * Takes one step of the underlying algorithm.
 */

public class Step extends CinderellaAction {

	@Override
	public final void perform(Document document, boolean extended) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.step();
	}
}
