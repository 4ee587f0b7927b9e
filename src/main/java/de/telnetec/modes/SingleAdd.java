package de.telnetec.modes;

import de.telnetec.algorithms.PointCreator;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementStyle;

import java.awt.event.MouseEvent;

/**
 * this mode lets you add a single point or spot. To be more exact, it
 * is a point of the type reported from the PointCreator.
 */
public class SingleAdd extends AbstractMode {
    private de.telnetec.geometry.Point2 createdElement;
    private PointCreator creator;
    private TextPainter preview;

    private Bounds scratchVector = new Bounds();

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

        createdElement = (Point2)creator.prepare(context)[0];

        creator.setDocument(document);

        creator.setApplication(context);
        creator.setPoint(v);

        // The point is selected and added to the construction while it follows the mouse.
        context.select(createdElement);

        context.update();

        updatePreview(document, createdElement.position);

        // Hook called before the point enters the construction.
        onElementCreated(createdElement, document);

        context.construction.addElement(createdElement, true);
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
    protected void onElementCreated(final Point2 m,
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
        PGElement tNew = null;

        mouseDragged(event, v, document);
        context.finishDrag();

        // A release reuses a hit point, otherwise it creates a point with the default style.
        if(creator.hasExisting()) {
            createdElement = creator.existing();
        } else {
            createdElement = (Point2)creator.createElement(context.construction.getTransform());
            (createdElement).style = ElementStyle.defaultStyle;

            tNew = context.addElement(createdElement);
        }

        // tNew is non-null only when a point was newly created; a reused point takes the other
        // branch.
        if(tNew != null) {
            this.selectExisting((de.telnetec.geometry.Point2)tNew, document);
        } else {
            addNewElement(createdElement, document);
        }

        removePreview(document);

        // The preview position is still updated after the painter is removed.
        updatePreview(document, createdElement.position);
    }

    protected void addNewElement(final Point2 m,
                                 final Document document) {
        final de.telnetec.geometry.Point2 tOldPoint = createdElement;
        // Removes the current element from the construction; an invalid element is then made
        // visible and the mode is switched.
        context.construction.remove(tOldPoint);

        if(!createdElement.isValid()) {
            createdElement.setVisible(true);
            context.setMode(2);
            context.screen.refresh();
        }
    }

    protected void removePreview(final Document document) {
        document.removeDrawable(preview);
    }

    protected void selectExisting(final Point2 m,
                                  final Document document) {
        // Removes the point and clears the active tool.
        context.construction.remove(m);

        context.tools.setActive((ActiveTool) null);
    }

    public void updatePreview(final Document document, final de.telnetec.math.Vec v) {
        // Converts through a reused scratch Bounds.
        document.toScreen(v, scratchVector);

        preview.setPosition((scratchVector).x, (scratchVector).y,
                            (createdElement).position);
    }
}
