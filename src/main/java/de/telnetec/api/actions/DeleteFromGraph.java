/*
 * Deletes every element under a clicked spot. The collected hits are turned into their elements
 * and removed in one call, then the helper is reloaded and the view updated.
 */
package de.telnetec.api.actions;

import de.telnetec.api.visage.EditorHelper;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class DeleteFromGraph extends AbstractMode {
	private ArrayList hits = new ArrayList();
	private ArrayList elements = new ArrayList();

	@Override
	public final void mouseClicked(MouseEvent e, Vec v,
			Document document) {
		// Both lists are reused across clicks and cleared first; a click that hits nothing removes
		// nothing and skips the update.
		hits.clear();
		document.collectHits(hits, e.getX(), e.getY());

		if (!hits.isEmpty()) {
			elements.clear();
			for (int i = 0; i < hits.size(); i++) {
				elements.add(((HitResult) hits.get(i)).element);
			}

			context.removeElements(elements);

			EditorHelper helper = context.getEditorHelper();
			if (helper != null)
				helper.reload();
			context.update(3);
		}
	}
}
