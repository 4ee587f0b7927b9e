package de.telnetec.geometry;

import de.telnetec.math.Bounds;
import de.telnetec.ports.InteractiveObject;

import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * A text in the drawing, at its position; its algorithm gives the text shown. In Move it is an
 * interactive object: the pointer drags it and the arrow keys nudge it, on the screen (offset).
 */
public class TextElement extends PGElement implements InteractiveObject {

    /** The text as it is shown. */
    public String text = "";

    /** 0 left, 1 centred, 2 right of the position. */
    public int alignment;

    /** Where the text is drawn relative to its position, in pixels. */
    public final Bounds offset = new Bounds();

    private boolean frame, traced, fixed;

    /** The pointer's last screen position while the text is dragged. */
    private final Point grab = new Point();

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

    @Override
    public final void pointerPressed(Point p) {
        grab.setLocation(p);
    }

    @Override
    public final void pointerDragged(Point p) {
        offset.translate(p.x - grab.x, p.y - grab.y);
        grab.setLocation(p);
    }

    @Override
    public final void pointerReleased(Point p) {
        pointerDragged(p);
    }

    /** An arrow key moves the text one pixel its way. */
    @Override
    public final void keyPressed(KeyEvent e) {
        int k = e.getKeyCode();
        offset.translate(k == KeyEvent.VK_RIGHT ? 1 : k == KeyEvent.VK_LEFT ? -1 : 0,
                k == KeyEvent.VK_DOWN ? 1 : k == KeyEvent.VK_UP ? -1 : 0);
    }

    @Override
    public final void keyReleased(KeyEvent e) {
    }

    @Override
    public final void keyTyped(KeyEvent e) {
    }
}
