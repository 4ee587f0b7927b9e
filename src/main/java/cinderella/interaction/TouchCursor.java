package cinderella.interaction;

/**
 * One finger on the touch surface at one moment: its id (the same from touch-down to lift-off),
 * its position as fractions of the screen (0..1) and whether it was just added, moved or removed.
 */
public final class TouchCursor {

    public static final int ADDED = 0, UPDATED = 1, REMOVED = 2;

    private final int id;

    private final float x, y;

    private final int state;

    public TouchCursor(int id, float x, float y, int state) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.state = state;
    }

    public final int getId() {
        return id;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public final int getState() {
        return state;
    }
}
