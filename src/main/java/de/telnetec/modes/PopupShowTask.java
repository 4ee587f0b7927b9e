/*
 * Shows a popup menu at a point given in view coordinates, converted to coordinates of the
 * enclosing frame, as a Runnable for later execution.
 */
package de.telnetec.modes;

import cinderella.interaction.Ui;

import de.telnetec.ports.Document;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JPopupMenu;

final class PopupShowTask implements Runnable {
	private JPopupMenu popupMenu;
	private Document view;
	private int x;
	private int y;

	PopupShowTask(final PopupMenuMode mode, final JPopupMenu menu, final Document view, final int x, final int y) {
		popupMenu = menu;
		this.view = view;
		this.x = x;
		this.y = y;		
	}

	@Override
	public final void run() {
		final Window window = Ui.getWindow(view);
		/* convert the position to coordinates of the enclosing frame */
		int left = x;
		// Adds the location of the view and of each ancestor below the first Frame; for example a
		// view at x 10 inside a panel at x 5 turns x 3 into 18.
		for (Component comp = view; comp != null && !(comp instanceof Frame); comp = comp.getParent()) {
			left += comp.getLocation().x;
		}
		int top = y;
		for (Component comp = view; comp != null && !(comp instanceof Frame); comp = comp.getParent()) {
			top += comp.getLocation().y;
		}
		popupMenu.show(window, left, top);
	}
}
