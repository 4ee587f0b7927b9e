package cinderella.interaction;

import de.telnetec.ports.ActionContext;

/**
 * Told by the application about each newly focused view; the inspector takes the first one with
 * ConstructionFocusSet and every later one with ConstructionFocusChange.
 */
public final class FocusTracker {

    final InspectorMode inspector;

    final ConstructionObserver observer;

    /**
     * The number of views focused so far, kept at 1 once there was one.
     */
    private byte focused;

    FocusTracker(InspectorMode inspector, byte focused) {
        this.inspector = inspector;
        this.focused = focused;
        this.observer = new ConstructionObserver(inspector);
    }

    public void focusChanged(DisplayEntry entry) {
        ActionContext.jobs.enqueue(jobFor(entry));
    }

    UiJob jobFor(DisplayEntry entry) {
        if (focused == 0) {
            focused = 1;
            return new ConstructionFocusSet(this, entry);
        }
        return new ConstructionFocusChange(this, entry);
    }
}
