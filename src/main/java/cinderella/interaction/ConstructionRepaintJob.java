/*
 * Hands out repaint jobs from a pool: obtain binds a pooled job to a dispatcher, run repaints that
 * dispatcher's ports, and recycle unbinds the job and returns it to the pool so a later obtain can
 * reuse it.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;

/**
 * Pooled job that repaints every port of one dispatcher.
 */
final class ConstructionRepaintJob extends Job {

    private static final ObjectPool pool = new ObjectPool(ConstructionRepaintJob::new);

    private ActionContext dispatcher;

    static Job obtain(ActionContext dispatcher) {
        ConstructionRepaintJob job = (ConstructionRepaintJob) pool.acquire();
        job.dispatcher = dispatcher;
        return job;
    }

    @Override
    public void run() {
        dispatcher.ports.repaintPorts();
    }

    @Override
    public ActionContext getDispatcher() {
        return dispatcher;
    }

    @Override
    public void recycle() {
        // Cleared before release so an idle pooled job keeps no context reachable.
        dispatcher = null;
        pool.release(this);
    }

    @Override
    public String toString() {
        return "ConstructionRepaintJob[" + dispatcher + "]";
    }
}
