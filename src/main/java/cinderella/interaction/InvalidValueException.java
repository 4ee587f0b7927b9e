package cinderella.interaction;

/**
 * Thrown when a value cannot be taken for an attribute, e.g. text that is no number.
 */
public class InvalidValueException extends Exception {

    public InvalidValueException(String message) {
        super(message);
    }
}
