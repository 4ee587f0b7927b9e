package de.telnetec.ports;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.TextElement;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * A construction element's entry in a view's index. The view's painter draws it; the kind of
 * entry says where it goes within its layer: ElementPortFill (filled shapes) at the bottom,
 * ElementPortLine (lines, texts) above, ElementPortPoint (points) on top, so points are found
 * first.
 */
public abstract class PortedElement extends HitResult {

	private final HitResult painter;

	/** The layer the entry is indexed under. */
	int layer;

	protected PortedElement(PGElement element, Document port) {
		this.element = element;
		this.painter = port.createRenderer(element);
		this.layer = element.style.getLayer();
	}

	/** The entry of the kind that fits the element. */
	static PortedElement create(PGElement element, Document port) {
		if (element instanceof PointElement)
			return new ElementPortPoint(element, port);
		if (element instanceof Circle)
			return new ElementPortFill(element, port);
		return new ElementPortLine(element, port);
	}

	@Override
	public final int getSubLayer() {
		return this instanceof ElementPortFill ? 0 : this instanceof ElementPortLine ? 1 : 2;
	}

	/** Texts are painted over every layer. */
	@Override
	public final boolean isOverlay() {
		return element instanceof TextElement;
	}

	@Override
	public final void update() {
		painter.update();
	}

	@Override
	public final boolean contains(int x, int y) {
		return painter.contains(x, y);
	}

	@Override
	public final boolean isLabel() {
		return painter.isLabel();
	}

	@Override
	final boolean isInside(Rectangle2D r) {
		return painter.isInside(r);
	}

	@Override
	final Point getAnchor() {
		return painter.getAnchor();
	}

	@Override
	final void clearShape() {
		painter.clearShape();
	}

	@Override
	final boolean hasShape() {
		return painter.hasShape();
	}

	@Override
	final void paintFill(Graphics2D g) {
		painter.paintFill(g);
	}

	@Override
	final void paintOutline(Graphics2D g) {
		painter.paintOutline(g);
	}

	@Override
	final void paintOverlay(Graphics2D g) {
		painter.paintOverlay(g);
	}

	@Override
	final void paintLabel(Graphics2D g) {
		painter.paintLabel(g);
	}

	@Override
	public final void moveTo(int x, int y) {
		painter.moveTo(x, y);
	}
}
