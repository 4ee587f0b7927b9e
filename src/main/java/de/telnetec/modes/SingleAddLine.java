/*
 * Adds a line by pressing, dragging and releasing. While the button is down, a temporary line from
 * LineCreator follows the mouse, and a PointLabel is placed at its screen position. On release the
 * temporaries are dropped, and a line is created with the construction's transform. It is added
 * only if its position is not zero, and the preview label is removed in either case.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.LineCreator;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.Element;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementStyle;

import java.awt.event.MouseEvent;

public class SingleAddLine extends AbstractMode  {

    private Element           addedLine;
    private LineCreator       lineAlgorithm = new LineCreator();

    private PointLabel        preview       = new PointLabel();
    private Bounds            screenPosition = new Bounds();
    private Complex           s             = new Complex();
    private Vec               vp            = new Vec(0,0,0);


    @Override
    public final void mousePressed(MouseEvent me, Vec mouse, Document doc) {
        // The first created element serves as the temporary preview; a new one is taken on each
        // press.
        addedLine = (Element) lineAlgorithm.createElements(context)[0];
        lineAlgorithm.setDocument(doc);
        LineCreator.reset();
        lineAlgorithm.moveTo(mouse);
        context.addTemporary(addedLine);
        context.updateTemporary();

        // toScreen fills screenPosition, whose x and y place the label at the preview's screen
        // position.
        doc.toScreen(addedLine.position, screenPosition);
        preview.place(screenPosition.x, screenPosition.y , addedLine.position);
        doc.addDrawable(preview);
    }

    @Override
    public final void mouseDragged(MouseEvent me, Vec mouse, Document doc) {
        // Drag events without a preceding press are ignored.
        if (addedLine != null) {
            lineAlgorithm.moveTo(mouse);
            context.updateTemporary();

            doc.toScreen(addedLine.position, screenPosition);
            preview.place(screenPosition.x, screenPosition.y , addedLine.position);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent me, Vec mouse, Document doc) {
        // Applies the release position as a last drag step so the created line uses it.
        mouseDragged(me, mouse, doc);

        context.clearTemporary();

        // Replaces the preview reference with the element built for the construction.
        addedLine = (Element)lineAlgorithm.createElement(context.construction.getTransform());
        addedLine.style = ElementStyle.defaultStyle;
        // When the position is zero nothing is added, selected or finished in history, but the
        // preview label is still removed below.
        if (!addedLine.position.isZero()) {
            PGElement result = context.addElement(addedLine);
            context.construction.clearSelection();
            if (result != null)
                context.construction.setSelected(result, true);
            context.history.finish((ActiveTool)null);
        }

        doc.removeDrawable(preview);

    }

}
