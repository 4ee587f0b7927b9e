package cinderella.interaction;

/**
 * Where a new attribute value comes from: a text field, a file, a fixed string.
 */
public abstract class ValueSource {

    public abstract String getValue();

    /**
     * A source that always gives the same text.
     */
    public static ValueSource of(final String text) {
        return new ValueSource() {
            @Override
            public String getValue() {
                return text;
            }
        };
    }
}
