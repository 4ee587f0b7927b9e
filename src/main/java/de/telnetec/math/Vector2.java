package de.telnetec.math;

/**
 * A vector that can hand out a normalized copy of itself.
 */
public interface Vector2 {

    /**
     * @return a normalized copy; the vector itself is left as it is.
     */
    Vec normalized();
}
