/*
 * Builds a regular polygon from two picked points. The first two clicks that hit exactly one
 * element choose the edge's end points. Mouse moves then derive a side count and orientation from
 * the pointer's angle at the second point, and draw previews that polygon. The next click
 * constructs a join line, midpoint, circle helper, orthogonal line and their intersections. It
 * keeps the intersection on the pointer's side and hands it, with the first point, to the polygon
 * algorithm. It then removes the join line and waits for a new first point.
 */
package de.telnetec.modes;

import cinderella.interaction.Messages;

import de.telnetec.algorithms.CircleHelperForPolygons;
import de.telnetec.algorithms.IntersectionConicLine;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.algorithms.Orthogonal;
import de.telnetec.algorithms.PolygonMPForPP;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.Kernel;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Bounds;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.FontDefaults;
import de.telnetec.ports.HyperbolicPort;
import de.telnetec.ports.Selection;
import de.telnetec.ports.SphericalPort;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public final class DefinePolygonPP extends AbstractMode implements Drawable {
	/**
	 * Document of the first pick. The preview is added to and removed from this port, whichever
	 * port later events come from.
	 */
	private Document port = null;
	private Selection selection;
	private Point2 firstPoint, secondPoint;
	private Vec firstVec = new Vec(0, 0, 0), secondVec = new Vec(0, 0, 0),
			thirdVec = new Vec(0, 0, 0), firstLine = new Vec(0, 0, 0),
			secondLine = new Vec(0, 0, 0);
	private Complex lineAngle = new Complex(), angleComplex = new Complex();
	/**
	 * Side count from the last mouse move, kept between 2 and 120; both the preview and the
	 * construction use it.
	 */
	private int sides = 2;
	/**
	 * Either +1 or -1. It sets the turn direction in draw and decides between the two intersection
	 * points.
	 */
	private int orientation = 1;
	/**
	 * Screen-space scratch values that draw reuses for the moving edge's end points and its
	 * vector.
	 */
	private Bounds edgeStart = new Bounds(), edgeEnd = new Bounds(),
			edge = new Bounds();

	@Override
	public final void activate() {
		super.activate();

		context.construction.clearSelection();

		selection = context.selection;

		ActionContext.jobs.requestRepaint(context);
		context.setStatus(Messages.get(keyPrefix() + "0"));
	}

	@Override
	public final void mouseMoved(MouseEvent me, Vec v, Document port) {
		// Nothing is previewed until both points are chosen.
		if (firstPoint == null || secondPoint == null) {
			return;
		}

		this.port.addDrawable(this);

		firstVec.assign(firstPoint.position).normalize();
		secondVec.assign(secondPoint.position).normalize();
		thirdVec.assign(v).normalize();

		firstLine.cross(firstVec, secondVec);
		secondLine.cross(secondVec, thirdVec);

		// The angle at the second point and the angle between the two lines meeting there drive
		// both the orientation and the side count below.
		angleComplex.setFrom(firstVec, secondVec, thirdVec);
		context.construction.getTransform().computeAngle(secondLine, firstLine,
				lineAngle);

		// The sign of the angle's imaginary part tells which side of the first edge the pointer
		// lies on.
		orientation = (angleComplex.imag > 0 ? -1 : 1);
		// The side count is 2π over the angle, rounded and at least 2. A line angle of π/3 on the
		// positive side gives 2π/(π/3) = 6. On the other side π minus the angle is used, so 2π/3
		// also gives 6.
		sides = Math
				.max(
						(int) Math
								.round(2
										* Math.PI
										/ ((angleComplex.imag > 0) ? lineAngle.imag
												: (Math.PI - lineAngle.imag))),
						2);
		// The upper bound keeps the preview loop and the status text finite.
		if (sides > 120) {
			sides = 120;
		}
		// Counts below 9 have their own message key; larger counts are written between the front
		// and back texts.
		if (sides < 9) {
			context.setStatus(Messages.get(keyPrefix() + ".ngon." + sides));
		} else {
			context.setStatus(Messages.get(keyPrefix() + ".front") + " "
					+ sides + Messages.get(keyPrefix() + ".back"));
		}
		ActionContext.jobs.requestRepaint(context);
	}

	@Override
	public final void mouseClicked(MouseEvent clickEvent, Vec v, Document port) {
		// update side count and orientation for the current mouse position
		mouseMoved(clickEvent, v, port);

		// Collects every element under the click into the shared selection, which the picking
		// branches below read.
		port.hitTestAll(selection, clickEvent.getX(), clickEvent.getY());

		// Once both points are chosen, any click constructs, whatever the hit test found.
		if (firstPoint != null && secondPoint != null) {
			Join join = new Join();
			join.setTransform(context.construction.getTransform());
			PGElement joinLine = context.construct(join, new PGElement[] {
					firstPoint, secondPoint }, false);
			Mid mid = new Mid();
			mid.setTransform(context.construction.getTransform());
			PGElement midPoint = context.construct(mid,
					new PGElement[] { firstPoint, secondPoint }, false);
			if (!(context.construction.getTransform() instanceof Kernel)) {
				context.setMode(midPoint, 1, false);
			}

			// The circle helper through the first point and the midpoint gets the side count.
			// Intersecting it with the orthogonal line through the midpoint yields two candidate
			// points.
			CircleHelperForPolygons ch = new CircleHelperForPolygons();
			ch.setTransform(context.construction.getTransform());
			ch.setSides(sides);
			PGElement circleElement = context.construct(ch, new PGElement[] {
					firstPoint, midPoint }, false);
			Orthogonal orthogonal = new Orthogonal();
			orthogonal.setTransform(context.construction.getTransform());
			PGElement orthoMid = context.construct(orthogonal,
					new PGElement[] { joinLine, midPoint }, false);
			IntersectionConicLine intersection = new IntersectionConicLine();
			intersection.setTransform(context.construction.getTransform());
			PGElement[] intersectPoints = context.constructMany(
					intersection, new PGElement[] {
							circleElement, orthoMid }, false);

			// Repeats the side test with the first intersection point in place of the pointer.
			firstVec.assign(firstPoint.position).normalize();
			secondVec.assign(secondPoint.position).normalize();
			thirdVec.assign(intersectPoints[0].position).normalize();

			firstLine.cross(firstVec, secondVec);
			secondLine.cross(secondVec, thirdVec);
			angleComplex.setFrom(firstVec, secondVec, thirdVec);
			this.context.construction.getTransform().computeAngle(secondLine,
					firstLine, lineAngle);

			int clockDirection = -(angleComplex.imag > 0 ? 1 : -1);

			// clockDirection follows the same sign rule as orientation. A mismatch means the first
			// intersection lies opposite the pointer, so the second one is taken.
			PGElement point = intersectPoints[0];
			if (clockDirection == -orientation) {
				point = intersectPoints[1];
			}

			Join pointJoin = new Join();
			pointJoin.setTransform(context.construction.getTransform());
			PGElement pointLine = context.construct(pointJoin, new PGElement[] {
					point, firstPoint }, false);

			// The polygon algorithm receives the chosen point, the first point, the line through
			// them and the orthogonal line, closed, with the same side count.
			PolygonMPForPP pol = new PolygonMPForPP();
			pol.setTransform(context.construction.getTransform());
			pol.setSides(sides);
			pol.setClosed(true);
			context
					.constructMany(
							pol,
							new PGElement[] { point, firstPoint, pointLine,
									orthoMid }, true);

			// The helper join line is taken out of the construction once the polygon is built.
			context.construction.remove(joinLine);
			ActionContext.jobs.requestRepaint(context);

			// Resets the picks so the next click starts a new polygon with status 0.
			firstPoint = null;
			secondPoint = null;
			this.port.removeDrawable(this);
			context.history.finish((ActiveTool) null);
			context.setStatus(Messages.get(keyPrefix() + "0"));
		} else if (selection.size() == 1) {
			if (firstPoint == null) { // first point
				firstPoint = selection.getPoint(0);
				context.construction.setSelected(firstPoint, true);
				// The port is remembered here; mouseMoved and the reset later use it to add and
				// remove the preview.
				this.port = port;
				context.setStatus(Messages.get(keyPrefix() + "1"));
			} else if (secondPoint == null) { // second point
				secondPoint = selection.getPoint(0);
				// Picking the first point again unselects it and restarts from no points.
				if (secondPoint == firstPoint) {
					context.construction.setSelected(firstPoint, false);
					firstPoint = secondPoint = null;
					context.setStatus(Messages.get(keyPrefix() + "0"));
				} else {
					context.construction.setSelected(secondPoint, true);
					context.setStatus(Messages.get(keyPrefix() + "2"));
				}
			}
		}
		ActionContext.jobs.requestRepaint(context);
	}

	@Override
	public final void deactivate() {
		super.deactivate();
		// Clearing the points stops mouseMoved from adding the preview again.
		firstPoint = secondPoint = null;
		if (port != null) {
			port.removeDrawable(this);
		}
	}

	@Override
	public final void showStatus() {
	}

	@Override
	public final void drawBackground(Graphics2D g, Document port) {
	}

	@Override
	public final void draw(Graphics2D g, Document port) {
		// Only the Euclidean, spherical and hyperbolic ports get a preview.
		if (!(port instanceof EuclideanPort || port instanceof SphericalPort || port instanceof HyperbolicPort)) {
			return;
		}
		// Relies on both points being set; this object is only added as a drawable by mouseMoved
		// once they are. The preview starts from the real edge in screen coordinates.
		port.toScreen(firstPoint.position, edgeStart);
		port.toScreen(secondPoint.position, edgeEnd);

		edge.set(edgeEnd.x - edgeStart.x, edgeEnd.y
				- edgeStart.y);

		g.setColor(port.colorScheme.lineColor());
		double angle = 2 * Math.PI / sides;
		// Each pass draws the current edge, rotates the edge vector by orientation times 2π/sides
		// and steps forward. For 4 sides the vector turns 90 degrees per edge.
		for (int j = 0; j < sides; j++) {
			g.drawLine((int) edgeStart.x, (int) edgeStart.y,
					(int) edgeEnd.x, (int) edgeEnd.y);
			// rotate the edge vector by one exterior angle
			double rotation = orientation * angle;
			double rotatedX = edge.x * Math.cos(rotation)
					+ edge.y * Math.sin(rotation);
			double rotatedY = -edge.x * Math.sin(rotation)
					+ edge.y * Math.cos(rotation);
			edge.x = rotatedX;
			edge.y = rotatedY;
			edgeStart.set(edgeEnd);
			edgeEnd.x = edgeEnd.x + edge.x;
			edgeEnd.y = edgeEnd.y + edge.y;
		}

		Font font = g.getFont();
		g.setColor(port.colorScheme.lineColor());
		g.setFont(FontDefaults.labelFont);
		// Draws the side count 10 pixels off the last edge end, then restores the caller's font.
		String s = new Integer(sides).toString();
		g.drawString(s, (int) edgeEnd.x + 10,
				(int) edgeEnd.y + 10);
		g.setFont(font);
	}
}
