/*
 * Provides a freehand highlight mode. A press starts a stroke on the highlighter, registers it on
 * that port and feeds it pointer positions; drags and clicks add positions. Deactivation removes
 * it from the port last pressed.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.Highlighter;

import java.awt.event.MouseEvent;

public class Highlight extends AbstractMode {
	private Highlighter highlighter = new Highlighter();
	private Document document;

	@Override
	public final boolean isExclusive() {
		return true;
	}

	@Override
	public final void activate() {
		// Activation only clears the highlighter; it is not added to a port until a press.
		highlighter.clear();
	}

	@Override
	public final void deactivate() {
		if (document != null) {
			document.removeDrawable(highlighter);
		}
	}

	@Override
	public final void mousePressed(MouseEvent me, Vec v, Document port) {
		highlighter.start();
		document = port;
		port.addDrawable(highlighter);
		highlighter.update(me.getX(), me.getY());
	}

	@Override
	public final void mouseDragged(MouseEvent me, Vec v, Document port) {
		highlighter.update(me.getX(), me.getY());
	}

	@Override
	public final void mouseClicked(MouseEvent me, Vec v, Document port) {
		highlighter.update(me.getX(), me.getY());
	}

	@Override
	public final void mouseReleased(MouseEvent me, Vec v, Document port) {
	}
}
