package cinderella.interaction;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telnetec.ports.ActionContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for the job executor: a marker job queued last runs after every job queued before it. */
public final class Jobs {

    private Jobs() {
    }

    public static void awaitQueued() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ActionContext.jobs.enqueue(new Task() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
