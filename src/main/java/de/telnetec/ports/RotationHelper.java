package de.telnetec.ports;

import de.telnetec.geometry.Line;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

/**
 * Shows which way a rotation about the meet of two lines turns: an arc from where the pointer
 * started to where it is.
 */
public final class RotationHelper implements Drawable {

	private boolean visible;

	private final Bounds center = new Bounds(), from = new Bounds(), to = new Bounds();

	private boolean counterClockwise;

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return 0 when the pointer turned counter-clockwise about the lines' meet from start to end,
	 *         1 when clockwise (TrRotationLL's result)
	 */
	public final int computeRotation(Document port, Line first, Line second, Vec start, Vec end) {
		Vec meet = new Vec().cross(first.position, second.position);
		if (Math.abs(meet.zRe) < 1e-12)
			return 0;
		double mx = meet.xRe / meet.zRe, my = meet.yRe / meet.zRe;
		double ax = start.xRe / start.zRe - mx, ay = start.yRe / start.zRe - my;
		double bx = end.xRe / end.zRe - mx, by = end.yRe / end.zRe - my;
		counterClockwise = ax * by - ay * bx >= 0;
		port.toScreen(meet, center);
		port.toScreen(start, from);
		port.toScreen(end, to);
		return counterClockwise ? 0 : 1;
	}

	@Override
	public void draw(Graphics2D g, Document port) {
		if (!visible)
			return;
		double r = Math.hypot(from.x - center.x, from.y - center.y);
		double startAngle = Math.toDegrees(Math.atan2(center.y - from.y, from.x - center.x));
		double endAngle = Math.toDegrees(Math.atan2(center.y - to.y, to.x - center.x));
		double extent = endAngle - startAngle;
		if (counterClockwise && extent < 0)
			extent += 360;
		if (!counterClockwise && extent > 0)
			extent -= 360;
		g.setColor(Color.blue);
		g.setStroke(new BasicStroke(2));
		g.draw(new Arc2D.Double(center.x - r, center.y - r, 2 * r, 2 * r, startAngle, extent, Arc2D.OPEN));
	}
}
