package cinderella.interaction;

/**
 * A control key known by its id. The first three numbers place the control in a settings panel,
 * which this program does not build.
 */
public final class BasicControlKey implements ControlKey {
    private final int id;

    public BasicControlKey(int group, int row, int width, int id) {
        this.id = id;
    }

    @Override
    public final int getId() {
        return id;
    }
}
