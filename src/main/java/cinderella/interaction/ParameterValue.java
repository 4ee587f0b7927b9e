package cinderella.interaction;

/**
 * The text given for a parameter.
 */
public final class ParameterValue {

    private final String text;

    public ParameterValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
