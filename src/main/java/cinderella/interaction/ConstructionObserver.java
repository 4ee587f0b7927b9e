package cinderella.interaction;

import java.util.Observable;
import java.util.Observer;

/**
 * Refreshes the inspector after changes of the watched construction; changes that come in before
 * the refresh ran are taken together.
 */
final class ConstructionObserver implements Observer, Runnable {

    private final InspectorMode inspector;

    private boolean pending;

    ConstructionObserver(InspectorMode inspector) {
        this.inspector = inspector;
    }

    @Override
    public synchronized void update(Observable changes, Object arg) {
        if (!pending) {
            pending = true;
            SwingUtil.invokeLater(this);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (!pending)
                return;
            pending = false;
        }
        inspector.refresh();
    }

    /**
     * Drops a refresh still pending for the construction left behind; the caller refreshes
     * itself.
     */
    static void cancelPending(ConstructionObserver observer) {
        synchronized (observer) {
            observer.pending = false;
        }
    }
}
