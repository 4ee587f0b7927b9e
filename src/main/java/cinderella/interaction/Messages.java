package cinderella.interaction;

/**
 * The texts of the modes: for a mode key K its long name "K.name", short name "K.short",
 * tooltip "K.tooltip" and status line "K.status"; other status texts by their full key.
 */
public final class Messages {

    private Messages() {
    }

    /**
     * @return the text of key, or the key itself when there is none
     */
    public static String get(String key) {
        return Resources.getString(key);
    }

    public static String getLabel(String key) {
        return Resources.getLabel(key);
    }

    public static String status(String key) {
        return get(key + ".status");
    }

    /** @return the long name, or null when there is none */
    public static String longName(String key) {
        return Resources.lookup(key + ".name");
    }

    /** @return the short name, or null when there is none */
    public static String shortName(String key) {
        return Resources.lookup(key + ".short");
    }

    /** @return the tooltip, or null when there is none */
    public static String tooltip(String key) {
        return Resources.getToolTip(key);
    }
}
