/*
 * Holds vertices in first-in first-out order and draws the current contents as one line of text in
 * the view.
 */
package de.telnetec.api.visage;

import cinderella.interaction.Subobject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 * First-in first-out queue of vertices, shown in the view as a row of vertex names.
 */
public final class VertexQueue implements Subobject {
    private final LinkedList<Vertex> vertices = new LinkedList<Vertex>();

    public final synchronized void clear() {
        vertices.clear();
    }

    public final synchronized void enqueue(Vertex v) {
        vertices.addLast(v);
    }

    public final synchronized Vertex dequeue() {
        // On an empty queue removeFirst throws NoSuchElementException rather than returning null.
        return vertices.removeFirst();
    }

    public final boolean isEmpty() {
        return vertices.isEmpty();
    }

    @Override
    public final synchronized int paint(Graphics2D g, int x, int y) {
        StringBuilder text = new StringBuilder("Q: ");
        for (Vertex v : vertices)
            text.append(v).append(' ');
        // A white box with alpha 210 of 255 sits behind the text; it is two pixels wider than the
        // text on each side and one font line high.
        g.setColor(new Color(255, 255, 255, 210));
        g.fillRect(x - 2, y, g.getFontMetrics().stringWidth(text.toString()) + 4,
                g.getFontMetrics().getHeight());
        g.setColor(Color.black);
        g.drawString(text.toString(), x, y + g.getFontMetrics().getAscent());
        // The returned value is the vertical space the row takes: one font line plus four pixels.
        return g.getFontMetrics().getHeight() + 4;
    }
}
