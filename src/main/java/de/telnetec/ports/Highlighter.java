package de.telnetec.ports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

/**
 * Strokes of a marker pen drawn over a view, in screen positions.
 */
public final class Highlighter implements Drawable {

    private static final Color INK = new Color(255, 220, 0, 128);

    private static final BasicStroke PEN = new BasicStroke(12, BasicStroke.CAP_ROUND,
            BasicStroke.JOIN_ROUND);

    private final ArrayList<Path2D.Double> strokes = new ArrayList<Path2D.Double>();

    public final void clear() {
        strokes.clear();
    }

    /**
     * Begins a new stroke.
     */
    public final void start() {
        strokes.add(new Path2D.Double());
    }

    /**
     * Carries the last stroke on to (x, y).
     */
    public final void update(int x, int y) {
        Path2D.Double stroke = strokes.get(strokes.size() - 1);
        if (stroke.getCurrentPoint() == null) {
            stroke.moveTo(x, y);
        }
        stroke.lineTo(x, y);
    }

    @Override
    public final void draw(Graphics2D g, Document view) {
        g.setColor(INK);
        g.setStroke(PEN);
        for (Path2D.Double stroke : strokes) {
            g.draw(stroke);
        }
    }
}
