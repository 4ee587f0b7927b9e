package de.telnetec.geometry;

import cinderella.interaction.Placement;

/**
 * An element whose name is drawn as a label beside it; the label can be dragged.
 */
public class LabeledElement extends PGElement {

    public final Placement placement = new Placement(this);
}
