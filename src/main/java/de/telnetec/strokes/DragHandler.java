/*
 * Drags a selected element whose algorithm is an ElementMover. StrokeMode calls accepts first,
 * which stores the hit along with the press time and position. Then pressed takes the element from
 * that hit and dragged moves it. On release, a quick press that stays close to where it started
 * counts as a click: the element goes back and the click is passed to the SelectRecognizer.
 * Otherwise the move is committed and a MoveAction is recorded in the history. The handler is
 * reused, so its fields describe only the current press.
 */
package de.telnetec.strokes;

import cinderella.interaction.SelectRecognizer;

import de.telnetec.algorithms.ElementMover;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.MoveAction;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;

import java.awt.event.MouseEvent;

public final class DragHandler implements StrokeHandler {
    /**
     * Package-private because RemoveStrokeAction reads it when a recorded move is undone or
     * redone. It is set on each press.
     */
    ActionContext context;
    private ElementMover algorithm;
    private PGElement target;
    private MoveAction dragAction;
    private Vec startPos = new Vec(0.0,0.0,0.0);
    private Vec scratch = new Vec(0.0,0.0,0.0);
    private boolean dragging;
    private long pressTime;
    /**
     * Stays null unless StrokeMode.setStrokes finds a stroke named SelectA. Without it every
     * release is handled as a drop.
     */
    private SelectRecognizer recognizer = null;
    private HitResult hit;
    private int pressX;
    private int pressY;
    
    public DragHandler() {}

    public final void setRecognizer(SelectRecognizer recognizer) {
        this.recognizer = recognizer;
    }
    
    /**
     * Uses the hit stored by accepts for this press, whose algorithm is an ElementMover.
     */
    @Override
    public final void pressed(MouseEvent event, Vec vec,
                        Document port, ActionContext context) {
        this.context = context;

        target = hit.element;
        algorithm = (ElementMover)target.algorithm;

        startPos.assign(0, 0, 0);
        dragging = false;
        dragAction = new MoveAction(context,
                new RemoveStrokeAction(this, target), target);

        context.markMoving(target);
        algorithm.moveTo(target, vec);
        // Marks a drag in progress. Both branches of released reset it to 0.
        context.dragState.active = 1;
        context.update(algorithm);
                
        // The start position is kept, with or without smooth moves: a click puts the element
        // back there.
        startPos.assign(vec);
    }

    @Override
    public final void dragged(MouseEvent event, Vec vec) {
        animateTo(vec);
    }

    private void animateTo(Vec pos) {
        algorithm.moveTo(target, pos);
        context.update(algorithm);
        context.ports.invalidatePorts();
        context.ports.repaintPorts();

        
        // Only on the first drag after a press, the element is stepped from startPos toward pos in
        // increments of 0.1 of the way, with an update after each step. Later drags move it
        // directly.
        if (!dragging) {
            for (double i=0; i<1; i += 0.1) {
                scratch.interpolate(startPos, pos, i);
                algorithm.moveTo(target, scratch);
                context.update(algorithm);
            }
        }
        dragging = true;
    }



    @Override
    public final void released(MouseEvent event, Vec vec, Document port) {

        // A click needs all four conditions. The press came within maxRecognitionDelay of the
        // recognizer's last recognition, it lasted at most maxClickDuration, and it ended within
        // maxClickDistance, compared squared. With maxClickDistance 5, a press at (10,10) released
        // at (13,14) gives 9+16=25, which is not above 25, so it counts as a click.
        if (
                recognizer != null &&
                (pressTime - recognizer.getRecognitionTime()) <= recognizer.maxRecognitionDelay &&
                (System.currentTimeMillis() - pressTime) <= recognizer.maxClickDuration &&
                (event.getX() - pressX)*(event.getX() - pressX) +
                (event.getY() - pressY)*(event.getY() - pressY) <=
                (recognizer.maxClickDistance * recognizer.maxClickDistance)) {

            animateTo(startPos);
            // The drag ends as on a drop, but a click records no move.
            context.dragState.active = 0;
            context.construction.finishMove();

            // The click is reported at the integer midpoint of press and release, converted to
            // world coordinates in scratch. For example, (10,10) and (13,14) give (11,12).
            int x = (event.getX() + pressX) / 2;
            int y = (event.getY() + pressY) / 2;
            port.toWorld(x, y, scratch);
            recognizer.handleClick(context, port, x, y, scratch);
        } else {
            algorithm.moveTo(target, vec);
            context.dragState.active = 0;
            context.update(algorithm);
            context.construction.finishMove();
            // The MoveAction built in pressed, which carries a RemoveStrokeAction, is applied and
            // then pushed to the history so the drop can be undone.
            dragAction.applyMove();
            context.history.record(dragAction);
        }
    }

    @Override
    public final boolean accepts(MouseEvent event, Document port) {


        // The hit is stored even when rejected; only a selected element that can be moved starts a
        // drag and records the time and position for the click test.
        hit = port.hitTest(event.getX(), event.getY());
        if (hit != null && hit.element.isSelected()
                && hit.element.algorithm instanceof ElementMover) {
                        
            pressTime = System.currentTimeMillis();
            pressX = event.getX();
            pressY = event.getY();
            
            return true;
        }

        return false;
    }
}
