package cinderella.interaction;

/**
 * An on/off option of the scribble mode.
 */
public final class ScribbleOption {
    public final String name;
    public boolean value;

    public ScribbleOption(String name, boolean value) {
        this.name = name;
        this.value = value;
    }
}
