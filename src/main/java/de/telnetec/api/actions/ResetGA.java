/*
 * Performing the action reloads the context's editor helper when there is one and otherwise does
 * nothing.
 */
package de.telnetec.api.actions;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.ports.Document;

/**
 * Resets the graph algorithm by reloading the graph.
 */

public class ResetGA extends CinderellaAction {

	@Override
	public final void perform(Document document, boolean extended) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.reload();
	}
}
