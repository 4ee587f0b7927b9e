package cinderella.interaction;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * The loop of the JobExecutor's thread. Each turn takes one piece of work, in this order: a
 * delayed job that is due, the head of the repaint queue, one of the cached (coalesced) repaint
 * jobs, the head of the FIFO queue; so a repaint asked for by a job runs before the next job
 * (RepaintJob skips it while many jobs wait). With nothing to do the worker waits until notified
 * or until the next delayed job is due. A job runs outside the lock and is recycled after it has
 * run, unless the executor dropped it meanwhile (then current is null).
 */
final class JobWorker implements Runnable {

    private final JobExecutor executor;

    /** The job being run; handed in at start when a dead worker is restarted. */
    Job current;

    volatile boolean stopped;

    JobWorker(JobExecutor executor, Job job) {
        this.executor = executor;
        current = job;
    }

    /**
     * Wakes the worker, e.g. after queues were changed.
     */
    final void resume() {
        synchronized (executor.lock) {
            executor.lock.notify();
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            Job job;
            RepaintRequest request = null;
            synchronized (executor.lock) {
                job = current;
                if (job == null && executor.timedHead != null
                        && executor.timedHead.dueTime <= System.currentTimeMillis()) {
                    job = executor.timedHead;
                    executor.timedHead = job.next;
                }
                if (job == null && executor.repaintHead != null) {
                    request = executor.repaintHead;
                    executor.repaintHead = request.next;
                    executor.repaintCount--;
                } else if (job == null && !executor.cache.isEmpty()) {
                    job = (Job) executor.cache.remove(executor.cache.keys().nextElement());
                } else if (job == null && executor.head != null) {
                    job = executor.head;
                    executor.head = job.next;
                    if (executor.head == null) {
                        JobExecutor.clearTail(executor, null);
                    }
                    executor.count--;
                }
                if (job == null && request == null) {
                    await();
                    continue;
                }
                current = job;
            }
            executor.running = true;
            try {
                if (request != null) {
                    request.run();
                } else if (job instanceof UiJob) {
                    EventQueue.invokeAndWait(job);
                } else {
                    job.run();
                }
            } catch (InvocationTargetException e) {
                JobExecutor.log.error("job failed: " + job, e.getCause());
            } catch (InterruptedException e) {
                JobExecutor.log.error("job interrupted: " + job, e);
            } catch (RuntimeException e) {
                JobExecutor.log.error("job failed: " + job, e);
            } finally {
                executor.running = false;
            }
            synchronized (executor.lock) {
                if (job != null && current == job) {
                    job.recycle();
                    current = null;
                }
            }
        }
        synchronized (executor.lock) {
            JobExecutor.clearCache(executor);
        }
        JobExecutor.clearThread(executor, null);
    }

    /**
     * Callers hold the lock. Waits for a notify, or until the first delayed job is due.
     */
    private void await() {
        long wait = 0;
        if (executor.timedHead != null) {
            wait = Math.max(1, executor.timedHead.dueTime - System.currentTimeMillis());
        }
        try {
            executor.lock.wait(wait);
        } catch (InterruptedException e) {
            // JobExecutor.interrupt only wakes the worker
        }
    }

    /**
     * Sets the worker's current job, e.g. to null when the executor has dropped it.
     */
    static Job setCurrent(JobWorker worker, Job job) {
        worker.current = job;
        return job;
    }
}
