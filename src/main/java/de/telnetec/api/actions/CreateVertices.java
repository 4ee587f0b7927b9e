package de.telnetec.api.actions;

import de.telnetec.api.visage.EditorHelper;
import de.telnetec.geometry.PGElement;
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
	public final void mousePressed(MouseEvent mouseevent, Vec point4d,
			Document document) {
		EditorHelper ga = context.getEditorHelper();
		if (ga != null)
			ga.reload();
		super.mousePressed(mouseevent, point4d, document);
	}

	@Override
	protected final void onElementCreated(Point2 point2, Document document) {
		EditorHelper ga = context.getEditorHelper();
		if (ga != null)
			ga.elementAdded(point2);
		super.onElementCreated(point2, document);
	}

	@Override
	protected final void selectAdded(Point2 point2, Document document) {
		// The vertex is placed before the base class adds it, just as the helper hears of it in
		// onElementCreated before the base class runs.
		placeVertex(point2, context);
		super.selectAdded(point2, document);
	}

	/**
	 * With no helper the point is created in the context directly and no reload happens.
	 */
	public static void placeVertex(Point2 point, ActionContext context) {
		EditorHelper ga = context.getEditorHelper();
		if (ga != null) {
			ga.addElement((PGElement) point);
			ga.reload();
		} else
			EditorHelper.createElement(point, context, null);
	}
}
