package de.telnetec.strokes;

import cinderella.interaction.UiThread;

/**
 * Sets the mode's inspector first and only then queues InitTask, which needs it.
 */
final class ModeInitializer implements Runnable {
    final StrokeMode mode;

    ModeInitializer(StrokeMode mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        mode.inspector = ScribbleInspectors.get(mode.context);
        UiThread.invoke(new InitTask(this));
    }
}
