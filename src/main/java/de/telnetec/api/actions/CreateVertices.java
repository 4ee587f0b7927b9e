/*
 * Places graph vertices in a single-click add mode. A press first reloads the editor helper. A
 * created point is reported to the helper before the base class handles it, and selectAdded places
 * the vertex through placeVertex before the base class selects it.
 */
package de.telnetec.api.actions;

import de.telnetec.api.visage.EditorHelper;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.modes.SingleAdd;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

public class CreateVertices extends SingleAdd {	
	public static String[] legalParameters() {
		return null;
	}

	@Override
	public final void mousePressed(MouseEvent event, Vec v,
			Document document) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.reload();
		super.mousePressed(event, v, document);
	}

	@Override
	protected final void onElementCreated(Point2 point, Document document) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.elementAdded(point);
		super.onElementCreated(point, document);
	}

	@Override
	protected final void selectAdded(Point2 point, Document document) {
		// The vertex is placed before the base class adds it, just as the helper hears of it in
		// onElementCreated before the base class runs.
		placeVertex(point, context);
		super.selectAdded(point, document);
	}

	/**
	 * With a helper, the point is added and the helper reloaded; without one, the static
	 * createElement call is used instead.
	 */
	public static void placeVertex(Point2 point, ActionContext context) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null) {
			helper.addElement(point);
			helper.reload();
		} else
			EditorHelper.createElement(point, context, null);
	}
}
