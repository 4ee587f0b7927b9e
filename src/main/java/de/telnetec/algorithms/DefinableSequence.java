package de.telnetec.algorithms;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

/**
 * A definable built from a path of points, e.g. a polygon.
 */
public interface DefinableSequence extends Definable {

    void setContext(ActionContext context);

    void initialize();

    void finish();

    PGElement[] getOutputs();
}
