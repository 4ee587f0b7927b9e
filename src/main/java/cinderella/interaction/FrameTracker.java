package cinderella.interaction;

import java.awt.Frame;

/**
 * Remembers the frame the user worked in last, for actions that have no window of their own.
 */
public final class FrameTracker {

    private static Frame active;

    private FrameTracker() {
    }

    public static Frame getActiveFrame() {
        return active;
    }

    public static void setActiveFrame(Frame f) {
        active = f;
    }
}
