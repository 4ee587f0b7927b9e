package de.telnetec.modes;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Poly;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.EuclideanPort;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * A context with one 600 x 450 view (30 pixels a unit, origin in the middle) and Move as its
 * primary mode, and the pointer gestures the view hands to a mode.
 */
public class EditFixture {

    public final ActionContext context = new ActionContext();

    public final EuclideanPort view = new EuclideanPort();

    public final Move move = new Move();

    public EditFixture() {
        view.setSize(600, 450);
        view.relayout();
        context.addPort(view);
        move.setContext(context);
        context.primaryMode.set(move);
    }

    public PGElement point(double x, double y) {
        PGElement p = construct(new FreePoint());
        p.algorithm.moveTo(p, new Vec(x, y, 1));
        context.update();
        view.refreshAll();
        return p;
    }

    /** Adds a's output as one step of the history, as the construction modes do. */
    public PGElement construct(Algorithm a, PGElement... inputs) {
        PGElement e = context.construct(a, inputs, true);
        context.history.finish(null);
        view.refreshAll();
        return e;
    }

    public Point screen(double x, double y) {
        Bounds b = new Bounds();
        view.toScreen(new Vec(x, y, 1), b);
        return new Point((int) Math.round(b.x), (int) Math.round(b.y));
    }

    public MouseEvent event(int id, Point p, int modifiers) {
        return new MouseEvent(view, id, 0, modifiers, p.x, p.y, 1, false, MouseEvent.BUTTON1);
    }

    public Vec world(Point p) {
        Vec v = new Vec();
        view.toWorld(p, v);
        return v;
    }

    /** Gives the mode this context and activates it. */
    public <M extends AbstractMode> M start(M mode) {
        mode.setContext(context);
        mode.activate();
        return mode;
    }

    /** @return the started polygon-path mode, with points at (0, 0), (3, 0) and (0, 4) to click */
    public DefineSequence polygonPath() {
        point(0, 0);
        point(3, 0);
        point(0, 4);
        DefineSequence mode = new DefineSequence();
        mode.setSequence(new Poly());
        return start(mode);
    }

    /** A click at p, as the view hands it to the mode. */
    public void click(AbstractMode mode, Point p) {
        mode.mouseClicked(event(MouseEvent.MOUSE_CLICKED, p, 0), world(p), view);
    }

    /** Press at from, drag to to, release there. */
    public void drag(AbstractMode mode, Point from, Point to, int modifiers) {
        mode.mousePressed(event(MouseEvent.MOUSE_PRESSED, from, modifiers), world(from), view);
        mode.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, to, modifiers), world(to), view);
        mode.mouseReleased(event(MouseEvent.MOUSE_RELEASED, to, modifiers), world(to), view);
        view.refreshAll();
    }

    public static double x(PGElement e) {
        return e.position.xRe / e.position.zRe;
    }

    public static double y(PGElement e) {
        return e.position.yRe / e.position.zRe;
    }
}
