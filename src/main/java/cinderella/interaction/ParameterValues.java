package cinderella.interaction;

/**
 * The parameter values an update is given.
 */
public interface ParameterValues {
}
