package cinderella.interaction;

/**
 * Thrown when an inspectable cannot carry out the action an inspector item asks for.
 */
public final class InspectorActionException extends Exception {
}
