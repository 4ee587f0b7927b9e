package cinderella.interaction;

/**
 * A new value for a control key: a Boolean, or a text such as "true".
 */
public final class ControlValue {
    private final Object value;

    public ControlValue(Object value) {
        this.value = value;
    }

    public final boolean booleanValue() {
        return Boolean.parseBoolean(value.toString());
    }
}
