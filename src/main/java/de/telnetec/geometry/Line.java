package de.telnetec.geometry;

/**
 * A line of the plane: position holds (a, b, c) of ax + by + cz = 0.
 */
public class Line extends Element {
}
