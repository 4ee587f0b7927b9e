package cinderella.interaction;

import de.telnetec.ports.ActionContext;

/**
 * A unit of work for the JobExecutor's worker thread. Jobs are chained through next while they
 * wait in a queue; a delayed job is due at dueTime (milliseconds). After a job has run, or when
 * it is dropped, the worker calls recycle so pooled jobs can return to their pool.
 */
public abstract class Job implements Runnable {

    Job next;

    long dueTime;

    /**
     * @return the dispatcher the job works for, or null
     */
    public ActionContext getDispatcher() {
        return null;
    }

    /**
     * @return whether the job belongs to o (a dispatcher, port or view) and goes when o is closed
     */
    public boolean matches(Object o) {
        return o != null && o == getDispatcher();
    }

    public abstract void recycle();
}
