/*
 * Forwards a point drag to the Move mode's dragger. onPress takes move.handler as the PointDragger
 * and starts it, while onDrag and onRelease reuse that stored dragger, so a press must come first.
 * The Move target is deselected on every mouse event, and release updates the context with 3 and
 * requests a repaint; key events are ignored.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.PointDragger;

import java.awt.Point;
import java.awt.event.KeyEvent;

class MoveSubmode implements InteractionHandler {
	private Move   move;

	public MoveSubmode(Move mode) {
		move    = mode;
	}


	@Override
	public final void onKeyPressed(KeyEvent e) {
		;
		}
	
	@Override
	public final void onKeyReleased(KeyEvent e) {
		;
		}
	
	@Override
	public final void onKeyTyped(KeyEvent e) {
		;
		}

	@Override
	public final void onPress(Vec mouse, Document doc, Point screenPoint) {
		    move.context.construction.setSelected(move.getTarget(), false);

		    // The cast fails if the handler is not a PointDragger; storing the dragger on move
		    // lets the later drag and release calls reach the same object.
		    move.dragger = (PointDragger) move.handler;
		    move.dragger.press(screenPoint);

		    ActionContext.jobs.requestRepaint(move.context);
	}

	@Override
	public final void onDrag(Vec mouse, Document doc, Point screenPoint) {
	    move.context.construction.setSelected(move.getTarget(), false);
	    move.dragger.drag(screenPoint);
	}

	@Override
	public final void onRelease(Vec mouse, Document doc, Point screenPoint) {
		    move.dragger.release(screenPoint);
		    move.context.construction.setSelected(move.getTarget(), false);
		    move.context.update(3);

		    ActionContext.jobs.requestRepaint(move.context);
	}
}
