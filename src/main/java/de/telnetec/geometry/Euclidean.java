package de.telnetec.geometry;

/**
 * The Euclidean plane, the geometry of every new construction.
 */
public class Euclidean extends Kernel {
}
