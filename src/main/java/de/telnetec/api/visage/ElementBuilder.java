package de.telnetec.api.visage;

import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.awt.Color;

/**
 * Builds graph elements in the construction.
 */
public final class ElementBuilder {

    private ElementBuilder() {
    }

    /**
     * Adds a segment from a to b in the given colour and returns it.
     */
    public static PGElement createEdge(PGElement a, PGElement b, Color color,
            ActionContext context) {
        Segment segment = new Segment();
        segment.setInputs(new PGElement[] { a, b });
        PGElement edge = segment.createElements(context)[0];
        edge.style.setStrokeColor(color);
        return context.addElement(edge);
    }
}
