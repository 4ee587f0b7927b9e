package cinderella.interaction;

import java.awt.EventQueue;

/**
 * Runs work on the event dispatch thread.
 */
public final class UiThread {

    private UiThread() {
    }

    /**
     * Runs r at once when called on the event dispatch thread, else queues it there.
     */
    public static void invoke(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            EventQueue.invokeLater(r);
        }
    }
}
