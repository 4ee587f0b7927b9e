package de.telnetec.geometry;

/**
 * A piece of geometry a stroke algorithm works on.
 */
public interface Construct {
}
