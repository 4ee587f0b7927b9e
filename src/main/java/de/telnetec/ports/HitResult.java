package de.telnetec.ports;

import cinderella.interaction.Messages;

import de.telnetec.geometry.PGElement;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * An element as one view shows it: its shape on the screen, how it paints, where it is hit.
 * The view's ElementIndex keeps one per shown element.
 */
public abstract class HitResult {

	public PGElement element;

	/** True while the user drags the element's label. */
	public boolean dragging;

	/** Recomputes the shape on the screen from the element. */
	public abstract void update();

	/** Whether the screen position is on the element (within a few pixels) or on its label. */
	public abstract boolean contains(int x, int y);

	/** Whether the last position contains found was on the label. */
	public abstract boolean isLabel();

	/** Whether the element's place on the screen is inside the rectangle. */
	abstract boolean isInside(Rectangle2D r);

	/** Where the element is on the screen (a point's place, a line's middle). */
	abstract Point getAnchor();

	/** Drops the shape; the next paint or pick computes it again. */
	abstract void clearShape();

	abstract boolean hasShape();

	abstract void paintFill(Graphics2D g);

	abstract void paintOutline(Graphics2D g);

	/** The mark of a selected, highlighted or hovered element. */
	abstract void paintOverlay(Graphics2D g);

	abstract void paintLabel(Graphics2D g);

	public final void paint(Graphics2D g) {
		paintFill(g);
		paintOutline(g);
		paintOverlay(g);
		paintLabel(g);
	}

	/** Overlays are painted over every layer. */
	public boolean isOverlay() {
		return false;
	}

	/** The place within the element's layer: 0 fills, 1 lines, 2 points. */
	public int getSubLayer() {
		return 1;
	}

	/** Called when the entry leaves the index. */
	public void release() {
		clearShape();
	}

	/** Moves the element's label so that the spot where the pointer took it is at the position. */
	public abstract void moveTo(int x, int y);

	/** Fills the menu of the element's popup: its name and what can be done with it. */
	public final void populateMenu(JMenu menu, final ActionContext context) {
		menu.setName(element.toString());
		menu.setText(element.toString());
		final PGElement target = element;
		JMenuItem delete = new JMenuItem(Messages.getLabel("delete"));
		delete.addActionListener(e -> {
			context.construction.clearSelection();
			context.construction.setSelected(target, true);
			context.deleteSelected();
		});
		menu.add(delete);
	}

	/** Shows the popup menu at the screen position in the view. */
	public static void showMenu(ActionContext context, JPopupMenu menu, Point location,
			Document port) {
		menu.show(port, location.x, location.y);
	}
}
