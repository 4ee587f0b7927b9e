package cinderella.interaction;

import de.telnetec.strokes.StrokeAlgorithm;

/**
 * Thrown when a stroke algorithm cannot be evaluated or updated in a context.
 */
public class EvaluationException extends Exception {
    public EvaluationException(StrokeAlgorithm algorithm, EvaluationContext context, ParameterValues values) {
        super(algorithm.getShortName() + " cannot be evaluated in " + context
                + (values != null ? " with " + values : ""));
    }
}
