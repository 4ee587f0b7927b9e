package cinderella.interaction;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JPopupMenu;

/**
 * Finds and raises windows, and runs window work on the event dispatch thread.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    /**
     * Queues r on the event dispatch thread, also when called there.
     */
    public static void runLater(Runnable r) {
        EventQueue.invokeLater(r);
    }

    /**
     * The window holding c. A popup menu's items belong to the window of the component that
     * opened the menu.
     */
    public static Window getWindow(Component c) {
        while (c != null && !(c instanceof Window)) {
            c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent();
        }
        return (Window) c;
    }

    /**
     * Restores the frame when it is iconified and brings it to the front.
     */
    public static void toFront(Frame f) {
        if ((f.getExtendedState() & Frame.ICONIFIED) != 0) {
            f.setExtendedState(f.getExtendedState() & ~Frame.ICONIFIED);
        }
        f.toFront();
    }
}
