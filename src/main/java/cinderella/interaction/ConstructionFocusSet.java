/*
 * UI job that attaches the inspector to the construction and port of a display entry and then
 * refreshes it. It neither compares with nor detaches any construction or port held before. It
 * registers the same listeners and observer that ConstructionFocusChange registers for a new
 * construction, and calls the observer once so it starts from the current changes.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;

final class ConstructionFocusSet extends UiJob {

    private DisplayEntry source;

    private FocusTracker listener;

    ConstructionFocusSet(FocusTracker tracker,
            DisplayEntry entry) {
        listener=tracker;
        source = entry;
    }

    @Override
    public void run() {
        ActionContext dispatcher=source.getDispatcher();
        listener.inspector.watch(dispatcher);
        dispatcher.construction.addElementListener(listener.inspector);
        dispatcher.construction.addUpdateListener(listener.inspector.updateListener);
        dispatcher.changes.addObserver(listener.observer);
        listener.observer.update(dispatcher.changes, null);
        listener.inspector.dispatcher=dispatcher;
        // the message is built but not logged
        new StringBuilder("changed construction to: ").append(dispatcher).toString();
        de.telnetec.ports.Document port = source.getPort();
        listener.inspector.watch(port);
        listener.inspector.port = port;
        new StringBuilder("current port changed to: ").append(port).toString();
        listener.inspector.refresh();
    }
}
