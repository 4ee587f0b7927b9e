package de.telnetec.geometry;

/**
 * A relation between two elements, e.g. that one depends on the other.
 */
public interface Relation {

    boolean holds(PGElement a, PGElement b);
}
