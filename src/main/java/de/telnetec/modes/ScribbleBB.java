/*
 * Freehand scribbling, where each scribble is a new free point with an Animation that records
 * strokes. Every stroke point is stored as its pixel offset from the first press, divided by the
 * view scale. Presses less than 3 seconds apart add strokes to the same animation. A longer pause
 * or a click clears the selection and makes the next press start a new point. A click also moves a
 * color index, shared by all instances, one step around the palette. A ScribbleDrawable is
 * registered on the document at each press and removed on deactivate; currentColor reads the
 * shared palette and index.
 */
package de.telnetec.modes;

import cinderella.interaction.ColorSet;
import cinderella.interaction.ScribbleOption;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.animations.Animation;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.ActionContext;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class ScribbleBB extends AbstractMode {
    /**
     * While this option is on, presses only update the timing and drags do nothing.
     */
    private ScribbleOption scribbleAllOption = new ScribbleOption("scribbleAll", false);
    /**
     * Screen position of the press that created the current point; it is set only when a new
     * animation starts, so later strokes are measured from it too.
     */
    private Point pressPoint = new Point();
    private Point dragPoint = new Point();
    private Drawable strokePainter = new ScribbleDrawable(this);

    static int colorIndex = 0;
    private Document port;
    /**
     * Taken from the context on each press; currentColor needs at least one press first.
     */
    static ColorSet colorSet;
    private Vec pressPosition = new Vec(0, 0, 0);
    Animation animation;
    /**
     * View scale at the last press; for example, a 50 pixel offset at scale 25 is stored as 2.
     */
    private double scale;
    private long currentTime;
    private long lastTime;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final boolean isExclusive() {
        return true;
    }

    @Override
    public final void activate() {
        super.activate();
        animation = null;
    }

    @Override
    public final void mousePressed(final MouseEvent event,
                              final Vec v,
                              final Document document) {
        // The document must be a EuclideanPort for this cast.
        scale = ((EuclideanPort)document).viewport.scale;

        currentTime = System.currentTimeMillis();
        // A gap of more than 3000 milliseconds, that is 3 seconds, between presses starts a new
        // scribble.
        if (currentTime - lastTime > 3000) {
            context.construction.clearSelection();
            animation = null;
        }
        lastTime = currentTime;

        if(scribbleAllOption.value) return;
        // A new free point and animation are made only when no animation is active.
        if(animation == null) {
            pressPoint.x = event.getX();
            pressPoint.y = event.getY();
            document.toWorld(pressPoint, pressPosition);
            final FreePoint target = new FreePoint();
            target.createElements(context);
            // The point is placed at the world position of the press.
            target.moveTo(target.getOutputs()[0], pressPosition);

            target.fixPosition();
            target.refreshPosition();
            target.initialize();
            target.recalculate();
            target.finish();

            final PGElement[] outputs = target.getOutputs();

            animation = new Animation();
            outputs[0].setAnimation(animation, context);
            final PGElement added =
                context.addElement(outputs[0]);
            // The new point is highlighted and gets the current color index.
            outputs[0].style.highlighted = true;
            outputs[0].style.setColorIndex(colorIndex);

            context.construction.addElement(added, true);
        }
        // Each press begins a new stroke in the same animation.
        animation.beginStroke();
        // For the first stroke this offset is (0, 0).
        animation.addPoint(new Bounds((event.getX() - pressPoint.x) / scale, (event.getY() - pressPoint.y) / scale));
        ActionContext.jobs.requestRepaint(context);

        // Remembered so deactivate can remove the stroke painter from this document.
        port = document;
        colorSet = context.colors;
        port.addDrawable(strokePainter);
    }

    @Override
    public final void deactivate() {
        if(port != null) {
            port.removeDrawable(strokePainter);
        }
    }

    @Override
    public final void mouseDragged(final MouseEvent event,
                             final Vec v,
                             final Document document) {
        // Drags need an animation, so they must follow a handled press.
        if(scribbleAllOption.value) return;

        dragPoint.x = event.getX();
        dragPoint.y = event.getY();
        animation.addPoint(new Bounds((dragPoint.x - pressPoint.x) / scale, (dragPoint.y - pressPoint.y) / scale));
        context.ports.refreshAll();
        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public final void mouseReleased(final MouseEvent event,
                                final Vec v,
                                final Document document) {
        // The release position is added as a last stroke point before the history step ends.
        mouseDragged(event, v, document);
        context.history.finish((ActiveTool) null);
    }

    @Override
    public final void mouseClicked(final MouseEvent event,
                              final Vec v,
                              final Document document) {
        // With a palette of 4 colors, index 3 wraps to 0.
        ++colorIndex;
        colorIndex %= context.colors.palette.length;
        // Clearing the animation makes the next press start a new point.
        animation = null;
        context.construction.clearSelection();
    }

    /**
     * the color currently used for scribbling.
     */
    static Color currentColor() {
        return colorSet.palette[colorIndex];
    }
}
