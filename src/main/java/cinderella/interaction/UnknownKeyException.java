package cinderella.interaction;

/**
 * Thrown when an algorithm has no setting under a control key.
 */
public class UnknownKeyException extends Exception {

    public UnknownKeyException(ControlKey key) {
        super("unknown control key " + key.getId());
    }
}
