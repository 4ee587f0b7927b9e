package de.telnetec.api.visage;

import de.telnetec.geometry.PGElement;

import java.awt.Color;

/**
 * What vertices and edges share: the construction element they stand for, whose user attributes
 * hold their attributes, and a short flash the overlay draws around them.
 */
abstract class GraphPart {
    final PGElement element;
    Color flashColor;
    long flashEnd;

    GraphPart(PGElement element) {
        this.element = element;
        EditorHelper.ownStyle(element);
    }

    public final void setAttribute(String name, String value) {
        element.setUserAttribute(name, value);
    }

    public final String getAttribute(String name) {
        return element.getUserAttribute(name);
    }

    public final void setColor(Color color) {
        element.style.setStrokeColor(color);
        element.style.setFillColor(color);
    }

    /**
     * Draws a ring of the given colour around this part for the given milliseconds.
     */
    public final void flash(Color color, long millis) {
        flashColor = color;
        flashEnd = System.currentTimeMillis() + millis;
    }

    final boolean isFlashing(long now) {
        return now < flashEnd;
    }

    @Override
    public final String toString() {
        return element.name;
    }
}
