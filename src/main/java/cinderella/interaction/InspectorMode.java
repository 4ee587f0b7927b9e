/*
 * Inspector panel, kept as one shared instance, that shows the elements of the focused
 * construction. showInspector creates the instance on first use and activates it. deactivate drops
 * its watches, its element listener and its focus tracker, and clears the construction and port it
 * follows. handleChange and handleUpdate add and remove panel entries as the construction reports
 * them, then refresh.
 */
package cinderella.interaction;

import de.telnetec.Application;
import de.telnetec.api.ElementListener;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

import java.util.Collection;
import java.util.Iterator;

public final class InspectorMode extends ElementPanel implements ElementListener {
    
    static final Log log = Log.getLog();
    
    /**
     * Created lazily by showInspector; until then hideInspector does nothing and
     * isInspectorShowing returns false.
     */
    static InspectorMode instance;

    ActionContext dispatcher;

    de.telnetec.ports.Document port;

    ElementEditor editor;

    Application app;

    FocusTracker listener = new FocusTracker(this, (byte) 0);

    public InspectorMode(Application app) {
        super(new int[] {0, 1, 2, 3, 6, 13, 11, 12, 14, 4, 20, 15}, "inspector");
        this.app=app;
    }

    @Override
    protected void attach(MainPanel main, ModeDescriptor mode, EvaluationContext context) {
        main.schedule(new InspectorSetup(this, mode, context));
    }

    public static void showInspector() {
        if (instance == null) {
            instance = new InspectorMode(Application.getInstance());
        }
        instance.activate();
    }

    public static boolean isInspectorShowing() {
        return instance != null && instance.frame.isShowing();
    }

    @Override
    protected void activate() {
        // Activation work is queued with invokeLater, so it does not run inside this call.
        SwingUtil.invokeLater(new InspectorActivation(this));
        super.activate();
    }

    public static void hideInspector() {
        if (instance!=null)
            instance.deactivate();
    }

    @Override
    protected void deactivate() {
        // The unwatch calls use the current values, so they must come before dispatcher and port
        // are set to null. The editor and app fields are left as they are.
        unwatch(dispatcher);
        unwatch(port);
        unwatch(app);
        if (dispatcher!=null)
            dispatcher.construction.removeElementListener(this);
        app.removeFocusTracker(listener);
        dispatcher=null;
        port=null;
        super.deactivate();        
    }

    @Override
    public void handleChange(Collection all, Collection added, Collection removed) {
        // Additions are handled before removals, so an element reported in both collections ends
        // up removed; the all collection is not read.
        for (Iterator it = added.iterator(); it.hasNext();) {
            PGElement element = (PGElement) it.next();
            addElement(element);
        }

        for (Iterator it = removed.iterator(); it.hasNext();) {
            PGElement element = (PGElement) it.next();
            removeElement(element);
        }

        refresh();
    }

    @Override
    public void handleUpdate(Collection updated, Collection added, Collection removed) {
        // Updates are treated like structural changes; the updated collection arrives as all, which
        // handleChange does not read.
        handleChange (updated, added, removed);
    }

    public static void showFor(final Application app, int type) {
        SwingUtil.invokeLater(new InspectorLauncher(app, 0));
    }

}
