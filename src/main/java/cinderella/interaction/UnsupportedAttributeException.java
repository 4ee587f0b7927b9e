package cinderella.interaction;

/**
 * Thrown when an inspectable has no attribute of the given key.
 */
public final class UnsupportedAttributeException extends Exception {

    public UnsupportedAttributeException(Inspectable owner, AttributeKey key, ValueSource value) {
        super("no attribute " + key + " in " + owner.getClass().getName()
                + (value != null ? " for value " + value.getValue() : ""));
    }
}
