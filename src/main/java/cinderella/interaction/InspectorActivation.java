package cinderella.interaction;

/**
 * Lets the inspector follow the application's focused view from now on.
 */
final class InspectorActivation implements Runnable {

    private final InspectorMode inspector;

    InspectorActivation(InspectorMode inspector) {
        this.inspector = inspector;
    }

    @Override
    public void run() {
        inspector.watch(inspector.app);
        inspector.app.addFocusTracker(inspector.listener);
    }
}
