package cinderella.interaction;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Helpers for windows, menus and focus.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Runs r later on the event dispatch thread.
     */
    public static void runLater(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static Window getWindow(Component c) {
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /**
     * @return the container a popup menu for c is attached to: the layered pane of c's window,
     *         in which the menu takes no part in the window's layout
     */
    public static Container getPopupParent(Component c) {
        return SwingUtilities.getRootPane(c).getLayeredPane();
    }

    /**
     * Moves the items of menu into popup.
     */
    public static void addMenu(JPopupMenu popup, JMenu menu) {
        for (Component item : menu.getMenuComponents()) {
            popup.add(item);
        }
    }

    /**
     * Gives the focus back to the component of the active window that had it last.
     */
    public static void restoreFocus() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        Component c = w == null ? null : w.getMostRecentFocusOwner();
        if (c != null) {
            c.requestFocusInWindow();
        }
    }
}
