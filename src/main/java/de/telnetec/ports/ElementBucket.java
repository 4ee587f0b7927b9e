package de.telnetec.ports;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Bounds;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of view entries: one layer of an ElementIndex, or the hits a pick collects. Searches go
 * from the last entry (painted last, on top) to the first.
 */
public final class ElementBucket extends ArrayList<HitResult> {

	/* ---------------------------------------------------------------------------------------------
	 * Screen shapes
	 */

	/** Drops every shape. */
	void clearBuffer() {
		for (HitResult hit : this)
			hit.clearShape();
	}

	/** Computes the shapes that were dropped. */
	void flushBuffer() {
		for (HitResult hit : this)
			if (!hit.hasShape())
				hit.update();
	}

	/** Recomputes every shape. */
	void updateBuffer() {
		for (HitResult hit : this)
			hit.update();
	}

	/** Recomputes the shapes of the elements that stay still. */
	void updateStatic() {
		for (HitResult hit : this)
			if (!hit.element.dynamic)
				hit.update();
	}

	/** Recomputes the shapes of the previews (dynamic elements) and the ones not computed yet. */
	void refreshBuffer() {
		for (HitResult hit : this)
			if (hit.element.dynamic || !hit.hasShape())
				hit.update();
	}

	/* ---------------------------------------------------------------------------------------------
	 * Painting
	 */

	void paintFill(Graphics2D g) {
		for (HitResult hit : this)
			hit.paintFill(g);
	}

	void paintOutline(Graphics2D g) {
		for (HitResult hit : this)
			hit.paintOutline(g);
	}

	void paintOverlay(Graphics2D g) {
		for (HitResult hit : this)
			hit.paintOverlay(g);
	}

	void paintLabels(Graphics2D g) {
		for (HitResult hit : this)
			hit.paintLabel(g);
	}

	void paintAll(Graphics2D g) {
		for (HitResult hit : this)
			hit.paint(g);
	}

	/* ---------------------------------------------------------------------------------------------
	 * Searches
	 */

	private boolean hits(HitResult hit, int x, int y) {
		return hit.element.isVisible() && hit.contains(x, y);
	}

	HitResult findAt(int x, int y) {
		for (int i = size() - 1; i >= 0; i--)
			if (hits(get(i), x, y))
				return get(i);
		return null;
	}

	/** The second entry at the position (the one under the topmost). */
	HitResult findAtSecond(int x, int y) {
		boolean first = true;
		for (int i = size() - 1; i >= 0; i--) {
			if (hits(get(i), x, y)) {
				if (!first)
					return get(i);
				first = false;
			}
		}
		return null;
	}

	/** The topmost entry at the position that is not exclude's; selectableOnly skips locked ones. */
	HitResult findExcluding(int x, int y, PGElement exclude, boolean selectableOnly) {
		for (int i = size() - 1; i >= 0; i--) {
			HitResult hit = get(i);
			if (hit.element != exclude && hits(hit, x, y)
					&& (!selectableOnly || hit.element.style.isSelectable()))
				return hit;
		}
		return null;
	}

	HitResult findOfClass(Class clazz, int x, int y, boolean freePointsOnly) {
		for (int i = size() - 1; i >= 0; i--) {
			HitResult hit = get(i);
			if (clazz.isInstance(hit.element) && hits(hit, x, y)
					&& (!freePointsOnly || !(hit.element instanceof PointElement)
							|| hit.element.isFree()))
				return hit;
		}
		return null;
	}

	HitResult findByKind(ElementKind kind, int x, int y) {
		for (int i = size() - 1; i >= 0; i--)
			if (kind.matches(get(i)) && hits(get(i), x, y))
				return get(i);
		return null;
	}

	/** Adds the entries of the kind at the position; true when there was one. */
	boolean collectHits(Collection list, ElementKind kind, int x, int y) {
		boolean found = false;
		for (int i = size() - 1; i >= 0; i--) {
			if (kind.matches(get(i)) && hits(get(i), x, y)) {
				list.add(get(i));
				found = true;
			}
		}
		return found;
	}

	/** Selects the elements at the position in the construction; true when there was one. */
	boolean selectInChain(ElementChain construction, int x, int y) {
		boolean found = false;
		for (int i = size() - 1; i >= 0; i--) {
			if (hits(get(i), x, y)) {
				construction.setSelected(get(i).element, true);
				found = true;
			}
		}
		return found;
	}

	/** Adds the elements at the position to the selection; true when there was one. */
	boolean selectInSelection(Selection selection, int x, int y) {
		boolean found = false;
		for (int i = size() - 1; i >= 0; i--) {
			PGElement e = get(i).element;
			if (hits(get(i), x, y)) {
				if (!selection.contains(e))
					selection.add(e);
				found = true;
			}
		}
		return found;
	}

	/** Adds the entries at the position to the target. */
	void applyTo(ElementBucket target, int x, int y) {
		for (int i = size() - 1; i >= 0; i--)
			if (hits(get(i), x, y))
				target.add(get(i));
	}

	/** Adds the entries inside the screen rectangle center +- extent. */
	void collectInBounds(ArrayList list, Bounds center, Bounds extent) {
		Rectangle2D r = new Rectangle2D.Double(center.x - extent.x, center.y - extent.y,
				2 * extent.x, 2 * extent.y);
		for (HitResult hit : this)
			if (hit.element.isVisible() && hit.isInside(r))
				list.add(hit);
	}

	/** The first element the filter keeps, or null. */
	public PGElement select(HitFilter filter) {
		for (HitResult hit : this) {
			Point p = hit.getAnchor();
			if (filter.acceptsHit(hit, p.x, p.y))
				return hit.element;
		}
		return null;
	}

	/** Where the first entry is on the screen. */
	public Point getLocation() {
		return get(0).getAnchor();
	}
}
