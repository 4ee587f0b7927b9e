/*
 * Turns picks made in a multi-element add mode into undirected graph edges. Each hook forwards to
 * the context's editor helper when there is one. createEdge registers the edge through addEdge
 * first and only then lets the base class finish. previewElement creates the shown element through
 * the helper or, without one, through the static EditorHelper call.
 */
package de.telnetec.api.actions;

import de.telnetec.api.visage.EditorHelper;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.MultiAdd;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

public class CreateEdges extends MultiAdd {
	public static String[] legalParameters() {
		return null;
	}

	@Override
	public final void onMouseInput(MouseEvent event, Vec v,
			Document document) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.reload();
		super.onMouseInput(event, v, document);
	}

	@Override
	protected final void onElementAdded(PGElement element, int i) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.elementAdded(element);
	}

	@Override
	protected final void onElementPicked(PGElement element) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			helper.elementPicked(element);
	}

	@Override
	protected final void createEdge(PGElement toEdge) {
		addEdge(toEdge, context);
		super.createEdge(toEdge);
	}

	@Override
	protected final PGElement previewElement(PGElement toEdge, int i) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			return helper.addElement(toEdge);
		else
			return EditorHelper.createElement(toEdge, context, null);
	}

	/**
	 * Public and static so other code can register an edge with nothing but a context: a helper
	 * adds the edge and reloads, otherwise the static registerEdge takes it.
	 */
	public static void addEdge(PGElement toEdge, ActionContext context) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null) {
			helper.addEdge(toEdge);
			helper.reload();
		} else {
			EditorHelper.registerEdge(toEdge);
		}
	}

	@Override
	public final String getIdentifier() {
		return "de.telnetec.api.actions.CreateEdges";
	}

	/** The key of the mode's texts: its own, not the one of the segment mode. */
	@Override
	public final String getActionName() {
		return "createedges";
	}
}
