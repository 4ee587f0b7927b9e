package cinderella.interaction;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Swing helpers.
 */
public final class SwingUtil {

    private SwingUtil() {
    }

    /**
     * @return the frame that holds c, or null
     */
    public static Frame frameOf(Component c) {
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, c);
    }

    public static void invokeLater(Runnable r) {
        EventQueue.invokeLater(r);
    }
}
