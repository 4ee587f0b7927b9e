/*
 * Records the mouse positions of a press, its drags and its release as TimedPoints in StrokeMode's
 * current recorder. After each point it updates the chosen stroke, and on release it refreshes the
 * painter.
 */
package de.telnetec.strokes;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

public final class ScribbleHandler implements StrokeHandler {
	private StrokeMode strokeMode;

	public ScribbleHandler(StrokeMode strokeMode) {
		this.strokeMode = strokeMode;
	}
	
	@Override
	public final void pressed(MouseEvent event, Vec vec, Document port, ActionContext context) {
		strokeMode.attachCanvas(port);
		
        // attachCanvas creates a fresh recorder, so the selection chain has to be set after that
        // call.
        strokeMode.getRecorder().setPreselected(context.construction.selection.asChain());
		
		recordPoint(event.getWhen(), event.getX(), event.getY());
	}

	@Override
	public final void dragged(MouseEvent event, Vec vec) {
		recordPoint(event.getWhen(), event.getX(), event.getY());
	}

	@Override
	public final void released(MouseEvent event, Vec vec, Document port) {
		recordPoint(event.getWhen(), event.getX(), event.getY());
				
		strokeMode.refresh();
	}
	
	private void recordPoint(long when, int x, int y) {
		strokeMode.getRecorder().addPoint(TimedPoint.obtain(x, y, when));
		strokeMode.selectLastStroke();
	}

	@Override
	public final boolean accepts(MouseEvent event, Document port) {
		// Always accepts, so as the last tool it takes every press that DragHandler turns down.
		return true;
	}
}
