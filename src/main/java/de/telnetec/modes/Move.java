package de.telnetec.modes;

import cinderella.interaction.TuioPositionInfo;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.AbstractDockablePG;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;
import de.telnetec.ports.InteractiveObject;
import de.telnetec.ports.PointDragger;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * The main mode. A press picks a handler from what it hits and hands it the press, the drags, the
 * release and the keys: nothing hit draws a selection rectangle; a label is dragged; an interactive
 * object gets keys and pointer; a point of a selected group moves the group; a dockable point
 * pressed with Shift is redocked; a free point is moved and what depends on it follows. Any other
 * element hit is only selected. One finger on a touch screen moves a free point the same way.
 */
public class Move extends AbstractMode {

    /** The element the last press hit, or null. */
    public Object hitObject;

    /** The dragger a touch hands to its MoveSubmode. */
    public Object handler;

    /** The dragger of the touch in progress. */
    public PointDragger dragger;

    /** The view entry a redocked point was grabbed by. */
    public HitResult dragTarget;

    /** From the pointer to the grabbed point on the screen: x to the right, y upwards. */
    public int offsetX;

    public int offsetY;

    private PGElement target;

    private InteractionHandler current;

    private MoveSubmode touch;

    private TuioPositionInfo touchInfo;

    private final PointHitFilter filter = new PointHitFilter(this);

    private final Bounds screen = new Bounds();

    /**
     * @return the element the last press or touch hit
     */
    public final PGElement getTarget() {
        return target;
    }

    @Override
    public void mousePressed(MouseEvent me, Vec v, Document doc) {
        current = pick(me, doc);
        if (current != null) {
            current.onPress(v, doc, me.getPoint());
        }
    }

    @Override
    public void mouseDragged(MouseEvent me, Vec v, Document doc) {
        if (current != null) {
            current.onDrag(v, doc, me.getPoint());
        }
    }

    @Override
    public void mouseReleased(MouseEvent me, Vec v, Document doc) {
        if (current != null) {
            current.onRelease(v, doc, me.getPoint());
        }
    }

    @Override
    public void onKeyPressed(KeyEvent ke) {
        if (current != null) {
            current.onKeyPressed(ke);
        }
    }

    @Override
    public void onKeyReleased(KeyEvent ke) {
        if (current != null) {
            current.onKeyReleased(ke);
        }
    }

    @Override
    public void onKeyTyped(KeyEvent ke) {
        if (current != null) {
            current.onKeyTyped(ke);
        }
    }

    /**
     * @return the handler for what the press hits; null when the hit element is only selected
     */
    private InteractionHandler pick(MouseEvent me, Document doc) {
        HitResult hit = doc.pick(filter, me.getX(), me.getY());
        hitObject = hit == null ? null : hit.element;
        if (hit == null) {
            return new RectSelectMode(context);
        }
        target = hit.element;
        if (hit.isLabel()) {
            hit.dragging = true;
            return new LabelDragListener(context, target, hit);
        }
        if (target instanceof InteractiveObject) {
            return new KeyMouseDelegate(this, context);
        }
        ArrayList group = selectedFreePoints();
        if (group.size() > 1 && group.contains(target)) {
            return new GroupMoveMode(target, target.algorithm, group, context);
        }
        context.select(target);
        if (!(target.algorithm instanceof ElementMover)) {
            return null;
        }
        if (target instanceof AbstractDockablePG && me.isShiftDown()) {
            dragTarget = hit;
            doc.toScreen(target.position, screen);
            offsetX = (int) Math.round(screen.x) - me.getX();
            offsetY = me.getY() - (int) Math.round(screen.y);
            return new RedockMode((AbstractDockablePG) target, context, this);
        }
        return new MoveDragListener(this, context, (ElementMover) target.algorithm);
    }

    /**
     * @return the selected points that can be moved freely
     */
    private ArrayList selectedFreePoints() {
        ArrayList points = new ArrayList();
        for (Object item : context.construction.elements) {
            PGElement e = (PGElement) item;
            if (e.isSelected() && e instanceof PointElement && e.algorithm instanceof ElementMover) {
                points.add(e);
            }
        }
        return points;
    }

    /**
     * A finger on a free point starts moving it; further fingers are ignored until it is lifted.
     */
    @Override
    public void addTuioPosition(TuioPositionInfo info) {
        if (touch != null) {
            return;
        }
        Document doc = info.getPort();
        HitResult hit = doc.pick(filter, info.getScreenPoint().x, info.getScreenPoint().y);
        if (hit == null || !(hit.element.algorithm instanceof ElementMover)) {
            return;
        }
        target = hit.element;
        handler = new PointDragger(context, doc, target);
        touch = new MoveSubmode(this);
        touchInfo = info;
        touch.onPress(info.getVector(), doc, info.getScreenPoint());
    }

    @Override
    public void updateTuioPosition(TuioPositionInfo info) {
        if (info == touchInfo) {
            touch.onDrag(info.getVector(), info.getPort(), info.getScreenPoint());
        }
    }

    @Override
    public void removeTuioPosition(TuioPositionInfo info) {
        if (info == touchInfo) {
            touch.onRelease(info.getVector(), info.getPort(), info.getScreenPoint());
            touch = null;
            touchInfo = null;
        }
    }
}
