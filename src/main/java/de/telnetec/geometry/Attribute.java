package de.telnetec.geometry;

/**
 * An attribute name or value handed to a stroke algorithm.
 */
public final class Attribute {
}
