package cinderella.interaction;

/**
 * What an evaluation runs in.
 */
public interface EvaluationContext {
}
