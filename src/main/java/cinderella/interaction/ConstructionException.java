package cinderella.interaction;

/**
 * Thrown when a construction step cannot be done.
 */
public class ConstructionException extends Exception {
}
