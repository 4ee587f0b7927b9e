package cinderella.interaction;

import de.telnetec.geometry.Construct;

import java.util.HashSet;

/**
 * The geometry a stroke algorithm works on.
 */
public final class GeometrySet extends HashSet<Construct> {
}
