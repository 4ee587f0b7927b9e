/*
 * Draws a vector's formatted value in dark gray, 10 pixels right of and above a screen position.
 */
package de.telnetec.modes;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;

import java.awt.Color;
import java.awt.Graphics2D;

final class PointLabel implements Drawable {
	private Vec position;
	private int labelX, labelY;

	PointLabel() {
	}

	public final void place(double x, double y, Vec position) {
		this.labelX = (int) x;
		this.labelY = (int) y;
		this.position = position;
	}

	@Override
	public final void drawBackground(Graphics2D g, Document port) {
	}

	/**
	 * Requires place to have been called first, since position starts out null.
	 */
	@Override
	public final void draw(Graphics2D g, Document port) {
		g.setColor(Color.darkGray);
		g.drawString(position.format(), labelX + 10, labelY
				- 10);
	}
}
