/*
 * Shows a context menu for whatever lies under the mouse. The menu can open on press or on
 * release, depending on whether the event is the popup trigger, which AWT platforms report at
 * different points. Two flags stop a single click from opening two menus. showPopupMenu collects
 * the hits at the event position. Several hits give one submenu per hit, a single hit gives that
 * hit's menu with an optional title, and no hit gives the document's default menu. The menu is
 * attached to the popup parent and shown later.
 */
package de.telnetec.modes;

import cinderella.interaction.Messages;
import cinderella.interaction.Settings;
import cinderella.interaction.Ui;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementBucket;
import de.telnetec.ports.HitResult;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Pop up the menu.
 */
public class PopupMenuMode extends AbstractMode {
    /**
     * Set whenever a menu was shown, so a later non-trigger release does not show another one.
     */
    private boolean menuShown = false;
    /**
     * Set when a plain release showed the menu; after that every press shows a menu, trigger or
     * not.
     */
    private boolean pressed = false;

    @Override
    public final void mousePressed(final MouseEvent mouseEvent,
                              final Vec v,
                              final Document document) {
        if(pressed || mouseEvent.isPopupTrigger()) {
            menuShown = true;
            showPopupMenu(mouseEvent);
        }
    }

    @Override
    public final void mouseReleased(final MouseEvent mouseEvent,
                                final Vec v,
                                final Document document) {
        if(mouseEvent.isPopupTrigger()) {
            menuShown = true;
            showPopupMenu(mouseEvent);
            return;
        }
        if(!menuShown) {
            pressed = true;
            showPopupMenu(mouseEvent);
        }
    }

    private void showPopupMenu(MouseEvent me) {
        // The event source must be the Document; the cast fails otherwise.
        final Document document = (Document)me.getSource();

        final int x = me.getX(), y = me.getY();

        ElementBucket hits = new ElementBucket();
        document.collectHits(hits, x, y);
        final int count;
        JPopupMenu popup;
        // Assigns count and tests it in one step; count decides between the three menu kinds.
        if((count = hits.size()) > 1) {
            popup = new JPopupMenu(Messages.getLabel("whichObject"));
            for(int i = 0; i < count; i++) {
                final HitResult hit = hits.get(i);
                final JMenu menu = new JMenu("aaa");
                hit.populateMenu(menu, context);
                popup.add(menu);
            }
            // Outside windowed settings the multi-hit menu is also shown at once through
            // HitResult, in addition to the deferred show below.
            if(!Settings.isWindowed()) {
                HitResult.showMenu(context, popup, hits.getLocation(), document);
            }
        } else if(count == 1) {
            final HitResult hit = hits.get(0);
            final JMenu menu = new JMenu();
            popup = new JPopupMenu();
            hit.populateMenu(menu, context);

            // A title label and a separator appear only when this setting is true.
            if (Settings.getBoolean("cinderella.showtitleonpopup")) {
                popup.add(new JLabel(menu.getName()));
                popup.addSeparator();
            }

            Ui.addMenu(popup, menu);
        } else {
            popup = document.createDefaultMenu(context);
        }

        // A null default menu means nothing is shown.
        if(popup != null) {
            Ui.getPopupParent(document).add(popup);
            Ui.runLater(new PopupShowTask(this, popup, document, x, y));
        }
    }

    @Override
    public final void activate() {
        menuShown = false;
        pressed = false;
    }
}
