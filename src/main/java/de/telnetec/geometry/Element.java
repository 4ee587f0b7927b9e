package de.telnetec.geometry;

/**
 * An element drawn as a curve: a line or a circle.
 */
public abstract class Element extends PGElement {
}
