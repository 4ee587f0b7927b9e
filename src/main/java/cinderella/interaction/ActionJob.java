/*
 * Pooled job that brings the document's window to the front and then performs a stored action on
 * that document. obtain takes an instance from a pool shared by all ActionJobs and fills all four
 * fields, run uses them, and recycle hands the instance back to the pool, where a later obtain
 * overwrites its fields.
 */
package cinderella.interaction;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Frame;

public final class ActionJob extends Job {

    private static ObjectPool pool=new ObjectPool(new ActionJobFactory());
    
    private CinderellaAction action;

    private ActionContext dispatcher;

    private Document port;

    private boolean redraw;

    private ActionJob() {
        super();
    }

    public static Job obtain(CinderellaAction action,
            Document port, boolean redraw, ActionContext dispatcher) {
        final ActionJob job = (ActionJob) pool.acquire();
        job.dispatcher=dispatcher;
        job.action=action;
        job.port=port;
        job.redraw=redraw;
        return job;
    }

    @Override
    public void run() {
        // A null port is allowed: the window step is skipped and the action still runs with a null
        // port.
        if (port!=null) {
            final Frame frame = SwingUtil.frameOf(port);
            if (frame!=null)
                WindowUtil.toFront(frame);
        }
        action.perform(port,redraw);
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    @Override
    public ActionContext getDispatcher() {
        return dispatcher;
    }

    ActionJob(byte unused) {
        this();
    }
}
