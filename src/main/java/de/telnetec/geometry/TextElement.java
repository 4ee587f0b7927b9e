package de.telnetec.geometry;

import de.telnetec.math.Bounds;

/**
 * A text in the drawing, at its position; its algorithm gives the text shown.
 */
public class TextElement extends PGElement {

    /** The text as it is shown. */
    public String text = "";

    /** 0 left, 1 centred, 2 right of the position. */
    public int alignment;

    /** Where the text is drawn relative to its position, in pixels. */
    public final Bounds offset = new Bounds();

    private boolean frame, traced, fixed;

    /** @return whether a frame is drawn round the text */
    public final boolean getFrame() {
        return frame;
    }

    public final void setFrame(boolean frame) {
        this.frame = frame;
    }

    /** @return whether the text leaves a trace where it moves */
    public final boolean isTraced() {
        return traced;
    }

    public final void setTraced(boolean traced) {
        this.traced = traced;
    }

    /** @return whether the text stays where it is on the screen when the view moves */
    public final boolean isFixed() {
        return fixed;
    }

    public final void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
