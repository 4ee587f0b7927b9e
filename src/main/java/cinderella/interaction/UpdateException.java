package cinderella.interaction;

/**
 * Thrown when a stroke algorithm cannot take new parameter values.
 */
public class UpdateException extends Exception {
}
