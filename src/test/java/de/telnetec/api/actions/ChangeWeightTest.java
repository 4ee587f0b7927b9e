/*
 * Drives the graph-editing actions with clicks on a 200 by 200 view. The weight steppers change
 * the "weight" attribute of the element that was clicked, or of the element named by its "dep"
 * attribute. The delete action removes a vertex together with its edges, and undo brings them
 * back. Edges come from ElementBuilder and are registered with CreateEdges before a click can find
 * them.
 */
package de.telnetec.api.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.api.visage.ElementBuilder;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class ChangeWeightTest {
    private final ActionContext context = new ActionContext();

    private PGElement point(double x) {
        FreePoint f = new FreePoint();
        f.initialize();
        f.moveTo(f.getOutputs()[0], new Vec(x, 0, 1));
        return context.addElement(f.getOutputs()[0]);
    }

    @Test
    void clickOnAnEdgeStepsItsWeightWholeNumbersTruncated() {
        EuclideanPort port = new EuclideanPort();
        context.addPort(port);
        port.setSize(200, 200); // 30 pixels a unit, the origin in the middle
        PGElement edge = ElementBuilder.createEdge(point(0), point(2), Color.gray, context);
        CreateEdges.addEdge(edge, context);
        // Pixel (130, 100) is world (1, 0), the middle of the edge from (0, 0) to (2, 0).
        MouseEvent click = new MouseEvent(port, MouseEvent.MOUSE_CLICKED, 0, 0, 130, 100, 1, false);
        ChangeWeight step = new ChangeWeight();
        step.setContext(context);
        step.setStepSize("0.5");
        edge.setUserAttribute("weight", "2.5");
        step.mouseClicked(click, null, port);
        // 2.5 plus the step 0.5 gives 3.0, written back as text.
        assertEquals("3.0", edge.getUserAttribute("weight"));
        ChangeIntegerWeight whole = new ChangeIntegerWeight();
        whole.setContext(context);
        whole.setStepSize("1.7"); // taken as 1
        edge.setUserAttribute("weight", "3.9");
        whole.mouseClicked(click, null, port);
        // With the step read as 1, the weight 3.9 ends as the whole number 4.
        assertEquals("4", edge.getUserAttribute("weight"));
    }

    @Test
    void clickOnAnElementNamingAnotherStepsThatOneFromTheDefault() {
        EuclideanPort port = new EuclideanPort();
        context.addPort(port);
        port.setSize(200, 200);
        PGElement clicked = point(0), target = point(3);
        // The clicked point at the origin names the target by its element name.
        clicked.setUserAttribute("dep", target.name);
        ChangeWeight step = new ChangeWeight();
        step.setContext(context);
        // No step size is set here, and the click at pixel (100, 100) hits the clicked point at
        // the origin.
        MouseEvent click = new MouseEvent(port, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 100, 1, false);
        step.mouseClicked(click, null, port);
        assertEquals("2.0", target.getUserAttribute("weight")); // the default 1 plus the step
        clicked.setUserAttribute("dep", "gone");
        step.mouseClicked(click, null, port); // names no element: nothing changes
        assertEquals("2.0", target.getUserAttribute("weight"));
    }

    @Test
    void clickOnAVertexDeletesItWithItsEdgesAndUndoPutsThemBack() {
        EuclideanPort port = new EuclideanPort();
        context.addPort(port);
        port.setSize(200, 200);
        PGElement a = point(0);
        PGElement edge = ElementBuilder.createEdge(a, point(2), Color.gray, context);
        CreateEdges.addEdge(edge, context);
        DeleteFromGraph delete = new DeleteFromGraph();
        delete.setContext(context);
        // The click lands on a at the origin, not on the edge's far end at (2, 0).
        delete.mouseClicked(new MouseEvent(port, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 100, 1, false), null, port);
        assertFalse(context.construction.elements.contains(a));
        assertFalse(context.construction.elements.contains(edge));
        // A single undo restores the edge that the deletion took along.
        assertTrue(context.history.undo());
        assertTrue(context.construction.elements.contains(edge));
    }
}
