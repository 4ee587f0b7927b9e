package de.telnetec.modes;

import cinderella.interaction.Messages;
import cinderella.interaction.Settings;
import cinderella.interaction.Ui;

import de.telnetec.math.Vec;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Pop up the menu.
 */
public class PopupMenuMode extends AbstractMode {
    /**
     * menuShown marks that a menu was opened from a trigger or a release. pressed makes every
     * later press open one, whether or not it is a trigger.
     */
    private boolean menuShown = false;
    private boolean pressed = false;

    @Override
    public final void mousePressed(final MouseEvent mouseEvent,
                              final Vec v,
                              final Document document) {
        // Platforms report the popup trigger on press or on release, so both handlers check it.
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
        // A plain release opens a menu when none is shown yet.
        if(!menuShown) {
            pressed = true;
            showPopupMenu(mouseEvent);
        }
    }

    private void showPopupMenu(MouseEvent me) {
        final Document tDocument = (Document)me.getSource();

        final int x = me.getX(), y = me.getY();

        de.telnetec.ports.ElementBucket vec = new de.telnetec.ports.ElementBucket();
        tDocument.collectHits(vec, x, y);
        final int se;
        javax.swing.JPopupMenu popumenu;
        // With several hits, each hit gets its own submenu. In windowed mode showMenu is skipped,
        // but the menu is still attached below.
        if((se = vec.size()) > 1) {
            popumenu = new javax.swing.JPopupMenu(Messages.getLabel("whichObject"));
            for(int i = 0; i < se; i++) {
                final de.telnetec.ports.HitResult single = vec.get(i);
                final JMenu menu = new JMenu("aaa");
                single.populateMenu(menu, context);
                popumenu.add(menu);
            }
            if(!Settings.isWindowed()) {
                de.telnetec.ports.HitResult.showMenu(context, popumenu, vec.getLocation(), tDocument);
            }
        } else if(se == 1) {
            final de.telnetec.ports.HitResult tHitResult = vec.get(0);
            final JMenu tMenu = new JMenu();
            popumenu = new JPopupMenu();
            tHitResult.populateMenu(tMenu, context);

            // An optional title row, controlled by a setting.
            if (Settings.getBoolean("cinderella.showtitleonpopup")) {
                popumenu.add(new javax.swing.JLabel(tMenu.getName()));
                popumenu.addSeparator();
            }

            Ui.addMenu(popumenu, tMenu);
        } else {
            // With no hit the document's default menu is used; if it is null, nothing is shown.
            popumenu = tDocument.createDefaultMenu(context);
        }

        if(popumenu != null) {
            Ui.getPopupParent(tDocument).add(popumenu);
            // The menu is attached to the popup parent first and shown later.
            Ui.runLater(new PopupShowTask(this, popumenu, tDocument, x, y));
        }
    }

    @Override
    public final void activate() {
        // A new activation starts with no menu shown.
        menuShown = false;
        pressed = false;
    }
}
