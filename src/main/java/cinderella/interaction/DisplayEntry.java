package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

/**
 * One open view: its construction's context, its port and the editor that applies the
 * inspector's changes in it.
 */
public interface DisplayEntry {

    ActionContext getDispatcher();

    Document getPort();

    ElementEditor getEditor();
}
