/*
 * UI job that moves the inspector to the construction, port and editor of a newly focused display
 * entry. Each of the three is handled only when it differs from the one the inspector holds. The
 * new construction and port are watched before the old ones are released, and then they are
 * stored. The inspector is refreshed once at the end.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;

final class ConstructionFocusChange extends UiJob {

    private DisplayEntry source;

    private FocusTracker listener;

    ConstructionFocusChange(FocusTracker tracker,
            DisplayEntry entry) {
        listener=tracker;
        source=entry;
    }

    @Override
    public void run() {
        ActionContext dispatcher=source.getDispatcher();
        System.out.println("Current Dispatcher is "+listener.inspector.dispatcher);
        System.out.println("Construction focus changed to "+dispatcher);
        // The new dispatcher gets the element listener, update listener and change observer. The
        // observer is called once right away so it reflects the current changes without waiting
        // for the next notification.
        if (dispatcher!=listener.inspector.dispatcher) {
            listener.inspector.watch(dispatcher);
            dispatcher.construction.addElementListener(listener.inspector);
            dispatcher.construction.addUpdateListener(listener.inspector.updateListener);
            dispatcher.changes.addObserver(listener.observer);
            listener.observer.update(dispatcher.changes, null);
            // The old dispatcher is detached only after the new one is attached, and only when one
            // with a construction was set; on the first focus there is nothing to release.
            if (listener.inspector.dispatcher!=null &&
                    listener.inspector.dispatcher.construction!=null) {
                listener.inspector.dispatcher.construction.removeElementListener(listener.inspector);
                listener.inspector.dispatcher.construction.removeUpdateListener(listener.inspector.updateListener);
                listener.inspector.dispatcher.changes.deleteObserver(listener.observer);
                ConstructionObserver.cancelPending(listener.observer);
                listener.inspector.unwatch(listener.inspector.dispatcher);
            }
            listener.inspector.dispatcher=dispatcher;
            // the message is built but not logged
            new StringBuilder("changed construction to: ").append(dispatcher).toString();
        }
        de.telnetec.ports.Document port = source.getPort();
        if (port!=listener.inspector.port) {
            listener.inspector.watch(port);
            if (listener.inspector.port!=null)
                listener.inspector.unwatch(listener.inspector.port);
            listener.inspector.port = port;
            new StringBuilder("current port changed to: ").append(port).toString();
        }
        ElementEditor editor = source.getEditor();
        // The editor is reset before the new one is stored.
        if (editor!=listener.inspector.editor) {
            InspectorMode.resetEditor();
            listener.inspector.editor=editor;
        }
        listener.inspector.refresh();
    }
}
