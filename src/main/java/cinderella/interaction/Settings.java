package cinderella.interaction;

import java.awt.Color;

/**
 * The settings the modes and controls read, taken from Config.
 */
public final class Settings {

    private Settings() {
    }

    /**
     * @return whether dialogs (e.g. a mode's parameter field) open in windows of their own
     *         rather than in the inspector
     */
    public static boolean isWindowed() {
        return getBoolean("cinderella.windowed");
    }

    public static boolean getBoolean(String key) {
        return Config.getBoolean(key);
    }

    /**
     * @return the colour the key gives (e.g. "#c0c0c0"), or the default when it is not set
     */
    public static Color getColor(String key, Color def) {
        String value = Config.get(key);
        return value == null ? def : Color.decode(value);
    }
}
