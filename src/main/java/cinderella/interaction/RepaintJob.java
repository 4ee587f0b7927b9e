package cinderella.interaction;

import de.telnetec.ports.ActionContext;

/**
 * Pooled job that repaints one port through its context.
 */
public final class RepaintJob extends Job {

    private static int maxQueued=10;
    
    private static ObjectPool pool=new ObjectPool(new RepaintJobFactory());

    private de.telnetec.ports.Document port;

    private RepaintJob() {}

    public static Job obtain(de.telnetec.ports.Document port) {
        RepaintJob job = (RepaintJob) pool.acquire();
        job.port=port;
        return job;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("RepaintJob[").append(port)
                .append(",").append(port.context).append("]").toString();
    }

    @Override
    public void run() {
        // Skipped once ActionContext.jobs holds maxQueued (10) or more FIFO jobs; at 10 queued
        // this repaint is dropped.
        if (ActionContext.jobs.getCount()<maxQueued) {
            port.context.repaint(port);
        }
    }

    @Override
    public void recycle() {
        // The port is cleared so a pooled instance holds no reference to it.
        port=null;
        pool.release(this);
    }

    @Override
    public boolean matches(Object o) {
        // A recycled job (port null) matches any object; otherwise it matches the port or the
        // port's context.
        return (port==null ||
                (o==port || port.context==o));
    }

    RepaintJob(byte unused) {
        this();
    }
}
