/*
 * Provides a zoom mode for Euclidean ports. A press starts a rubber-band rectangle in screen
 * coordinates, and drags resize it to the port's aspect ratio; while this object is registered as
 * a drawable, the rectangle is painted as a light fill with an outline. A plain click instead
 * zooms by zoomFactor, or by its inverse with Shift or Meta held, through a zoom animation queued
 * with the repaint jobs. Events on other port types, or while disabled is set, are ignored.
 */
package de.telnetec.modes;

import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.ZoomScale;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public abstract class AbstractZoomMode extends AbstractMode implements Drawable {

	protected static Toolkit toolkit = Toolkit.getDefaultToolkit();

	/**
	 * Holds the press position in screen coordinates during a drag; a click overwrites it with the
	 * offset handed to the zoom animation.
	 */
	protected Bounds startPoint = new Bounds(0, 0);

	protected Bounds endPoint = new Bounds(0, 0);

	/**
	 * Screen-space rectangle shared by draw and drawBackground; a press replaces it and drags
	 * resize it in place.
	 */
	protected Rectangle2D zoomRect = new Rectangle();

	/**
	 * Holds the last rectangle size after the aspect correction, rewritten by each updateRectangle
	 * call.
	 */
	double width;

	private double height;

	boolean disabled = false;

	boolean dragging = false;

	/**
	 * Multiplier for a click zoom; at 1.0 the factor is not above 1.0, so the action is named
	 * ZoomOut.
	 */
	double zoomFactor = 1.0;

	@Override
	public final boolean isExclusive() {
		return true;
	}

	@Override
	public final void activate() {
		super.activate();
		context.ports.setCursorFor(Cursor.CROSSHAIR_CURSOR, EuclideanPort.class);
	}

	@Override
	public final void drawBackground(Graphics2D g, Document port) {
		g.setColor(port.colorScheme.fillColor(0.1));
		g.fill(zoomRect);
	}

	@Override
	public final void mousePressed(MouseEvent me, Vec v, Document port) {
		if (!(port instanceof EuclideanPort) || disabled == true) {
			return;
		}
		// A second press during a drag is ignored so the start point stays put.
		if (dragging) {
			return;
		}
		dragging = true;

		port.toScreen(v, startPoint);
		zoomRect = new Rectangle2D.Double(startPoint.x, startPoint.y, 0.0, 0.0);

		// From here on draw and drawBackground paint the rectangle.
		port.addDrawable(this);
	}

	@Override
	public final void mouseClicked(MouseEvent me, Vec v, Document port) {
		if (!(port instanceof EuclideanPort) || disabled == true) {
			return;
		}
		if (dragging == true) {
			return;
		}

		double factor = zoomFactor;

		// Shift or Meta inverts the factor, so 2.0 becomes 0.5 and a zoom in becomes a zoom out.
		if (me.isMetaDown() || me.isShiftDown()) {
			factor = 1.0 / factor;
		}

		// The offset is the click position times (1 - 1/factor). For factor 2 and x 400 it is 200;
		// for factor 0.5 it is 400 * (1 - 2) = -400.
		startPoint.x = me.getX() * (1.0 - 1.0 / factor);
		startPoint.y = me.getY() * (1.0 - 1.0 / factor);

		ZoomScale scale = new ZoomScale((EuclideanPort) port);
		ZoomAction action = new ZoomAction(scale, scale, port, port,
				(factor > 1.0) ? "ZoomIn" : "ZoomOut");

		ZoomAnimation animation = new ZoomAnimation(10, startPoint, factor,
				(EuclideanPort) port, this, action, context);
		// The animation is handed to the repaint job queue rather than run here.
		ActionContext.jobs.enqueueRepaint(animation);
	}

	protected final void updateRectangle(Vec v, Document port) {
		port.toScreen(v, endPoint);

		// horizontal and vertical distances between startPoint and current
		// position of mouse pointer
		width = Math.max(Math.abs(endPoint.x - startPoint.x), 10.0);
		height = Math.max(Math.abs(endPoint.y - startPoint.y), 10.0);

		// enlarge the rectangle so that it has the aspect ratio of the port
		double aspect = width / height;
		Dimension screenSize = port.getSize();
		double screenAspect = (double) screenSize.width
				/ (double) screenSize.height;

		// Whichever side is too short for the port's ratio is lengthened. With an 800x600 port
		// (ratio 1.333) and a 200x50 drag, aspect 4 exceeds it, so height becomes 200 / 1.333 =
		// 150.
		if (aspect > screenAspect) {
			height = width / screenAspect;
		} else {
			width = height * screenAspect;
		}

		// Centres the rectangle on the midpoint of start and current point. Start (100,100), end
		// (300,150) and size 200x150 give the corner (100,50).
		zoomRect.setFrame((startPoint.x + endPoint.x - width) / 2,
				(startPoint.y + endPoint.y - height) / 2, width, height);
	}

	@Override
	public final void mouseDragged(MouseEvent me, Vec v, Document port) {
		// Resizing happens only after a press on a Euclidean port has started a drag.
		if (port instanceof EuclideanPort && disabled != true && dragging) {
			updateRectangle(v, port);
		}
	}

	@Override
	public final void draw(Graphics2D g, Document port) {
		// do the demarcation
		g.setColor(port.colorScheme.lineColor());
		g.draw(zoomRect);

	}

}
