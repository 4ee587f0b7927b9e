package de.telnetec.ports;

import cinderella.interaction.AppletInfo;
import cinderella.interaction.Listener;

import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.TextElement;
import de.telnetec.geometry.formula.FormulaVector;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.modes.NotRelatedFilter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A view of a construction. It paints the construction through its ElementIndex, picks elements
 * through the same index, and hands mouse and key events with their world position to the mode
 * of the pressed button.
 */
public class Document extends JComponent {

	/** The context whose construction this view shows; null until the view is added to one. */
	public ActionContext context;

	/** World to screen. */
	public final ViewTransform viewport = new ViewTransform(this);

	public final ColorScheme colorScheme = new ColorScheme();

	final ElementIndex index = new ElementIndex();

	/** The entry of each shown element. */
	private final HashMap entries = new HashMap();

	private final ArrayList drawables = new ArrayList();

	private final ViewSettings settings = new ViewSettings();

	/** The mode that got the press, until the release. */
	private AbstractMode pressedMode;

	/** The element under the pointer, drawn highlighted. */
	private HitResult hovered;

	private String title = "";

	public Document() {
		setPreferredSize(new Dimension(600, 450));
		setFocusable(true);
		Dispatcher dispatcher = new Dispatcher();
		addMouseListener(dispatcher);
		addMouseMotionListener(dispatcher);
		addKeyListener(dispatcher);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				relayout();
			}
		});
	}

	/** Called by the applet container that holds this port. */
	public final void init(AppletInfo info, ActionContext context) {
		setPreferredSize(info.getSize());
		context.addPort(this);
	}

	/* ---------------------------------------------------------------------------------------------
	 * Coordinates
	 */

	public final void toWorld(int x, int y, Vec v) {
		viewport.place(getWidth(), getHeight());
		viewport.toWorld(x, y, v);
	}

	public final void toWorld(Point p, Vec v) {
		toWorld(p.x, p.y, v);
	}

	public final void toScreen(Vec v, Bounds b) {
		viewport.place(getWidth(), getHeight());
		viewport.toScreen(v, b);
	}

	/** The screen point of v, rounded to whole pixels. */
	public final void toScreen(Vec v, Point p) {
		Bounds b = new Bounds();
		toScreen(v, b);
		p.setLocation((int) Math.round(b.x), (int) Math.round(b.y));
	}

	public final ViewTransform getTransform() {
		return viewport;
	}

	public final ViewSettings getSettings() {
		return settings;
	}

	/** Whether this kind of view can show the construction's elements. */
	public boolean canDraw() {
		return true;
	}

	/* ---------------------------------------------------------------------------------------------
	 * Elements
	 */

	/** The painter of the element in this view. */
	public HitResult createRenderer(PGElement element) {
		return new EuclideanPainter(element, this);
	}

	/** Shows a construction element (once). */
	public final void addElement(PGElement element) {
		if (entries.containsKey(element))
			return;
		PortedElement hit = PortedElement.create(element, this);
		RenderLock.lock();
		try {
			entries.put(element, hit);
			index.addElement(hit);
		} finally {
			RenderLock.unlock();
		}
		element.registered = true;
	}

	/** Shows an element that is not part of the construction (a preview). */
	public final void showElement(PGElement element) {
		PortedElement hit = PortedElement.create(element, this);
		RenderLock.lock();
		try {
			entries.put(element, hit);
			index.showElement(hit);
		} finally {
			RenderLock.unlock();
		}
	}

	public final void hideElement(PGElement element) {
		RenderLock.lock();
		try {
			index.removeElementsOf(element);
			entries.remove(element);
		} finally {
			RenderLock.unlock();
		}
	}

	public final void removeElement(PGElement element) {
		RenderLock.lock();
		try {
			HitResult hit = (HitResult) entries.remove(element);
			if (hit == hovered)
				hovered = null;
			if (hit != null)
				index.removeElement(hit);
		} finally {
			RenderLock.unlock();
		}
	}

	/** Drops the element's entry; the element stays in the construction. */
	public final void releaseElement(PGElement element) {
		removeElement(element);
	}

	/** Recomputes the element's screen shape. */
	public final void updateElement(PGElement element) {
		HitResult hit = (HitResult) entries.get(element);
		if (hit != null)
			hit.update();
	}

	/** Moves the element's entry to its current layer and repaints. */
	public final void refreshElement(PGElement element, ActionContext context) {
		PortedElement hit = (PortedElement) entries.get(element);
		if (hit != null && hit.layer != element.style.getLayer()) {
			index.moveElement(element, hit.layer, element.style.getLayer());
			hit.layer = element.style.getLayer();
		}
		ActionContext.jobs.requestRepaint(context);
	}

	/** Shows the element as selected (modifier 1) or highlighted (2). */
	public final void applyElementState(PGElement element, int modifiers) {
		element.setSelected((modifiers & 1) != 0);
		element.setHighlighted((modifiers & 2) != 0);
		updateElement(element);
	}

	/** Marks the element under the pointer (kind 1) or clears the mark (kind 0). */
	public final void select(int kind, PGElement element) {
		hovered = kind == 0 || element == null ? null : (HitResult) entries.get(element);
	}

	final boolean isHovered(HitResult hit) {
		return hovered != null && hovered.element == hit.element;
	}

	/* ---------------------------------------------------------------------------------------------
	 * Picking
	 */

	/** The topmost entry at the screen position, or null. */
	public final HitResult hitTest(int x, int y) {
		return index.findElementAt(x, y);
	}

	/** Makes the elements of the topmost layer hit at the screen position the selection. */
	public final void hitTest(Selection selection, int x, int y) {
		selection.clear();
		ArrayList list = new ArrayList();
		index.collectHits(list, ElementKind.ANY, x, y);
		addElements(selection, list);
	}

	/**
	 * Makes the points of every layer hit at the screen position the selection (a vertex of a
	 * polygon is one pick, not the point and its sides).
	 */
	public final void hitTestAll(Selection selection, int x, int y) {
		selection.clear();
		ArrayList list = new ArrayList();
		index.collectAllHits(list, ElementKind.POINT, x, y);
		addElements(selection, list);
	}

	private static void addElements(Selection selection, ArrayList hits) {
		for (Iterator it = hits.iterator(); it.hasNext();) {
			PGElement e = ((HitResult) it.next()).element;
			if (!selection.contains(e))
				selection.add(e);
		}
	}

	/** Makes the elements hit at the screen position the selection. */
	public final void pickAt(Selection selection, int x, int y) {
		selection.clear();
		index.selectWithinSelection(selection, x, y);
	}

	/** The topmost entry the filter keeps at the screen position, or null. */
	public final HitResult pick(HitFilter filter, int x, int y) {
		ArrayList list = new ArrayList();
		index.collectAllHits(list, ElementKind.ANY, x, y);
		for (Iterator it = list.iterator(); it.hasNext();) {
			HitResult hit = (HitResult) it.next();
			if (filter.acceptsHit(hit, x, y))
				return hit;
		}
		return null;
	}

	/** The topmost entry of an element of the class at the screen position, or null. */
	public final HitResult pick(Class clazz, int x, int y, boolean freePointsOnly) {
		return index.findHitOfClass(clazz, x, y, freePointsOnly);
	}

	/** The topmost text at the screen position, handed to the picker, or null. */
	public final HitResult pickText(TextPicker picker, int x, int y) {
		HitResult hit = index.findHitOfClass(TextElement.class, x, y, false);
		if (hit != null)
			picker.pick(hit);
		return hit;
	}

	/** Like hitTest; the single element hit is drawn highlighted. */
	public final void hover(Selection selection, int x, int y) {
		hitTest(selection, x, y);
		select(selection.size(), selection.size() == 1 ? selection.get(0) : null);
	}

	/**
	 * Moves the dragged point to the screen position (x, y) (the pointer less the grab offset;
	 * pointer is the pointer's own world position) and makes the construction element under it,
	 * if any and not the point itself or computed from it, its target.
	 */
	public final void dragDockable(AbstractDockablePG point, HitResult dragged, int x, int y, Vec pointer,
			ElementChain construction) {
		toWorld(x, y, point.position);
		HitResult under = pick(new NotRelatedFilter(point, (p, hit) -> hit.dependsOn(p)), x, y);
		point.target = under != null && construction.elements.contains(under.element) ? under.element : null;
		dragged.update();
	}

	/** Adds the entries of the topmost layer hit at the screen position to the list. */
	public final void collectHits(Collection list, int x, int y) {
		index.collectHits(list, ElementKind.ANY, x, y);
	}

	/** Adds the entries of every layer hit at the screen position to the bucket. */
	public final void collectAt(ElementBucket bucket, int x, int y) {
		index.applyToBucket(bucket, x, y);
	}

	/** Adds the elements inside the screen rectangle from start to end to the list. */
	public final void collectElements(ArrayList list, Bounds start, Bounds end) {
		ArrayList hits = new ArrayList();
		index.collectInBounds(hits, new Bounds((start.x + end.x) / 2, (start.y + end.y) / 2),
				new Bounds(Math.abs(end.x - start.x) / 2, Math.abs(end.y - start.y) / 2));
		for (Iterator it = hits.iterator(); it.hasNext();) {
			PGElement e = ((HitResult) it.next()).element;
			if (!list.contains(e))
				list.add(e);
		}
	}

	/* ---------------------------------------------------------------------------------------------
	 * Drawables, modes, listeners
	 */

	public final void addDrawable(Drawable d) {
		if (!drawables.contains(d))
			drawables.add(d);
		repaint();
	}

	public final void removeDrawable(Drawable d) {
		drawables.remove(d);
		repaint();
	}

	/** Makes the context's primary mode this view's mode. */
	public final void applyMode(ActionContext context) {
		setCursor(null);
		if (context.primaryMode.get() != null)
			context.primaryMode.get().activate();
	}

	/** Drops what the previous mode left in the view. */
	public final void resetTool() {
		drawables.clear();
		hovered = null;
		index.rebuildDynamic();
	}

	public final void addListener(Listener listener) {
		if (listener instanceof MouseListener)
			addMouseListener((MouseListener) listener);
		if (listener instanceof MouseMotionListener)
			addMouseMotionListener((MouseMotionListener) listener);
		if (listener instanceof KeyListener)
			addKeyListener((KeyListener) listener);
	}

	public final void removeListener(Listener listener) {
		if (listener instanceof MouseListener)
			removeMouseListener((MouseListener) listener);
		if (listener instanceof MouseMotionListener)
			removeMouseMotionListener((MouseMotionListener) listener);
		if (listener instanceof KeyListener)
			removeKeyListener((KeyListener) listener);
	}

	/** The popup menu shown when the right click hits nothing; this view has none. */
	public JPopupMenu createDefaultMenu(ActionContext context) {
		return null;
	}

	/* ---------------------------------------------------------------------------------------------
	 * Window
	 */

	public final Frame getFrame() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
	}

	public final String getTitle() {
		return title;
	}

	public final String composeTitle(String name) {
		title = name;
		return name;
	}

	/** Takes the view out of its context. */
	public final void detach() {
		index.clearAll();
		entries.clear();
		drawables.clear();
		ActionContext.jobs.removePort(this);
	}

	/* ---------------------------------------------------------------------------------------------
	 * Painting
	 */

	/** Recomputes the screen shapes of all entries. */
	public final void refreshAll() {
		RenderLock.lock();
		try {
			index.updateBuffer();
		} finally {
			RenderLock.unlock();
		}
		repaint();
	}

	/** Drops every screen shape and computes them all again. */
	public final void invalidateAll() {
		RenderLock.lock();
		try {
			index.clearBuffer();
			index.flushBuffer();
		} finally {
			RenderLock.unlock();
		}
		repaint();
	}

	/** Places the world origin in the middle after the view's size changed. */
	public final void relayout() {
		viewport.refresh();
		refreshAll();
	}

	/** Brings the entries up to date with the context's pending changes and repaints. */
	public final void repaintAll() {
		RenderLock.lock();
		try {
			// level 1: only the previews moved; anything else may have moved every element
			if (context != null && context.state == 1)
				index.refreshBuffer(0, 0);
			else
				index.updateBuffer();
			// the last view of the context has caught up with its changes
			if (context != null && context.ports.getPort(context.ports.getPortCount() - 1) == this)
				context.state = 0;
		} finally {
			RenderLock.unlock();
		}
		repaint();
	}

	/** Recomputes the moving elements only. */
	public final void updateDisplay() {
		RenderLock.lock();
		try {
			index.refreshBuffer(0, 0);
		} finally {
			RenderLock.unlock();
		}
		repaint();
	}

	/** Adds the world corners of the view to the bounds (top left, top right, bottom ...). */
	public final void collectBounds(FormulaVector bounds) {
		int w = getWidth(), h = getHeight();
		int[] xs = { 0, w, w, 0 }, ys = { 0, 0, h, h };
		for (int i = 0; i < 4; i++) {
			Vec v = new Vec();
			toWorld(xs[i], ys[i], v);
			((Vec) bounds.get(i)).add(v);
		}
	}

	/** Half the diagonal of the view in world units. */
	public final double getExtent() {
		return Math.hypot(getWidth(), getHeight()) / 2 / viewport.scale;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(colorScheme.background);
		g.fillRect(0, 0, getWidth(), getHeight());
		viewport.place(getWidth(), getHeight());
		RenderLock.lock();
		try {
			for (Iterator it = new ArrayList(drawables).iterator(); it.hasNext();)
				((Drawable) it.next()).drawBackground(g, this);
			paintLayers(g);
			for (Iterator it = new ArrayList(drawables).iterator(); it.hasNext();)
				((Drawable) it.next()).draw(g, this);
			for (Iterator it = new ArrayList(drawables).iterator(); it.hasNext();)
				((Drawable) it.next()).drawOverlay(g, this);
		} finally {
			RenderLock.unlock();
		}
	}

	/**
	 * Fills, overlays (under the outlines, so a highlighted line leaves the points on it seen),
	 * outlines and labels, each bottom layer first.
	 */
	final void paintLayers(Graphics2D g) {
		for (int key = 0; key < 256; key++)
			index.paintLayerFills(g, key);
		for (int key = 0; key < 256; key++)
			index.paintLayerOverlays(g, key);
		for (int key = 0; key < 256; key++)
			index.paintLayerOutlines(g, key);
		index.paintOverlays(g);
		for (int key = 0; key < 256; key++)
			index.paintLayerLabels(g, key);
	}

	/** Prints the view on the page, scaled by printScale (page units per pixel are 1/scale). */
	public final void printPort(Graphics graphics, PageFormat pf, double printScale) {
		Graphics2D g = (Graphics2D) graphics.create();
		g.translate(pf.getImageableX(), pf.getImageableY());
		double fit = Math.min(pf.getImageableWidth() / Math.max(1, getWidth()),
				pf.getImageableHeight() / Math.max(1, getHeight()));
		g.scale(Math.min(fit, 1 / printScale), Math.min(fit, 1 / printScale));
		g.clipRect(0, 0, getWidth(), getHeight());
		paintComponent(g);
		g.dispose();
	}

	/* ---------------------------------------------------------------------------------------------
	 * Events
	 */

	/** The mode the event's button works with: right button, middle button, or the primary one. */
	final AbstractMode modeFor(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e) && context.rightClickMode.get() != null)
			return context.rightClickMode.get();
		if (SwingUtilities.isMiddleMouseButton(e) && context.middleClickMode.get() != null)
			return context.middleClickMode.get();
		return context.primaryMode.get();
	}

	private Vec worldOf(MouseEvent e) {
		Vec v = new Vec();
		toWorld(e.getX(), e.getY(), v);
		context.view = this;
		Point screen = e.getPoint();
		if (isShowing())
			SwingUtilities.convertPointToScreen(screen, this);
		context.mousePosition.setLocation(screen);
		return v;
	}

	/** Hands the view's mouse and key events to the modes. */
	private final class Dispatcher implements MouseListener, MouseMotionListener, KeyListener {

		@Override
		public void mousePressed(MouseEvent e) {
			requestFocusInWindow();
			if (context == null)
				return;
			pressedMode = modeFor(e);
			if (pressedMode != null)
				pressedMode.mousePressed(e, worldOf(e), Document.this);
			ActionContext.jobs.requestPortRepaint(Document.this);
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (context == null || pressedMode == null)
				return;
			pressedMode.mouseDragged(e, worldOf(e), Document.this);
			ActionContext.jobs.requestPortRepaint(Document.this);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (context == null || pressedMode == null)
				return;
			pressedMode.mouseReleased(e, worldOf(e), Document.this);
			ActionContext.jobs.requestPortRepaint(Document.this);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (context == null || modeFor(e) == null)
				return;
			modeFor(e).mouseClicked(e, worldOf(e), Document.this);
			ActionContext.jobs.requestPortRepaint(Document.this);
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			if (context == null || context.primaryMode.get() == null)
				return;
			context.primaryMode.get().mouseMoved(e, worldOf(e), Document.this);
			ActionContext.jobs.requestPortRepaint(Document.this);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (context != null && context.primaryMode.get() != null)
				context.primaryMode.get().onKeyPressed(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
			if (context != null && context.primaryMode.get() != null)
				context.primaryMode.get().onKeyReleased(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {
			if (context != null && context.primaryMode.get() != null)
				context.primaryMode.get().onKeyTyped(e);
		}
	}

	/** The view's colours. */
	public static final class ColorScheme {

		public Color background = Color.white;

		public Color foreground = Color.black;

		/** The foreground with the given opacity (0 to 1). */
		public final Color fillColor(double alpha) {
			return new Color(foreground.getRed(), foreground.getGreen(), foreground.getBlue(),
					(int) Math.round(alpha * 255));
		}

		public final Color lineColor() {
			return foreground;
		}
	}
}
