package de.telnetec.geometry.formula;

import de.telnetec.math.Vec;
import de.telnetec.math.Vector2;

import java.util.Vector;

/**
 * A list of vectors, e.g. the corners of what the views show.
 */
public final class FormulaVector extends Vector<Vector2> {

    /**
     * @return a new list without the vectors that are all zero (no view contributed to them)
     */
    public FormulaVector compact() {
        FormulaVector c = new FormulaVector();
        for (Vector2 v : this) {
            if (!(v instanceof Vec && ((Vec) v).isZero())) {
                c.add(v);
            }
        }
        return c;
    }
}
