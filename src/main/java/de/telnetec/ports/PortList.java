/*
 * Keeps the open Document ports in insertion order, together with the listeners every port must
 * carry. addPort gives a new port all registered listeners, and addListener registers one listener
 * with the list and every current port. removePort and clearPorts strip those listeners and call
 * detach before dropping ports. Most other methods forward a single call to each port in list
 * order. print treats each port as one page.
 */
package de.telnetec.ports;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.FormulaVector;
import de.telnetec.math.Vector2;
import de.telnetec.math.Vec;

import cinderella.interaction.Listener;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps the list of open ports and forwards calls to all of them.
 */
public final class PortList implements Printable {

	/**
	 * Holds Document objects; their order is also the page order used by print.
	 */
	private ArrayList ports = new ArrayList();
	/**
	 * addListener keeps duplicates out of this list.
	 */
	private ArrayList listeners = new ArrayList(10);

	// centimetres per tenth of an inch
	double printScale = 0.39370078740157477;

	public PortList() {
	}

	@Override
	public final String toString() {
		return ports.toString();
	}

	/**
	 * @return int
	 */
	public final int getPortCount() {
		return ports.size();
	}

	public final Document getPort(int i) {
		return (Document) ports.get(i);
	}

	/**
	 * Duplicates are not checked. The port receives every listener registered so far, and later
	 * addListener calls reach it too.
	 */
	public final void addPort(Document port) {
		ports.add(port);
		for (Iterator it=listeners.iterator(); it.hasNext(); ) {
			port.addListener((Listener)it.next());
		}
	}

	/**
	 * The port is stripped of listeners and detached before it leaves the list.
	 */
	public final void removePort(Document port) {
		detachPort(port);
		ports.remove(port);
	}

	/**
	 * @param type cursor type
	 * @param clazz port class to restrict to, or null for all ports
	 */
	public final void setCursorFor(int type, Class clazz) {
		// With clazz null every port changes; otherwise isInstance also matches subclasses. An
		// invalid type makes getPredefinedCursor throw IllegalArgumentException.
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			if (clazz != null) {
				if (!clazz.isInstance(port))
					continue;
			}
			port.setCursor(Cursor.getPredefinedCursor(type));
		}
	}

	public final void resetCursors() {
		Cursor cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.setCursor(cursor);
		}
	}

	public final void refreshPorts(PGElement element, ActionContext context) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			// updateElement runs before refreshElement on each port.
			port.updateElement(element);
			port.refreshElement(element, context);
		}
	}

	public final void attachElement(PGElement element) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.addElement(element);
		}
	}

	public final void releaseElement(PGElement element) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.releaseElement(element);
		}
	}

	public final void refreshAll() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.refreshAll();
		}
	}

	public final void invalidatePorts() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.invalidateAll();
		}
	}

	public final void relayoutPorts() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.relayout();
		}
	}

	public final void repaintPorts() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.repaintAll();
		}
	}

	/**
	 * @param element
	 */
	public final void removeElementFromPorts(PGElement element) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.removeElement(element);
		}
		// The flag is cleared only after every port has had removeElement called.
		element.registered = false;
	}

	public final void refreshViewport() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.viewport.refresh();
		}
	}

	public final void updatePortDisplay() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.updateDisplay();
		}
	}

	public final void updateEuclideanPorts() {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			// Ports of other classes are skipped.
			if (port instanceof EuclideanPort)
				((EuclideanPort)port).updateEuclidean();
		}
	}

	/**
	 * @param context
	 */
	public final void applyMode(ActionContext context) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			// The tool is reset before the new mode is applied.
			port.resetTool();
			port.applyMode(context);
		}
	}

	/**
	 * @param name
	 */
	public final void updateTitles(String name) {
		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			Frame f = port.getFrame();
			// Ports without a frame are skipped.
			if (f != null) 
				f.setTitle(port.composeTitle(name));
		}
	}

	public final void addListener(Listener listener) {
		// A listener already registered is ignored, so no port receives it twice.
		if (listeners.contains(listener))
			return;
		listeners.add(listener);

		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.addListener(listener);
		}

	}

	public final void removeListener(Listener listener) {
		// Forwarded to every port even if the listener was never registered here.
		listeners.remove(listener);

		Document port;
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			port = (Document) it.next();
			port.removeListener(listener);
		}
	}

	/* --------------------------------------------------------------------------------------------------
	 * Printable
	 * --------------------------------------------------------------------------------------------------
	 */

	@Override
	public final int print(Graphics g, PageFormat pf, int pageIndex) {
		// Page n is port n, so with two ports pages 0 and 1 print and page 2 returns NO_SUCH_PAGE.
		// Each page is drawn at printScale.
		if (pageIndex >= ports.size())
			return NO_SUCH_PAGE;

		Document port = (Document) ports.get(pageIndex);
		port.printPort(g, pf, printScale);
		return PAGE_EXISTS;
	}

	/**
	 * Detaches and removes all ports
	 */
	public final void clearPorts() {
		// The list is cleared only after iterating, so it is not modified during the loop.
		for (Iterator it=ports.iterator(); it.hasNext(); ) {
			detachPort((Document) it.next());
		}
		ports.clear();
	}

	private void detachPort(Document port) {		
		Listener listener;
		// Every listener registered through this list is removed before detach is called.
		for (Iterator it=listeners.iterator(); it.hasNext(); ) {
			listener = (Listener) it.next();
			port.removeListener(listener);
		}
		port.detach();
	}

/** 
 * @return FormulaVector
 */
public final FormulaVector buildBounds() {
	// Starts with four empty Vec entries that each port fills or extends through collectBounds.
	// Every entry must be a Vector2, and the result is a new vector of the normalized entries,
	// passed through compact.
	FormulaVector bounds = new FormulaVector();
	for (int i = 0; i < 4; i++)
		bounds.add(new Vec());

	for (Iterator it=ports.iterator(); it.hasNext(); ) {
		((Document) it.next()).collectBounds(bounds);
	}

	FormulaVector normalized = new FormulaVector();
	for (Iterator it = bounds.iterator(); it.hasNext();) {
		normalized.add(((Vector2) it.next()).normalized());
	}

	normalized = normalized.compact();

	return normalized;
}

/** 
 * @return double
 */
public final double getMaxExtent() {

	// Returns 0 when there are no ports or no extent is positive; extents 3.5 and 2.0 give 3.5.
	double maxExtent = 0;
	for (Iterator it=ports.iterator(); it.hasNext(); ) {
		Document port = (Document) it.next();
		double extent = port.getExtent();
		if (extent > maxExtent) {
			maxExtent = extent;
		}
	}
	return maxExtent;
}

public final void applyElementState(PGElement element, int modifiers) {
	Document port;
	for (Iterator it=ports.iterator(); it.hasNext(); ) {
		port = (Document) it.next();
		port.applyElementState(element, modifiers);
	}
}

public final Collection getPorts() {
	// Returns the internal list itself, so ports added through it do not get the registered
	// listeners that addPort supplies.
	return ports;
}

}
