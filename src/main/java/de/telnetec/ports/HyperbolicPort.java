package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 * A view of the hyperbolic plane in the Klein disk: the unit disk, whose chords are the lines.
 */
public class HyperbolicPort extends Document {

	public HyperbolicPort() {
		viewport.scale = 200;
	}

	@Override
	public HitResult createRenderer(PGElement element) {
		return new HyperbolicPainter(element, this);
	}

	/** The unit disk on the screen. */
	final Ellipse2D disk() {
		double r = viewport.scale;
		return new Ellipse2D.Double(viewport.originX - r, viewport.originY - r, 2 * r, 2 * r);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.gray);
		((Graphics2D) g).draw(disk());
	}
}
