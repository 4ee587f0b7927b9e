package de.telnetec.animations;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Moves the point it is attached to along a scribbled path, over and over. The path is recorded
 * in drawing units relative to the point's place when it was attached; playing starts once no
 * stroke was added for 3 s.
 */
public final class Animation {
    /** Milliseconds from one offset to the next. */
    static final int TICK = 40;

    final Trajectory trajectory = new Trajectory();
    private PGElement element;
    private ActionContext context;
    private double anchorX, anchorY;
    long lastAdded;
    private int index = -1;
    private final Timer timer = new Timer(TICK, e -> advance());

    public final void beginStroke() {
        trajectory.newSegment();
    }

    public final void addPoint(Bounds offset) {
        trajectory.addPoint(offset);
        lastAdded = System.currentTimeMillis();
    }

    /**
     * Plays the animation on the element from now on; its present place is the anchor.
     */
    public final void start(PGElement element, ActionContext context) {
        this.element = element;
        this.context = context;
        anchorX = element.position.xRe / element.position.zRe;
        anchorY = element.position.yRe / element.position.zRe;
        timer.start();
    }

    public final void stop() {
        timer.stop();
    }

    /**
     * Puts the element at the next offset of the path. Offsets are taken downwards on the screen,
     * so y is subtracted in the drawing.
     */
    final void advance() {
        if (System.currentTimeMillis() - lastAdded < 3000 || trajectory.size() == 0)
            return;
        index = (index + 1) % trajectory.size();
        Bounds p = trajectory.get(index);
        element.position.assign(anchorX + p.x, anchorY - p.y, 1);
        context.update();
    }

    /** Draws the recorded strokes around the anchor. */
    public final void paintPath(Graphics2D g, Document port, Color color) {
        if (element == null)
            return;
        g.setColor(color);
        Bounds a = new Bounds(), b = new Bounds();
        Vec v = new Vec();
        for (Object s : trajectory.segments) {
            Vector seg = (Vector) s;
            for (int i = 0; i < seg.size(); i++) {
                Bounds p = (Bounds) seg.get(i);
                port.toScreen(v.assign(anchorX + p.x, anchorY - p.y, 1), b);
                if (i > 0)
                    g.drawLine((int) a.x, (int) a.y, (int) b.x, (int) b.y);
                a.set(b);
            }
        }
    }
}
