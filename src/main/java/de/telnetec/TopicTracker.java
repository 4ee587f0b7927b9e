/*
 * Listens on the windows that own registered view ports. Activating a window queues an EntryFilter
 * for its port. Closing one queues a RemoveViewPortTask when another registered port shares its
 * dispatcher context, and an UnregisterViewPortTask otherwise. Windows are matched to ports by
 * scanning the application's viewPortRegs, and all work is queued on ActionContext.jobs instead of
 * being done in the event handler.
 */
package de.telnetec;

import cinderella.interaction.PortRegistration;

import de.telnetec.ports.ActionContext;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

/**
 * Follows the view windows of the application: the activated one becomes the current topic, and
 * a closed one's port is taken back, with its construction when no other view shows it.
 */
final class TopicTracker extends WindowAdapter {

    final Application application;

    TopicTracker(Application application) {
        this.application = application;
    }

    /**
     * The port's owner must be a Window, or the cast fails; this one listener serves every tracked
     * window.
     */
    void track(PortRegistration reg) {
        ((Window) reg.getOwner()).addWindowListener(this);
    }

    void release(PortRegistration reg) {
        ((Window) reg.getOwner()).removeWindowListener(this);
    }

    void reset() {
        ActionContext.jobs.enqueue(new ResetTask(this));
    }

    @Override
    public void windowActivated(WindowEvent e) {
        PortRegistration reg = find(e.getWindow());
        if (reg != null)
            ActionContext.jobs.enqueue(new EntryFilter(this, reg));
    }

    @Override
    public void windowClosed(WindowEvent e) {
        PortRegistration reg = find(e.getWindow());
        // A window with no registration, such as one already released, is ignored.
        if (reg == null)
            return;
        ActionContext context = reg.getDispatcher();
        // While another view still uses this context, only this port is removed; the last view to
        // close unregisters it.
        if (sharesContext(reg))
            ActionContext.jobs.enqueue(new RemoveViewPortTask(application, reg, context));
        else
            ActionContext.jobs.enqueue(new UnregisterViewPortTask(application, reg, context));
    }

    private PortRegistration find(Window w) {
        // A linear scan by window identity; the first registration owned by w is returned.
        for (Iterator it = application.viewPortRegs.values().iterator(); it.hasNext();) {
            PortRegistration reg = (PortRegistration) it.next();
            if (reg.getOwner() == w)
                return reg;
        }
        return null;
    }

    /**
     * Whether another registered view shows the same construction.
     */
    boolean sharesContext(PortRegistration reg) {
        for (Iterator it = application.viewPortRegs.values().iterator(); it.hasNext();) {
            PortRegistration other = (PortRegistration) it.next();
            // Dispatchers compare by identity, and reg itself is skipped, so a lone view gives
            // false.
            if (other != reg && other.getDispatcher() == reg.getDispatcher())
                return true;
        }
        return false;
    }
}
