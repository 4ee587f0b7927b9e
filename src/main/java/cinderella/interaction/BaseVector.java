package cinderella.interaction;

/**
 * A position that can be interpolated between two others (see de.telnetec.math.Vec).
 */
public interface BaseVector {
}
