package de.telnetec.ports;

import de.telnetec.geometry.Circle;
import de.telnetec.geometry.LabeledElement;
import de.telnetec.geometry.Line;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.geometry.TextElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints one element in one view: points as dots, lines and segments as straight strokes in the
 * view's projective picture (where lines stay straight), texts as text; other elements (a
 * transformation) have nothing to draw. Subclasses add what their geometry draws differently.
 */
public abstract class ElementPainter extends HitResult {

	/** The colours of the style's colour index (taken modulo the length). */
	public static final Color[] PALETTE = { Color.black, new Color(0xcc0000), new Color(0x0044cc),
			new Color(0x008800), new Color(0xdd8800), new Color(0x880088), new Color(0x008888),
			Color.gray, new Color(0x884400), new Color(0xff66aa), new Color(0x66aaff),
			new Color(0xaacc00) };

	/** How far from a shape a pointer still hits it. */
	static final int TOLERANCE = 4;

	protected final Document port;

	/** The shape on the screen; null when it has to be computed or is off the view. */
	protected Shape shape;

	/** Where the element is on the screen. */
	protected final Point anchor = new Point();

	/** The screen place toScreen(Vec) found. */
	protected final Bounds scratch = new Bounds();

	private boolean computed;

	private boolean onLabel;

	/** Where in its label the pointer that found the label was, from the label's corner. */
	private final Point grab = new Point();

	protected ElementPainter(PGElement element, Document port) {
		this.element = element;
		this.port = port;
	}

	@Override
	public void update() {
		// Built aside and set at once: picks read the shape while the job thread repaints.
		Shape shape = null;
		if (!element.isValid()) {
			this.shape = null;
			computed = true;
			return;
		}
		if (element instanceof PointElement) {
			if (toScreen(element.position)) {
				double r = radius();
				shape = new Ellipse2D.Double(scratch.x - r, scratch.y - r, 2 * r, 2 * r);
			}
		} else if (element instanceof SegmentElement) {
			SegmentElement s = (SegmentElement) element;
			if (toScreen(s.start)) {
				double x = scratch.x, y = scratch.y;
				if (toScreen(s.end))
					shape = new Line2D.Double(x, y, scratch.x, scratch.y);
			}
		} else if (element instanceof Line) {
			shape = lineShape(element.position);
		} else if (element instanceof Circle) {
			shape = circleShape((Circle) element);
		} else if (element instanceof TextElement && toScreen(element.position)) {
			TextElement t = (TextElement) element;
			shape = new Rectangle2D.Double(scratch.x + t.offset.x, scratch.y + t.offset.y - 12, 8 * t.text.length(), 14);
		}
		if (shape != null) {
			Rectangle2D b = shape.getBounds2D();
			anchor.setLocation((int) b.getCenterX(), (int) b.getCenterY());
		}
		this.shape = shape;
		computed = true;
	}

	/** Sets scratch to the screen place of the homogeneous v; false when it is at infinity. */
	protected final boolean toScreen(Vec v) {
		if (Math.abs(v.zRe) < 1e-12)
			return false;
		port.toScreen(v, scratch);
		return true;
	}

	/** The part of the line ax + by + c = 0 that crosses the view, in screen coordinates. */
	protected Shape lineShape(Vec line) {
		double a = line.xRe, b = line.yRe, c = line.zRe;
		double n = Math.hypot(a, b);
		if (n < 1e-12)
			return null;
		// the point of the line nearest the origin, and the direction along it
		double px = -a * c / (n * n), py = -b * c / (n * n), dx = -b / n, dy = a / n;
		double reach = Math.hypot(px, py) + 2 * port.getExtent() + 1;
		Vec p = new Vec(px - reach * dx, py - reach * dy, 1), q = new Vec(px + reach * dx, py + reach * dy, 1);
		toScreen(p);
		double x = scratch.x, y = scratch.y;
		toScreen(q);
		return new Line2D.Double(x, y, scratch.x, scratch.y);
	}

	/** The circle's shape; views whose circles are not drawn as circles give null. */
	protected Shape circleShape(Circle circle) {
		return null;
	}

	final double radius() {
		return Math.max(3, element.style.getPointSize());
	}

