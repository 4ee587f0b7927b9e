/*
 * Bundles a view port's registration: the key, the dispatcher, the port and the owning window are
 * all fixed at construction, and the dispatcher, port and editor are answered as a DisplayEntry.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

/**
 * A view port registered with the application under its key, together with the window that owns
 * it.
 */
public final class PortRegistration implements DisplayEntry {

    private final Object key;

    private final ActionContext dispatcher;

    private final Document port;

    private final Object owner;

    private final ElementEditor editor;

    public PortRegistration(Object key, ActionContext dispatcher, Document port, Object owner) {
        this.key = key;
        this.dispatcher = dispatcher;
        this.port = port;
        this.owner = owner;
        // Each registration builds its own ElementEditor on its dispatcher once, so getEditor
        // returns the same editor for the registration's whole life.
        this.editor = new ElementEditor(dispatcher);
    }

    public Object getKey() {
        return key;
    }

    public Object getOwner() {
        return owner;
    }

    @Override
    public ActionContext getDispatcher() {
        return dispatcher;
    }

    @Override
    public Document getPort() {
        return port;
    }

    @Override
    public ElementEditor getEditor() {
        return editor;
    }
}
