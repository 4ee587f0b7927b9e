package de.telnetec.ports;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Element storage ordered by layer. Hit searches and painting are forwarded
 * to the per-layer ElementBucket instances.
 */
public final class ElementIndex {

	/**
	 * Indexed by layerKey. A higher index is painted later and searched earlier.
	 */
	private ElementBucket[] buckets;

	/**
	 * Holds every entry. dynamicElements holds only entries from showElement. staticOverlays and
	 * dynamicOverlays hold overlay entries from addElement and showElement.
	 */
	private ElementBucket allElements;

	private ElementBucket dynamicElements;

	private ElementBucket staticOverlays;

	private ElementBucket dynamicOverlays;

	ElementIndex() {
		this.buckets = new ElementBucket[256];
		this.allElements = new ElementBucket();
		dynamicElements = new ElementBucket();
		staticOverlays = new ElementBucket();
		dynamicOverlays = new ElementBucket();
	}

	final void clearBuffer() {
		RenderLock.check();
		allElements.clearBuffer();
	}

	final void flushBuffer() {
		RenderLock.check();
		allElements.flushBuffer();
	}

	final void updateBuffer() {
		RenderLock.check();
		allElements.updateBuffer();
	}

	final void updateStatic() {
		allElements.updateStatic();
	}

	public final void refreshBuffer(int i, int j) {
		RenderLock.check();
		allElements.refreshBuffer();
	}

	final void clearDynamic() {
		dynamicElements.clearBuffer();
	}

	public final void addElement(HitResult hit) {

		// Static entry: it is not tracked in dynamicElements, so rebuildDynamic leaves it in place.
		hit.element.dynamic = false;
		int i = layerKey(hit);

		if (buckets[i] == null) {
			buckets[i] = new ElementBucket();
		}

		buckets[i].add(hit);

		allElements.add(hit);

		if (hit.isOverlay()) {
			staticOverlays.add(hit);
		}
	}

	// four sub-layer slots per element layer
	private static int layerKey(HitResult hit) {
		// Layer 3 with sub-layer 2 gives 14. The key must stay below 256, which means layer index
		// at most 63 with sub-layer 0..3.
		return (hit.element.style.getLayer() << 2) + hit.getSubLayer();
	}

	public final void showElement(HitResult hit) {

		// Dynamic entry: also kept in dynamicElements so rebuildDynamic can drop it later.
		hit.element.dynamic = true;

		int i = layerKey(hit);

		if (buckets[i] == null) {
			buckets[i] = new ElementBucket();
		}

		buckets[i].add(hit);

		allElements.add(hit);
		dynamicElements.add(hit);

		if (hit.isOverlay()) {
			dynamicOverlays.add(hit);

		}
	}

	/**
	 * Entfernt hit wieder vollständig aus dem Index
	 * 
	 * @param hit
	 */
	public final void removeElement(HitResult hit) {

		// The key is recomputed from the element's current layer. If the layer changed after
		// adding, moveElement must have run first, or the wrong bucket is looked up.
		ElementBucket bucket = buckets[layerKey(hit)];
		bucket.remove(hit);

		allElements.remove(hit);
		dynamicElements.remove(hit);
		hit.release();

		if (hit.isOverlay()) {
			staticOverlays.remove(hit);
			dynamicOverlays.remove(hit);
		}
	}

	/**
	 * Entfernt alle Einträge aus diesem Index
	 */
	public final void clearAll() {
		for (int i = 0; i < 256; i++) {
			buckets[i] = null;
		}

		allElements.clear();
		dynamicElements.clear();
		staticOverlays.clear();
		dynamicOverlays.clear();
	}

	/**
	 * Removes all dynamic entries from the index.
	 */
	public final void rebuildDynamic() {
		// Each dynamic entry is removed from its bucket and from allElements, then released. The
		// lists are cleared after the loop.
		for (int i = 0; i < dynamicElements.size(); i++) {
			HitResult hit = dynamicElements.get(i);
			hit.element.registered = false;

			ElementBucket bucket = buckets[layerKey(hit)];
			bucket.remove(hit);

			allElements.remove(hit);
			hit.release();
		}

		dynamicElements.clear();
		dynamicOverlays.clear();

	}

	final void paintLayerFills(Graphics2D g, int layer) {
		// layer here is a bucket key, that is, layer*4+sub-layer, not an element layer.
		ElementBucket bucket = buckets[layer];
		if (bucket != null) {
			bucket.paintFill(g);
		}
	}

	final void paintLayerOutlines(Graphics2D g, int layer) {
		ElementBucket bucket = buckets[layer];
		if (bucket != null) {
			bucket.paintOutline(g);
		}
	}

	final void paintLayerOverlays(Graphics2D g, int layer) {
		ElementBucket bucket = buckets[layer];
		if (bucket != null) {
			bucket.paintOverlay(g);
		}
	}

	public final void paintOverlays(Graphics2D g) {
		staticOverlays.paintOverlay(g);
		dynamicOverlays.paintOverlay(g);
	}

	final void paintLayerLabels(Graphics2D g, int layer) {
		ElementBucket bucket = buckets[layer];
		if (bucket != null) {
			bucket.paintLabels(g);
		}
	}

