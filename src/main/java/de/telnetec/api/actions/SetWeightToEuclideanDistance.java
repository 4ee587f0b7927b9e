/*
 * Writes the straight-line length of edges into their "weight" attribute, using a fixed number
 * format, and reloads the helper afterwards.
 */
package de.telnetec.api.actions;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.api.visage.Edge;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.geometry.NumberFormats;
import de.telnetec.ports.Document;

import java.util.Iterator;
import java.util.Vector;

public class SetWeightToEuclideanDistance extends CinderellaAction {

	/**
	 * Sets the weights of the selected edges, or of all edges if none is
	 * selected, to their euclidean lengths.
	 */
	@Override
	public final void perform(Document document, boolean extended) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null) {
			// The first pass touches only selected edges; a count of zero means none was selected,
			// so a second pass covers every edge.
			int num = updateWeights(false);
			if (num == 0) {
				updateWeights(true);
			}
			helper.reload();
		}
	}

	private int updateWeights(boolean all) {
		EditorHelper helper = context.getEditorHelper();
		Vector edges = helper.getGraph().getEdges();
		int num = 0;
		for (Iterator i = edges.iterator(); i.hasNext();) {
			Edge e = (Edge) i.next();
			if (all || e.isSelected()) {
				num++;
				// For endpoints at (0,0) and (3,4) the length is 5.0, which is formatted before it
				// is stored.
				double len = e.getSource().getPosition().distance(e.getTarget().getPosition());
				e.setAttribute("weight", NumberFormats.formats[2].format(len));
			}
		}
		return num;
	}
}