	final Color color() {
		Color c = element.style.getStrokeColor();
		return c != null ? c : PALETTE[Math.floorMod(element.style.getColorIndex(), PALETTE.length)];
	}

	@Override
	public boolean contains(int x, int y) {
		if (!hasShape())
			update();
		if (shape == null)
			return false;
		onLabel = labelBounds().contains(x, y);
		if (onLabel) {
			LabeledElement labeled = (LabeledElement) element;
			grab.setLocation(x - anchor.x - labeled.placement.x, y - anchor.y - labeled.placement.y);
			return true;
		}
		if (shape instanceof Line2D)
			return ((Line2D) shape).ptSegDist(x, y) <= TOLERANCE;
		if (shape instanceof Ellipse2D && !(element instanceof PointElement)) {
			Ellipse2D e = (Ellipse2D) shape;
			double d = Math.hypot(x - e.getCenterX(), y - e.getCenterY());
			return Math.abs(d - e.getWidth() / 2) <= TOLERANCE
					|| element.style.isFilled() && d <= e.getWidth() / 2;
		}
		return shape.intersects(x - TOLERANCE, y - TOLERANCE, 2 * TOLERANCE, 2 * TOLERANCE);
	}

	@Override
	public boolean isLabel() {
		return onLabel;
	}

	/** Where the label is drawn; empty when there is none. */
	private Rectangle2D labelBounds() {
		if (element.name == null || !(element instanceof LabeledElement) || element.style.getLabelIndex() < 0)
			return new Rectangle2D.Double();
		LabeledElement labeled = (LabeledElement) element;
		return new Rectangle2D.Double(anchor.x + labeled.placement.x, anchor.y + labeled.placement.y - 12,
				8 * element.name.length(), 14);
	}

	@Override
	boolean isInside(Rectangle2D r) {
		if (!hasShape())
			update();
		return shape != null && r.contains(anchor);
	}

	@Override
	Point getAnchor() {
		if (!hasShape())
			update();
		return anchor;
	}

	@Override
	void clearShape() {
		computed = false;
		shape = null;
	}

	@Override
	boolean hasShape() {
		return computed;
	}

	private boolean shown() {
		if (!hasShape())
			update();
		return shape != null && element.isVisible();
	}

	@Override
	void paintFill(Graphics2D g) {
		if (!shown() || !element.style.isFilled() || element instanceof PointElement)
			return;
		Color c = color();
		g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 60));
		g.fill(shape);
	}

	@Override
	void paintOutline(Graphics2D g) {
		if (!shown())
			return;
		g.setColor(color());
		if (element instanceof PointElement) {
			g.fill(shape);
			g.setColor(Color.black);
			g.setStroke(new BasicStroke(1));
			g.draw(shape);
		} else if (shape instanceof Rectangle2D) {
			g.drawString(((TextElement) element).text, (float) shape.getBounds2D().getX(), (float) shape.getBounds2D().getMaxY() - 2);
		} else {
			float w = Math.max(1, element.style.getStrokeWidth());
			g.setStroke(element.style.isDashed()
					? new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 6, 4 }, 0)
					: new BasicStroke(w));
			g.draw(shape);
		}
	}

	@Override
	void paintOverlay(Graphics2D g) {
		if (!shown() || !(element.isSelected() || element.isHighlighted() || port.isHovered(this)))
			return;
		g.setColor(element.isSelected() ? new Color(255, 200, 0, 140) : new Color(0, 120, 255, 110));
		g.setStroke(new BasicStroke(6, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(shape);
	}

	@Override
	void paintLabel(Graphics2D g) {
		if (!shown() || element.name == null || !(element instanceof LabeledElement)
				|| element.style.getLabelIndex() < 0)
			return;
		LabeledElement labeled = (LabeledElement) element;
		g.setColor(Color.black);
		g.setFont(FontDefaults.labelFont);
		g.drawString(element.name, anchor.x + labeled.placement.x, anchor.y + labeled.placement.y);
	}

	@Override
	public void moveTo(int x, int y) {
		if (element instanceof LabeledElement) {
			LabeledElement labeled = (LabeledElement) element;
			labeled.placement.x = x - anchor.x - grab.x;
			labeled.placement.y = y - anchor.y - grab.y;
		}
	}
}
