/*
 * Paints a stroke mode's recorded scribble in blue, drawing each stroke as an open line through
 * its points whenever the view draws. Once a scribble is finished, it asks the shared job queue
 * for a repaint. It keeps no points of its own: each draw reads the mode's current recorder again.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.strokes.PointList;
import de.telnetec.strokes.StrokeMode;
import de.telnetec.strokes.StrokeRecorder;
import de.telnetec.strokes.TimedPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.Iterator;

/**
 * Draws the scribble the stroke mode records, as a line through its points.
 */
public final class StrokePainter implements Drawable {
    private static final BasicStroke PEN = new BasicStroke(2f, BasicStroke.CAP_ROUND,
            BasicStroke.JOIN_ROUND);
    private final StrokeMode mode;

    public StrokePainter(StrokeMode mode) {
        this.mode = mode;
    }

    /**
     * The scribble is finished: the context's views show it as it now is.
     */
    public void update(ActionContext context) {
        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public void draw(Graphics2D g, Document port) {
        StrokeRecorder recorder = mode.getRecorder();
        // A mode with no recorder yet draws nothing.
        if (recorder == null) {
            return;
        }
        g.setColor(Color.blue);
        g.setStroke(PEN);
        // Each recorded stroke gets its own path, so the end of one stroke is never joined to the
        // start of the next.
        for (Iterator it = recorder.strokeIterator(); it.hasNext();) {
            PointList stroke = (PointList) it.next();
            Path2D.Double path = new Path2D.Double();
            for (int i = 0; i < stroke.size(); i++) {
                TimedPoint point = stroke.getPoint(i);
                // The first point starts the path; each later point adds a segment from the point
                // before it.
                if (i == 0) {
                    path.moveTo(point.getX(), point.getY());
                } else {
                    path.lineTo(point.getX(), point.getY());
                }
            }
            g.draw(path);
        }
    }
}
