package de.telnetec.modes;

import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;

import java.awt.Graphics2D;

/**
 * Shows the strokes of the scribble being drawn, in the scribble colour.
 */
final class ScribbleDrawable implements Drawable {
    private final ScribbleBB mode;

    ScribbleDrawable(ScribbleBB mode) {
        this.mode = mode;
    }

    @Override
    public final void draw(Graphics2D g, Document port) {
        if (mode.animation != null)
            mode.animation.paintPath(g, port, ScribbleBB.currentColor());
    }
}
