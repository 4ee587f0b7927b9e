/*
 * Makes the screen outline of a circle in a Euclidean view by mapping its centre to the screen and
 * scaling its radius by the view's pixels per unit.
 */
package de.telnetec.ports;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PGElement;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Paints an element in a Euclidean view, where circles are circles.
 */
public final class EuclideanPainter extends ElementPainter {

	public EuclideanPainter(PGElement element, Document port) {
		super(element, port);
	}

	@Override
	protected Shape circleShape(Circle circle) {
		if (!toScreen(circle.position))
			return null;
		// The radius is in drawing units, so at a scale of 30 a radius of 2 becomes 60 pixels.
		double r = circle.radius() * port.viewport.scale;
		return new Ellipse2D.Double(scratch.x - r, scratch.y - r, 2 * r, 2 * r);
	}
}
