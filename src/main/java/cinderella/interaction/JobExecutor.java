/*
 * Runs jobs on a single background thread fed by queues that all share one lock. The queues are a
 * FIFO of plain jobs, a list of delayed jobs sorted by due time, and a FIFO of repaint requests. A
 * cache holds at most one pending repaint job per construction or port. Every enqueue or request
 * changes a queue under the lock and notifies the waiting worker. The remove methods take matching
 * jobs out of the current slot, the cache and the plain queue, and recycle them. The constructor
 * starts the thread at once.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.PortList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public final class JobExecutor {

    static final Log log=Log.getLog();

    Job head;

    Job tail;

    /**
     * Length of the head list: raised by enqueue, lowered by the removals, and read without the
     * lock by getCount.
     */
    int count;

    /**
     * Keyed by ActionContext or Document; its jobs are not in the head list.
     */
    Hashtable cache=new Hashtable();

    Job timedHead;

    RepaintRequest repaintHead;

    private RepaintRequest repaintTail;

    int repaintCount;

    final Object lock=new Object();

    Thread thread;

    private JobWorker worker;

    public boolean running=false;

    public JobExecutor() {
        startThread(null);
    }

    /**
     * Each start makes a new worker, so after restart the worker field refers to the new one; the
     * given job is handed to it.
     */
    private void startThread(Job job) {
        worker = new JobWorker(this, job);
        thread = new Thread(worker,"JobExecutor");
        thread.start();
    }

    public final void stop() {
        worker.stopped = true;
    }

    /**
     * A null job is ignored. next is reset because pooled jobs are reused and may still point into
     * an old list.
     */
    public final void enqueue(Job job) {
        if (job == null)
            return;
        synchronized (lock) {
            job.next=null;
            if (head==null) {
                head=job;
                tail=head;
            } else {
                tail.next=job;
                tail=job;
            }
            count++;
            lock.notify();
        }
    }

    /**
     * Insertion by due time puts the job before the first one whose due time is equal or later, so
     * ties put the newest first. For example, due times 100, 200, 200 plus a new 200 give 100,
     * new, 200, 200. A zero or negative delay makes the job due at once.
     */
    public final void enqueueDelayed(Job job, long delay) {
        synchronized (lock) {
            job.dueTime = System.currentTimeMillis()+delay;
            if (timedHead==null) {
                timedHead=job;
                job.next=null;
            } else {
                Job current = timedHead;
                Job prev = null;
                while (current!=null && current.dueTime<job.dueTime) {
                    prev=current;
                    current=current.next;
                }
                if (prev==null) {
                    job.next=timedHead;
                    timedHead=job;
                } else {
                    job.next=prev.next;
                    prev.next=job;
                }
            }
            lock.notify();
        }
    }

    public final void enqueueRepaint(RepaintRequest request) {
        synchronized (lock) {
            request.next=null;
            if (repaintHead==null) {
                repaintHead=request;
                repaintTail=request;
            } else {
                repaintTail.next=request;
                repaintTail=request;
            }
            repaintCount++;
            lock.notify();
        }
    }

    public final void requestRepaint(ActionContext dispatcher) {
        synchronized (lock) {
            // A construction that already has a cached repaint is not queued again, so repeated
            // requests merge into one until its entry leaves the cache.
            if (cache.get(dispatcher)==null) {
                cache.put(dispatcher, ConstructionRepaintJob.obtain(dispatcher));
                lock.notify();
            }
        }
    }

    public final void requestPortRepaint(de.telnetec.ports.Document port) {
        synchronized (lock) {
            // A port without a context is not queued; the stack trace shows the caller.
            if (port.context!=null) {
                if (cache.get(port)==null) {
                    cache.put(port, RepaintJob.obtain(port));
                    lock.notify();
                }
            } else {
                System.out.println("Requesting repaint for non-inited port");
                Thread.dumpStack();
            }
        }
    }

    /**
     * The text starts with the number of nodes walked and then the count field, followed by each
     * job's text and a comma.
     */
    public final String describe() {
        StringBuffer buf = new StringBuffer();
        int i = 0;
        Job job = head;
        while (job!=null) {
            buf.append(job.toString());
            buf.append(',');
            i++;
            job=job.next;
        }
        return new StringBuilder().append("#").append(i)
                .append("; ").append(count).append(": ").append(buf.toString())
                .toString();
    }

    public final void removeConstruction(ActionContext dispatcher) {
        synchronized (lock) {

            // Jobs for each port of the construction are removed first, then the construction's
            // own jobs.
            PortList ports = dispatcher.ports;

            if (ports!=null) {
                for (Iterator it = ports.getPorts().iterator(); it.hasNext();) {
                    de.telnetec.ports.Document port = (de.telnetec.ports.Document) 
                    it.next();
                    removeJobsFor(port);
                }
            }

            removeJobsFor(dispatcher);
            lock.notify();
        }
    }

    private void removeJobsFor(Object o) {
        System.out.println("Removing from repaint: "+o);
        // The running job is recycled and the worker's current slot cleared when it belongs to the
        // object.
        if (worker.current!=null &&
                worker.current.matches(o)) {
            worker.current.recycle();   
            JobWorker.setCurrent(worker, null);
        } 

        Job cached = (Job) cache.remove(o);

        if (cached!=null)
            cached.recycle();

        // Matching jobs at the front are removed first, so the following loop starts at a head
        // that does not match. The loop can then unlink through prev.next without a special case
        // for the head.
        while (head!=null && head.matches(o)) {
            count--;
            Job removed = head;
            head=head.next;
            removed.recycle();
        }

        Job prev=head;
        Job job=head;

        // prev advances only past kept jobs. For head B (kept) followed by C (match) and no more
        // jobs, B.next becomes null and tail becomes B.
        while (job!=null) {
            if (job.matches(o)) {
                prev.next=job.next;
                if (job==tail)
                    tail=prev;
                count--;
                job.recycle();
            } else {
                prev=job;
            }
            job=prev.next;
        }
    }

    public final void removePort(de.telnetec.ports.Document port) {
        synchronized (lock) {
            removeJobsFor(port);
            lock.notify();
        }
    }

    /**
     * Synchronized on the executor itself, not on lock. A new thread starts only when there is
     * none or it has died, and its worker gets the old worker's current job.
     */
    public final synchronized void restart() {
        if (thread==null || !thread.isAlive())
            startThread(worker.current);
    }

    public final void interrupt() {
        System.err.println("== INTERRUPT ==");
        thread.interrupt();
    }

    public final void removeAll(de.telnetec.ports.Document port, ActionContext dispatcher) {
        if (port!=null)
            removePort(port);
        if (dispatcher!=null)
            removeConstruction(dispatcher);
        worker.resume();
    }

    public final int getCount() {
        return count;
    }

    /**
     * Always clears the executor's thread field and returns null, whatever thread is passed.
     */
    static Thread clearThread(JobExecutor executor, Thread thread) {
        executor.thread = null;
        return null;
    }

    /**
     * Recycles every cached job and then empties the cache; it takes no lock itself.
     */
    static void clearCache(JobExecutor executor) {
        Enumeration enumeration = executor.cache.elements();
        while (enumeration.hasMoreElements()) {
            ((Job) enumeration.nextElement()).recycle();
        }
        executor.cache.clear();
    }

    /**
     * Clears only tail; head and count are left unchanged.
     */
    static Job clearTail(JobExecutor executor, Job job) {
        executor.tail = null;
        return null;
    }
}
