package de.telnetec.geometry;

/**
 * A point of the construction.
 */
public abstract class PointElement extends LabeledElement {
}
