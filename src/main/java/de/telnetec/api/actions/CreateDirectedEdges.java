/*
 * Turns picks made in a multi-element add mode into directed graph edges. Each hook forwards to
 * the context's editor helper when there is one. Without a helper, edges are created through
 * static EditorHelper calls, and picks and additions are not reported. The base class passes in
 * the element under construction through setPendingElement before createEdge reads its inputs, and
 * createEdge uses that element's "edge" attribute to decide what becomes a directed edge.
 */
package de.telnetec.api.actions;

import de.telnetec.api.visage.ElementBuilder;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.MultiAdd;
import de.telnetec.ports.Document;

import java.awt.Color;
import java.awt.event.MouseEvent;

public class CreateDirectedEdges extends MultiAdd {
	/**
	 * Set by the base class; in the "d" case createEdge takes this element's first two algorithm
	 * inputs as the edge's endpoints.
	 */
	private PGElement pendingElement;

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
			helper.directedElementPicked(element);
	}

	@Override
	protected final void setPendingElement(PGElement element) {
		pendingElement = element;
	}

	@Override
	protected final void createEdge(PGElement toEdge) {
		// Each comparison puts the literal first, so a missing attribute (null) falls through to
		// the last branch and the element itself is registered as a directed edge.
		String type = toEdge.getUserAttribute("edge");
		if ("d".equals(type)) {
			// the two endpoints of the pending element
			PGElement ends[] = pendingElement.algorithm.getInputs();
			// Nothing is built when containsEdge already finds an edge between the two endpoints,
			// so repeated picks add no duplicate.
			if (!EditorHelper.containsEdge(ends[0], ends[1], context, context
					.getEditorHelper())) {
				System.out.println("new " + ends);
				EditorHelper helper = context.getEditorHelper();
				if (helper != null) {
					PGElement newEdge = ElementBuilder.createEdge(ends[0],
							ends[1], helper.getEdgeColor(), context);
					helper.addDirectedEdge(newEdge);
					helper.reload();
				} else {
					// Without a helper, the edge gets a fixed blue colour and is marked directed
					// before it is registered.
					PGElement newEdge = ElementBuilder.createEdge(ends[0],
							ends[1], Color.blue, context);
					EditorHelper.markDirected(newEdge);
					EditorHelper.registerElement(newEdge);
				}
			}
		} else if ("u".equals(type)) {
			// undirected edges are not added here
		} else {
			EditorHelper helper = context.getEditorHelper();
			if (helper != null) {
				helper.addDirectedEdge(toEdge);
				helper.reload();
			} else {
				EditorHelper.markDirected(toEdge);
				EditorHelper.registerElement(toEdge);
			}

		}
	}

	@Override
	protected final PGElement previewElement(PGElement element, int i) {
		EditorHelper helper = context.getEditorHelper();
		if (helper != null)
			return helper.addElement(element);
		else
			return EditorHelper.createElement(element, context, null);
	}

	@Override
	public final String getIdentifier() {
		return "de.telnetec.api.actions.CreateDirectedEdges";
	}

	/** The key of the mode's texts: its own, not the one of the segment mode. */
	@Override
	public final String getActionName() {
		return "createdirectededges";
	}
}
