/*
 * Keeps one scribble inspector per construction context, made on the first request for that
 * context and then handed back on every later one.
 */
package de.telnetec.strokes;

import de.telnetec.ports.ActionContext;

import java.util.Hashtable;

/**
 * One scribble inspector per construction context, made on first use.
 */
final class ScribbleInspectors {
    private static final Hashtable inspectors = new Hashtable();

    private ScribbleInspectors() {
    }

    /**
     * The method is synchronized, so two threads asking for a new context at once still share one
     * inspector; entries are never removed.
     */
    static synchronized ScribbleInspector get(ActionContext context) {
        ScribbleInspector inspector = (ScribbleInspector) inspectors.get(context);
        if (inspector == null) {
            inspector = new ScribbleInspector();
            inspectors.put(context, inspector);
        }
        return inspector;
    }
}
