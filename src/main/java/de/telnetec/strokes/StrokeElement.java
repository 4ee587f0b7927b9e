package de.telnetec.strokes;

import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Iterator;

/**
 * Marks every recorded point of the current scribble with a small square, and repaints its view as
 * points come in.
 */
public final class StrokeElement extends StrokeListener implements Drawable {
    @Override
    public void pointAdded(TimedPoint tp) {
        canvas.repaint();
    }

    @Override
    public void drawOverlay(Graphics2D g, Document port) {
        if (recorder == null) {
            return;
        }
        g.setColor(Color.red);
        for (Iterator it = recorder.strokeIterator(); it.hasNext();) {
            PointList pl = (PointList) it.next();
            for (int i = 0; i < pl.size(); i++) {
                TimedPoint tp = pl.getPoint(i);
                g.fillRect(tp.getX() - 1, tp.getY() - 1, 3, 3);
            }
        }
    }
}
