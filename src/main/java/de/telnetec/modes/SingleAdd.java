package de.telnetec.modes;

import cinderella.interaction.TuioPositionInfo;

import de.telnetec.algorithms.PointCreator;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementStyle;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * this mode lets you add a single point or spot. To be more exact, it
 * is a point of the type reported from the PointCreator.
 */
public class SingleAdd extends AbstractMode {
    private Point2 createdElement;
    private PointCreator creator;
    private TextPainter preview;

    private Bounds screenPosition = new Bounds();

    @Override
    /**
     * mouse pressed.
     */
    public void mousePressed(final MouseEvent event,
                               final Vec v,
                               final Document document) {
        ensurePreviewAdded(document);

        // A new creator on each press; its first prepared output is the point that follows the
        // mouse.
        creator = new PointCreator();

        createdElement = (Point2)creator.createElements(context)[0];

        creator.setDocument(document);

        creator.setContext(context);
        creator.setPoint(v);

        // The point is selected and shown while it follows the mouse.
        context.select(createdElement);

        context.update();

        updatePreview(document, createdElement.position);

        // Hook called before the point enters the construction.
        onElementCreated(createdElement, document);

        context.addTemporary(createdElement);
    }

    /**
     * make sure that painter for preview is installed.
     */
    protected void ensurePreviewAdded(final Document document) {
        // The painter is created once but added again on every press.
        if(preview == null) {
            preview = new TextPainter();
        }
        document.addDrawable(preview);
    }

    /**
     * this method is called after the created element is created.
     */
    protected void onElementCreated(final Point2 point,
                                    final Document document) {
    }

    @Override
    public final void mouseDragged(final MouseEvent event,
                             final Vec v,
                             final Document document) {
        // A drag is ignored until a press has created the element.
        if(createdElement != null) {
            creator.setPoint(v);
            context.update();
            updatePreview(document, createdElement.position);
        }
    }

    @Override
    public final void mouseReleased(final MouseEvent event,
                                final Vec v,
                                final Document document) {
        PGElement added = null;

        mouseDragged(event, v, document);
        context.finishDrag();

        // A release reuses a hit point, otherwise it creates a point with the default style.
        if(creator.hasExisting()) {
            createdElement = creator.getExistingPoint();
        } else {
            createdElement = (Point2)creator.createElement(context.construction.getTransform());
            createdElement.style = ElementStyle.defaultStyle;

            added = context.addElement(createdElement);
        }

        // added is non-null only when a point was newly created; a reused point takes the other
        // branch.
        if(added != null) {
            this.selectAdded((Point2)added, document);
        } else {
            selectReused(createdElement, document);
        }

        removePreview(document);

        // The preview position is still updated after the painter is removed.
        updatePreview(document, createdElement.position);
    }

    protected void selectReused(final Point2 point,
                                 final Document document) {
        // Selects the reused point; an invalid one is then made visible.
        context.select(createdElement);

        if(!createdElement.isValid()) {
            createdElement.setVisible(true);
            context.update(2);
            context.ports.refreshAll();
        }
    }

    protected void removePreview(final Document document) {
        document.removeDrawable(preview);
    }

    protected void selectAdded(final Point2 point,
                                  final Document document) {
        // Selects the new point and finishes the step.
        context.select(point);

        context.history.finish((ActiveTool) null);
    }

    public void updatePreview(final Document document, final Vec v) {
        // Converts through a reused scratch Bounds.
        document.toScreen(v, screenPosition);

        preview.setPosition(screenPosition.x, screenPosition.y,
                            createdElement.position);
    }

    /** The fingers down, each with the SingleAddSubmode that adds its point. */
    private final HashMap touches = new HashMap();

    private final ArrayList submodes = new ArrayList();

    /**
     * Each finger adds a point of its own; two fingers down at once are joined (see
     * SingleAddSubmode).
     */
    @Override
    public void addTuioPosition(final TuioPositionInfo info) {
        final SingleAddSubmode submode = new SingleAddSubmode(context, this, submodes);
        touches.put(info, submode);
        submode.onPress(info.getVector(), info.getPort(), info.getScreenPoint());
    }

    @Override
    public void updateTuioPosition(final TuioPositionInfo info) {
        ((SingleAddSubmode) touches.get(info)).onDrag(info.getVector(), info.getPort(), info.getScreenPoint());
    }

    @Override
    public void removeTuioPosition(final TuioPositionInfo info) {
        ((SingleAddSubmode) touches.remove(info)).onRelease(info.getVector(), info.getPort(), info.getScreenPoint());
    }
}
