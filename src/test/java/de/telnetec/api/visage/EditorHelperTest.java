/*
 * Builds small graphs from free points registered as vertices and from edges with a "weight"
 * attribute. It runs the editor helper's graph algorithms a step at a time through the Step action
 * and reads each vertex's distance from the running algorithm. setStartVertex picks the source and
 * setAlgorithm switches by class name. reload, ResetGA or a weight change start a run over,
 * leaving each unreached vertex at 1e9 - 1. BFS counts hops and Bellman-Ford sums weights.
 */
package de.telnetec.api.visage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.api.actions.CreateEdges;
import de.telnetec.api.actions.CreateVertices;
import de.telnetec.api.actions.ResetGA;
import de.telnetec.api.actions.SetWeightToEuclideanDistance;
import de.telnetec.api.actions.Step;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class EditorHelperTest {
    private final ActionContext context = new ActionContext();
    private final Step step = new Step();

    EditorHelperTest() {
        // Step reads its context from this field, so the field is set before any perform.
        step.context = context;
    }

    private Point2 vertex(double x, double y) {
        FreePoint f = new FreePoint();
        f.initialize();
        Point2 p = (Point2) f.getOutputs()[0];
        f.moveTo(p, new Vec(x, y, 1));
        context.addElement(p);
        // The point is added to the construction first; placeVertex then makes it a vertex of the
        // helper's graph.
        CreateVertices.placeVertex(p, context);
        return p;
    }

    /** An edge as the edge modes make it; directed ones lead from a to b. */
    private PGElement edge(Point2 a, Point2 b, String weight, boolean directed) {
        PGElement e = ElementBuilder.createEdge(a, b, Color.gray, context);
        if (directed)
            context.getEditorHelper().addDirectedEdge(e);
        else
            CreateEdges.addEdge(e, context);
        // The weight is set as text after the edge is registered.
        e.setUserAttribute("weight", weight);
        return e;
    }

    private double distance(Point2 p) {
        EditorHelper helper = context.getEditorHelper();
        // Maps the point back to its graph vertex by identity; a point never placed as a vertex
        // ends in the AssertionError.
        for (Object o : helper.getGraph().getVertices())
            if (((Vertex) o).element == p)
                return helper.algorithm.getDistance((Vertex) o);
        throw new AssertionError(p + " is no vertex");
    }

    private void stepToEnd() {
        // 100 steps exceed what runs on these graphs of at most five vertices take, and the tests
        // expect steps after the end to change nothing.
        for (int i = 0; i < 100; i++)
            step.perform(null, false);
    }

    @Test
    void bfsGivesHopCountsFromTheStartVertex() {
        Point2 a = vertex(0, 0), b = vertex(1, 0), c = vertex(0, 1), d = vertex(1, 1), e = vertex(2, 1);
        edge(a, b, "5", false);
        edge(a, c, "1", false);
        edge(b, d, "1", false);
        edge(d, e, "1", false);
        edge(e, c, "1", true);
        // The start is set before the reset so that the run begins at a.
        context.getEditorHelper().setStartVertex(a);
        ResetGA reset = new ResetGA();
        reset.context = context;
        reset.perform(null, false);
        stepToEnd();
        // BFS takes every edge from its first point to its second, so e -> c does not shorten
        assertEquals(0, distance(a));
        assertEquals(1, distance(b));
        assertEquals(1, distance(c));
        assertEquals(2, distance(d));
        assertEquals(3, distance(e));
    }

    @Test
    void bellmanFordFindsShortestDistancesWithNegativeWeights() {
        EditorHelper helper = context.getEditorHelper();
        Point2 s = vertex(0, 0), a = vertex(1, 0), b = vertex(2, 0), t = vertex(3, 0);
        edge(s, a, "4", true);
        PGElement sb = edge(s, b, "5", true);
        PGElement ba = edge(b, a, "-3", true);
        PGElement at = edge(a, t, "2", true);
        PGElement st = edge(s, t, "7", true);
        helper.setStartVertex(s);
        helper.setAlgorithm("de.telnetec.api.examples.BellmanFord");
        stepToEnd();
        assertEquals(0, distance(s));
        // a gets min(4, 5 - 3) = 2, b gets 5, and t gets min(7, 2 + 2) = 4.
        assertEquals(2, distance(a));
        assertEquals(5, distance(b));
        assertEquals(4, distance(t));
        // the predecessor edges stay highlighted, the replaced ones not
        assertTrue(sb.style.isHighlighted() && ba.style.isHighlighted() && at.style.isHighlighted());
        assertFalse(st.style.isHighlighted());

        helper.setAlgorithm("de.telnetec.api.examples.BFS");
        assertFalse(sb.style.isHighlighted() || ba.style.isHighlighted() || at.style.isHighlighted(),
                "no mark of the previous algorithm is left");
    }

    @Test
    void bellmanFordTakesAnEdgeOfNegativeWeightFromItsFirstVertexOnly() {
        Point2 s = vertex(0, 0), a = vertex(1, 0), b = vertex(2, 0);
        edge(s, a, "-2", false);
        edge(a, b, "1", false);
        context.getEditorHelper().setStartVertex(s);
        context.getEditorHelper().setAlgorithm("de.telnetec.api.examples.BellmanFord");
        stepToEnd(); // taken both ways, s-a would lower both distances at every step
        // With the edge taken from s to a only, a gets -2 and b gets -2 + 1 = -1.
        assertEquals(-2, distance(a));
        assertEquals(-1, distance(b));
    }

    @Test
    void eachStepRunsToTheNextPauseAndResetStartsOver() {
        Point2 a = vertex(0, 0), b = vertex(1, 0), c = vertex(2, 0);
        edge(a, b, "1", false);
        edge(a, c, "1", false);
        context.getEditorHelper().reload();
        step.perform(null, false); // the start vertex is queued
        step.perform(null, false); // and taken out again
        // After two steps b still reads 1e9 - 1, the value of a vertex not yet reached.
        assertEquals(1e9 - 1, distance(b));
        step.perform(null, false); // its first neighbour is found
        assertEquals(1, distance(b));
        assertEquals(1e9 - 1, distance(c));
        context.getEditorHelper().reload();
        // reload starts over, so b loses its distance of 1.
        assertEquals(1e9 - 1, distance(b));
    }

    @Test
    void weightsBecomeEdgeLengths() {
        Point2 a = vertex(0, 0), b = vertex(3, 4);
        PGElement e = edge(a, b, "1", false);
        context.getEditorHelper().reload();
        stepToEnd();
        // With weight 1 the distance is 1, even though the points lie 5 apart.
        assertEquals(1, distance(b));
        SetWeightToEuclideanDistance action = new SetWeightToEuclideanDistance();
        action.context = context;
        action.perform(null, false);
        // (3, 4) lies sqrt(9 + 16) = 5 from (0, 0).
        assertEquals(5.0, Double.parseDouble(e.getUserAttribute("weight")));
        // the run starts over on the new weights: the old distance is gone
        assertEquals(1e9 - 1, distance(b));
    }
}
