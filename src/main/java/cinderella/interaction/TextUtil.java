/*
 * Holds the platform's line separator as a shared text constant.
 */
package cinderella.interaction;

/**
 * Text constants.
 */
public final class TextUtil {

    public static final String NEWLINE = System.lineSeparator();

    private TextUtil() {
    }
}
