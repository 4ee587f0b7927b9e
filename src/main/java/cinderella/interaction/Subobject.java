package cinderella.interaction;

import java.awt.Graphics2D;

/**
 * A part of a graph algorithm that is drawn in a panel of the view, such as its pseudo-code or
 * its queue.
 */
public interface Subobject {

    /**
     * Paints the panel with its top left corner at (x, y) and returns the height it took.
     */
    int paint(Graphics2D g, int x, int y);
}