	public final HitResult findElementAt(int x, int y) {
		// from the top most layer
		HitResult result = null;
		// Walks from the top key down, so the hit in the highest layer wins.
		for (int i = 255; i >= 0; i--) {
			ElementBucket bucket = buckets[i];
			if (bucket != null) {
				result = bucket.findAt(x, y);
			}
			if (result != null)
				return result;
		}
		return null;
	}

	public final HitResult findElementAtSecond(int x, int y) {

		// from the top most layer
		HitResult result = null;
		for (int i = 255; i >= 0; i--) {
			ElementBucket bucket = buckets[i];
			if (bucket != null) {
				result = bucket.findAtSecond(x, y);
			}
			if (result != null)
				return result;
		}
		return null;
	}

	public final HitResult findHitExcluding(int x, int y, PGElement exclude,
			boolean selectableOnly) {
		// from the top most layer
		HitResult result = null;
		for (int i = 255; i >= 0; i--) {
			ElementBucket bucket = buckets[i];
			if (bucket != null) {
				result = bucket.findExcluding(x, y, exclude, selectableOnly);
			}
			if (result != null)
				return result;
		}
		return null;
	}

	public final HitResult findHitOfClass(Class clazz, int x, int y,
			boolean freePointsOnly) {
		// from the top most layer
		HitResult result = null;
		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];
			if (bucket != null) {
				result = bucket.findOfClass(clazz, x, y, freePointsOnly);
			}
			if (result != null)
				return result;
		}
		return null;
	}

	protected final HitResult findHitByKind(ElementKind kind, int x, int y) {
		// from the top most layer
		HitResult result = null;
		for (int i = 255; i >= 0; i--) {
			ElementBucket bucket = buckets[i];
			if (bucket != null) {
				result = bucket.findByKind(kind, x, y);
			}
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * Sammelt hits von oben nach unten, bis ein Bucket das Ende meldet.
	 */
	protected final void collectHits(Collection list, ElementKind kind, int x, int y) {
		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null)
				continue;

			// Stops at the first bucket that returns true. collectAllHits below ignores that
			// result and visits every bucket.
			if (bucket.collectHits(list, kind, x, y)) {
				return;
			}

		}
	}
	
	protected final void collectAllHits(Collection list, ElementKind kind, int x, int y) {
		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null)
				continue;

			bucket.collectHits(list, kind, x, y);
		}
	}

	/**
	 * Verschiebt alle Einträge von element von Layer oldLayer nach Layer newLayer.
	 */
	public final void moveElement(PGElement element, int oldLayer, int newLayer) {

		// oldLayer must be the layer the entries were added under. Only the bucket position changes;
		// allElements keeps its order.
		for (int i = 0; i < allElements.size(); i++) {
			HitResult hit = allElements.get(i);
			if (hit.element == element) {

				int oldKey = (oldLayer << 2) + hit.getSubLayer();
				int newKey = (newLayer << 2) + hit.getSubLayer();

				ElementBucket bucket = buckets[oldKey];
				bucket.remove(hit);

				if (buckets[newKey] == null) {
					buckets[newKey] = new ElementBucket();
				}

				bucket = buckets[newKey];
				bucket.add(hit);
			}
		}
	}

	/**
	 * @return int
	 */
	public final int getElementCount() {
		return allElements.size();
	}

	public final HitResult getElement(int i) {
		return allElements.get(i);
	}

	public final int indexOf(HitResult hit) {
		return allElements.indexOf(hit);
	}

	public final void selectWithinRegion(ElementChain construction, int x, int y) {

		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null)
				continue;

			if (bucket.selectInChain(construction, x, y)) {
				break;
			}
		}
	}

	public final void selectWithinSelection(Selection selection, int x, int y) {

		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null)
				continue;

			if (bucket.selectInSelection(selection, x, y)) {
				break;
			}
		}
	}

	public final void applyToBucket(ElementBucket target, int x, int y) {

		for (int layer = 255; layer >= 0; layer--) {
			ElementBucket bucket = buckets[layer];

			if (bucket == null) {
				continue;
			}

			bucket.applyTo(target, x, y);
		}

	}

	public final void paintAll(Graphics2D g) {
		// Bottom to top, so higher layers are drawn over lower ones.
		for (int layer = 0; layer < 256; layer++) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null) {
				continue;
			}
			bucket.paintAll(g);
		}
	}

	public final void collectInBounds(ArrayList list, Bounds center,
			Bounds extent) {
		for (int layer = 0; layer < 256; layer++) {
			ElementBucket bucket = buckets[layer];
			if (bucket == null) {
				continue;
			}
			bucket.collectInBounds(list, center, extent);
		}
	}

	public final void removeElementsOf(PGElement element) {
		// Only dynamic entries of element are removed. Static entries added through addElement
		// stay.
		for (int i = 0; i < dynamicElements.size(); i++) {
			HitResult hit = dynamicElements.get(i);
			if (hit.element == element) {
				hit.element.registered = false;

				ElementBucket bucket = buckets[layerKey(hit)];
				bucket.remove(hit);

				allElements.remove(hit);

				dynamicElements.remove(hit);
				dynamicOverlays.remove(hit);
				// the next entry has moved down to i
				i--;

				hit.release();
			}
		}
	}

}
