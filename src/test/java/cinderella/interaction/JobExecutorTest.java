/*
 * Checks the executor's single worker thread, named JobExecutor: queued jobs run there in order, a
 * failing job does not stop later ones, delayed jobs run by due time, and removePort drops queued
 * jobs whose appliesTo matches the port. Each Probe writes name@thread into a shared list and
 * counts down its own latch, so the test waits for the worker instead of sleeping.
 */
package cinderella.interaction;

import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.ports.Document;

import java.util.List;
import java.util.concurrent.*;

import org.junit.jupiter.api.Test;

class JobExecutorTest {

    private final JobExecutor jobs = new JobExecutor();

    /**
     * The worker thread writes to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();

    /** Notes its name and thread when run; belongs to owner. */
    private final class Probe extends Task {
        final String name;
        final Object owner;
        final CountDownLatch done = new CountDownLatch(1);

        Probe(String name, Object owner) {
            this.name = name;
            this.owner = owner;
        }

        @Override
        public boolean appliesTo(Object sender) {
            // The owner is compared by identity, so removePort matches only the exact object it
            // was given.
            return sender == owner;
        }

        @Override
        public void run() {
            ran.add(name + "@" + Thread.currentThread().getName());
            done.countDown();
        }
    }

    @Test
    void queuedJobsRunOnTheWorkerInOrder() throws InterruptedException {
        Probe last = new Probe("b", null);
        jobs.enqueue(new Probe("a", null));
        jobs.enqueue(new Task() {
            @Override
            public void run() {
                throw new IllegalStateException("a failing job does not stop the worker");
            }
        });
        jobs.enqueue(last);
        // Waiting on the last probe is enough because jobs run in queue order; the failing job in
        // between adds nothing to ran.
        assertTrue(last.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("a@JobExecutor", "b@JobExecutor"), ran);
        assertEquals(0, jobs.getCount());
    }

    @Test
    void delayedJobsRunWhenDueInTimeOrder() throws InterruptedException {
        long start = System.currentTimeMillis();
        Probe late = new Probe("late", null);
        // The delayed jobs are queued out of time order, the 300 ms job first and the 150 ms job
        // second. The immediate job runs first, then early at about 150 ms, then late at 300 ms or
        // later.
        jobs.enqueueDelayed(late, 300);
        jobs.enqueueDelayed(new Probe("early", null), 150);
        jobs.enqueue(new Probe("now", null));
        assertTrue(late.done.await(5, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertEquals(List.of("now@JobExecutor", "early@JobExecutor", "late@JobExecutor"), ran);
    }

    @Test
    void removePortDropsTheJobsOfThatPort() throws InterruptedException {
        Document port = new Document(), other = new Document();
        CountDownLatch busy = new CountDownLatch(1), hold = new CountDownLatch(1);
        // This job holds the worker until hold is released, so the three probes below stay in the
        // queue while removePort runs.
        jobs.enqueue(new Task() {
            @Override
            public void run() {
                busy.countDown();
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        Probe kept = new Probe("kept", other);
        jobs.enqueue(new Probe("dropped", port));
        jobs.enqueue(kept);
        jobs.enqueue(new Probe("dropped too", port));
        jobs.removePort(port);
        // Of the three queued probes, the two owned by port are dropped, leaving one.
        assertEquals(1, jobs.getCount());
        hold.countDown();
        // Releasing hold lets the worker finish the blocking job and then run the one probe that
        // is left.
        assertTrue(kept.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("kept@JobExecutor"), ran);
    }
}
