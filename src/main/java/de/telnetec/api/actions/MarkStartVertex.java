package de.telnetec.api.actions;

import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

/**
 * Sets the picked Vertex as the current starting vertex of the graph.
 */
public class MarkStartVertex extends AbstractMode {

	@Override
	public final void mouseClicked(MouseEvent e, Vec v,
								   Document document) {
		// pick the elements under the mouse
		document.pickAt(context.selection, e.getX(),
				e.getY());

		// Exactly one picked point is required; otherwise nothing is marked and this mode stays
		// active.
		if (context.selection.countPoints() == 1) {
			Point2 p = context.selection
					.getPoint(0);

			// mark startvertex
			context.getEditorHelper().setStartVertex(p);

			// Switching back to the default mode keeps the next click from moving the start vertex
			// again.
			ActionContext.DEFAULT_MODE.activate(document);
		}

		context.getEditorHelper().reload();
	}
}
