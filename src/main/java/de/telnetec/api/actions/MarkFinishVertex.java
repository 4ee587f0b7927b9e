package de.telnetec.api.actions;

import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

/**
 * Sets the picked Vertex as the current finishing vertex of the graph.
 */
public class MarkFinishVertex extends AbstractMode {
	@Override
	public final void mouseClicked(MouseEvent e, Vec v,
								   Document document) {
		// pick the elements under the mouse
		document.pickAt(context.selection, e.getX(),
				e.getY());

		// Only a pick of exactly one point sets the vertex; zero or several points leave this mode
		// active.
		if (context.selection.countPoints() == 1) {
			Point2 p = context.selection
					.getPoint(0);

			// mark finish vertex
			context.getEditorHelper().setFinishVertex(p);

			ActionContext.DEFAULT_MODE.activate(document);
		}

		// Runs after every click, whether or not a finish vertex was set.
		context.getEditorHelper().reload();

	}

}
