/*
 * Selects elements by dragging a rectangle. A press adds the rectangle to the view with start and
 * end at the pointer. Each drag and the release move its end and replace the selection with the
 * elements the view finds between start and end, and the release then removes the rectangle.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Selection;
import de.telnetec.ports.SelectionRect;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

final class RectSelectMode implements InteractionHandler {

	private SelectionRect	rect = new SelectionRect();
	private ActionContext	controller;
	private Selection	hits = new Selection();

	public RectSelectMode(final ActionContext controller) {
		this.controller= controller;
	}

	@Override
	public final void onPress(final Vec pos, final Document view, final Point mouse) {
		view.addDrawable(this.rect);
		this.rect.setStart(pos);
		this.rect.setEnd(pos, view);
	}

	@Override
	public final void onDrag(final Vec pos, final Document view, final Point mouse) {
		rect.setEnd(pos, view);
		// The selection is cleared first so elements that leave the rectangle are deselected; hits
		// is reused and emptied before each collection.
		controller.construction.clearSelection();
		hits.clear();
		view.collectElements(hits , rect.getStart(), rect.getEnd());
		controller.construction.select(hits, true);
	}

	@Override
	public final void onRelease(final Vec pos, final Document view, final Point mouse) {
		rect.setEnd(pos, view);
		controller.construction.clearSelection();
		hits.clear();
		view.collectElements(hits , rect.getStart(), rect.getEnd());
		controller.construction.select(hits, true);
		view.removeDrawable(rect);
	}

	@Override
	public final void onKeyPressed(final KeyEvent e) {
	}

	@Override
	public final void onKeyReleased(final KeyEvent e) {
	}

	@Override
	public final void onKeyTyped(final KeyEvent e) {
	}
}
