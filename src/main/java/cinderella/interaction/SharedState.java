package cinderella.interaction;

/**
 * The one state object the graph algorithms share.
 */
public final class SharedState {
    private static final SharedState instance = new SharedState();

    private SharedState() {
    }

    public static SharedState getInstance() {
        return instance;
    }
}
