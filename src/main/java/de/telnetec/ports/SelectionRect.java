package de.telnetec.ports;

import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The rubber band of a rectangle selection, from the press to the pointer. Its corners are kept
 * as the top-left and bottom-right screen corner, whichever way it was drawn.
 */
public final class SelectionRect implements Drawable {

    private final Vec start = new Vec();

    private final Vec end = new Vec();

    private final Bounds from = new Bounds();

    private final Bounds to = new Bounds();

    private final Bounds topLeft = new Bounds();

    private final Bounds bottomRight = new Bounds();

    public final void setStart(Vec pos) {
        start.assign(pos);
    }

    public final void setEnd(Vec pos, Document view) {
        end.assign(pos);
        view.toScreen(start, from);
        view.toScreen(end, to);
        topLeft.set(Math.min(from.x, to.x), Math.min(from.y, to.y));
        bottomRight.set(Math.max(from.x, to.x), Math.max(from.y, to.y));
    }

    public final Bounds getStart() {
        return topLeft;
    }

    public final Bounds getEnd() {
        return bottomRight;
    }

    @Override
    public final void draw(Graphics2D g, Document view) {
        int x = (int) topLeft.x, y = (int) topLeft.y;
        int w = (int) (bottomRight.x - topLeft.x), h = (int) (bottomRight.y - topLeft.y);
        g.setColor(new Color(0, 0, 255, 32));
        g.fillRect(x, y, w, h);
        g.setColor(Color.blue);
        g.drawRect(x, y, w, h);
    }
}
