package de.telnetec.modes;

import java.awt.Point;

import javax.swing.JFrame;

/**
 * Shows the parameter dialog of a mode at a screen position, sized to its content.
 */
final class FrameShowTask implements Runnable {
    private final JFrame frame;
    private final Point location;

    FrameShowTask(final MultiAddParameter mode, final Point location) {
        // The frame is taken now: a deactivation before the task runs drops the mode's reference.
        frame = mode.dialogFrame;
        this.location = location;
    }

    @Override
    public final void run() {
        frame.pack();
        frame.setLocation(location);
        frame.setVisible(true);
    }
}
