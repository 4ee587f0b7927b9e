package de.telnetec.ports;

import java.awt.Graphics2D;

/**
 * Something a mode or the program draws into a view besides the construction: drawBackground
 * goes under the elements, draw over them, drawOverlay over everything.
 */
public interface Drawable {

	default void drawBackground(Graphics2D g, Document port) {
	}

	default void draw(Graphics2D g, Document port) {
	}

	default void drawOverlay(Graphics2D g, Document port) {
	}
}
