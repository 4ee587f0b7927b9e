package cinderella.interaction;

import java.awt.GraphicsEnvironment;

/**
 * Loads the font list once, so that the first paint using a named font does not wait for it.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static void load() {
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }
}
