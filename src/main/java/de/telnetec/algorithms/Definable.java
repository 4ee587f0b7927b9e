package de.telnetec.algorithms;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.ports.ActionContext;

/**
 * An algorithm whose inputs are a chain of elements picked one by one.
 */
public interface Definable {

    void setTransform(Transform transform);

    void setInputs(ElementChain chain);

    PGElement[] createElements(ActionContext context);

    void recalculate();
}
