/*
 * Handles one press-drag-release gesture that places a point, and pairs it with another gesture
 * running at the same time so the two points can be connected. Every instance shares the submodes
 * list, joins it on construction and leaves it on release. On press it adopts a partner that still
 * lacks one and builds a shared connector whose preview outputs are temporaries. On release the
 * point is snapped or newly added, its connector slot is updated, and whichever of the pair
 * releases second adds the connector's outputs.
 */
package de.telnetec.modes;

import cinderella.interaction.Mode;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.PointCreator;
import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementStyle;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class SingleAddSubmode implements InteractionHandler {
    private PointCreator       pointCreator = new PointCreator();
    private ActionContext      context;
    private Mode               mode;
    private TextPainter        preview   = new TextPainter();

    private Bounds             position     = new Bounds();
    private Point2             startElement;

    private Algorithm          connector    = null;
    private SingleAddSubmode   partner;
    /**
     * Shared among the concurrent submodes; each entry stays from its construction until its own
     * release.
     */
    private ArrayList          submodes;

    public SingleAddSubmode(ActionContext context, Mode mode, ArrayList submodes) {
        this.context = context;
        this.mode = null;
        this.submodes = submodes;
        submodes.add(this);
    }

    @Override
    public final void onPress(Vec mouse, Document doc, Point screenPoint) {
        // The first created element is the temporary point that setPoint moves during the gesture.
        startElement = (Point2) pointCreator.createElements(context)[0];
        pointCreator.setDocument(doc);
        pointCreator.setContext(context);

        pointCreator.setPoint(mouse);
        context.addTemporary(startElement);
        context.updateTemporary();

        doc.toScreen(startElement.position, position);
        preview.setPosition(position.x, position.y, startElement.position);
        // shown only once it has a position to show
        doc.addDrawable(preview);

        // pair with a submode that is still waiting for a partner
        for (SingleAddSubmode submode : (ArrayList<SingleAddSubmode>) submodes) {
            // When several submodes lack a partner, the last one in list order wins, since each
            // match overwrites partner.
            if (submode.partner == null && submode != this) {
                partner          = submode;
            }
        }

        if (partner != null) {
            partner.partner = this;
            Bounds other = partner.position;
            Bounds own   = this.position;
            // Distances are compared in screen coordinates from toScreen and kept squared to avoid
            // a root. The partner's position is from its last press or drag. At dx = 90 and dy =
            // 120 the sum is 22500, equal to 150 * 150, so the test fails and a Join is used.
            double dx    = other.x - own.x;
            double dy    = other.y - own.y;
            // close points are connected by a segment, distant ones by a line
            if (dx * dx + dy * dy < 150 * 150)
                connector = new Segment();
            else
                connector = new Join();
            // Both submodes hold the same connector object, so each release changes the same
            // inputs.
            partner.connector = connector;

            // Input 0 is the partner's point and input 1 this one, which the slot choice on
            // release relies on.
            connector.setInputs(new PGElement[] { partner.startElement, startElement });
            for (PGElement pe: connector.createElements(context)) {
                context.addTemporary(pe);
            }
        }

        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public final void onDrag(Vec mouse, Document doc, Point screenPoint) {
        if (startElement != null) {
            pointCreator.setPoint(mouse);
            context.updateTemporary();

            doc.toScreen(startElement.position, position);
            preview.setPosition(position.x, position.y, startElement.position);
        }
        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public final void onRelease(Vec mouse, Document doc, Point screenPoint) {


        onDrag(mouse, doc, screenPoint);

        // The preview point leaves the temporaries before the real point is chosen; previewPoint
        // keeps it for finding the connector slot.
        context.removeTemporary(startElement);
        Point2 previewPoint = startElement;

        boolean selectExisting;
        // When the release lands on an existing point, that point is reused and nothing is added,
        // so result stays null.
        if ((selectExisting = pointCreator.hasExisting()))
            startElement = pointCreator.getExistingPoint();
        else {
            startElement = (Point2) pointCreator.createElement(context.construction.getTransform());
            startElement.style = ElementStyle.defaultStyle;
        }

        PGElement result = null;
        if (!selectExisting)
            result = context.addElement(startElement);

        if (connector != null) {
            PGElement[] inputs = connector.getInputs();
            PGElement[] previews  = connector.getOutputs();

            // Picks the input slot that holds this submode's preview point. That slot is replaced
            // by the newly added point, or by the existing point the release snapped onto.
            int slot = inputs[0] == previewPoint ? 0 : 1;
            inputs[slot] = result != null ? result : startElement;

            connector.setInputs(inputs);
            // the submode released last commits the connection
            if (partner.connector == null) {
                // Removes the preview outputs from the temporaries before the connector's outputs
                // are added for real.
                for (PGElement d : previews) {
                    context.removeTemporary(d);
                }
                // The outputs are fetched again after setInputs rather than reusing previews.
                for (PGElement pe: connector.getOutputs()) {
                    context.addElement(pe);
                }


            }
            // Clearing the connector is what tells the partner, on its later release, that this
            // side is done.
            connector = null;

        }

        // History is finished only when a new point was added; committing connector outputs alone
        // does not finish it.
        if (result != null) {
            context.history.finish((ActiveTool)null);
        }

        doc.removeDrawable(preview);
        // Removing this entry keeps later presses from pairing with a finished gesture.
        submodes.remove(this);

        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public final void onKeyPressed(KeyEvent e) {
    }

    @Override
    public final void onKeyReleased(KeyEvent e) {
    }

    @Override
    public final void onKeyTyped(KeyEvent e) {
    }

}
