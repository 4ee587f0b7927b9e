/*
 * Builds the right-click menu by hand from the view's hits and runs its Delete item. It also
 * checks that the view still fills its window after a popup menu is added to the popup parent.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cinderella.interaction.Ui;

import de.telnetec.algorithms.Mid;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ElementBucket;

import java.awt.Point;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;

import org.junit.jupiter.api.Test;

/**
 * The right-click menu as PopupMenuMode builds it: the hits under the pointer, each filling a
 * menu with its name and its Delete item.
 */
class PopupMenuTest {

    @Test
    void deleteInThePointsMenuTakesWhatIsBuiltOnItAlong() {
        EditFixture f = new EditFixture();
        PGElement a = f.point(0, 0), b = f.point(4, 0);
        f.construct(new Mid(), a, b);
        Point p = f.screen(4, 0);
        ElementBucket hits = new ElementBucket();
        f.view.collectHits(hits, p.x, p.y);
        // Only b is under the pointer, because the midpoint of a and b lies at (2, 0), away from
        // (4, 0).
        assertEquals(1, hits.size());

        JMenu menu = new JMenu();
        hits.get(0).populateMenu(menu, f.context);
        assertEquals(b.toString(), menu.getName());
        ((JMenuItem) menu.getMenuComponent(0)).doClick();
        // Deleting b also deletes the midpoint built on it, which leaves only a.
        assertEquals(Arrays.asList(a), f.context.construction.elements);
    }

    @Test
    void aMenuAddedToItsParentLeavesTheViewFollowingTheWindowsSize() {
        EditFixture f = new EditFixture();
        JRootPane root = new JRootPane();
        root.getContentPane().add(f.view);
        // The popup goes into the parent that Ui reports for the view, before the root is sized
        // and laid out.
        Ui.getPopupParent(f.view).add(new JPopupMenu());
        root.setSize(500, 400);
        root.doLayout();
        root.getContentPane().doLayout();
        assertEquals(root.getContentPane().getSize(), f.view.getSize());
    }
}
