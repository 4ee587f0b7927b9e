/*
 * Declares callbacks for pointer press, drag and release, each with a world point, a port and a
 * screen point, plus the three key events.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.awt.event.KeyEvent;

interface InteractionHandler {
	public void onPress(Vec point, Document port, Point pointScreen);

	public void onDrag(Vec point, Document port, Point pointScreen);

	public void onRelease(Vec point, Document port, Point pointScreen);

	public void onKeyPressed(KeyEvent keyEvent);

	public void onKeyReleased(KeyEvent keyEvent);

	public void onKeyTyped(KeyEvent keyEvent);
}
