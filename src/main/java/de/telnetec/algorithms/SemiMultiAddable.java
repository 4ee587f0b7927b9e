package de.telnetec.algorithms;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.ports.ActionContext;

/**
 * An algorithm with one point as input whose output is placed by a second position that is not
 * an element, e.g. the line through a point in a direction. While the user drags, the algorithm
 * of associate() shows the same thing built from two points.
 */
public interface SemiMultiAddable {

    /** @return the class of the two-point algorithm shown while dragging */
    Class associate();

    void setTransform(Transform transform);

    void setInputs(ElementChain chain);

    PGElement[] createElements(ActionContext context);

    PGElement[] getOutputs();

    void initialize();

    void recalculate();

    void finish();
}
