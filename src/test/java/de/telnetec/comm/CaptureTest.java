/*
 * Records three action runs to a capture file named by a system property and checks the written
 * lines. It then replays the file and waits until the replayed actions have run in their recorded
 * order.
 */
package de.telnetec.comm;

import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.ports.*;

import java.nio.file.*;
import java.util.List;
import java.util.concurrent.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaptureTest {

    /**
     * Shared by every instance of the test actions; replay may run them off the test's thread,
     * hence the concurrent list and the latch.
     */
    static final List<String> performed = new CopyOnWriteArrayList<>();

    static final CountDownLatch three = new CountDownLatch(3);

    public static class Clear extends CinderellaAction {
        @Override
        public void perform(Document port, boolean extended) {
            performed.add(getKey() + " " + extended);
            three.countDown();
        }
    }

    public static class Shift extends Clear {
    }

    @Test
    void recordedActionsReplayInTheirOrder(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("demo.capture");
        // The property is set before any record call and cleared in finally, so it does not reach
        // other tests.
        System.setProperty("cinderella.capture.record", file.toString());
        try {
            ActionContext context = new ActionContext();
            assertTrue(CinderellaEvent.isRecording());
            new ActionRecord(context, new Shift(), false, null).record();
            new ActionRecord(context, new Clear(), true, null).record();
            new ActionRecord(context, new Shift(), true, null).record();
            List<String> lines = Files.readAllLines(file);
            assertEquals(3, lines.size());
            // Each line holds a number, the word action, the binary class name and the extended
            // flag.
            assertTrue(lines.get(0).matches("\\d+ action de.telnetec.comm.CaptureTest\\$Shift false"));

            new FileLoader(context, 10, 1500).replay(file.toUri().toURL());
            assertTrue(three.await(5, TimeUnit.SECONDS));
            // getKey yields the lower-cased simple class name, as the expected keys show.
            assertEquals(List.of("shift false", "clear true", "shift true"), performed);
        } finally {
            System.clearProperty("cinderella.capture.record");
        }
    }
}
