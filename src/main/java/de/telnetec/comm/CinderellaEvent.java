package de.telnetec.comm;

import cinderella.interaction.Config;
import cinderella.interaction.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * An event of the program that can be recorded. Recording is on when the setting
 * cinderella.capture.record names a capture file: every event then dispatched is appended to it
 * as one line, "&lt;milliseconds since the previous event&gt; &lt;the event's own text&gt;".
 */
public abstract class CinderellaEvent {

    private static PrintWriter capture;

    private static long last;

    /**
     * @return whether recording is on; the capture is opened when first asked for
     */
    public static synchronized boolean isRecording() {
        String file = Config.get("cinderella.capture.record");
        if (capture == null && file != null) {
            try {
                capture = new PrintWriter(new FileWriter(file));
                last = System.currentTimeMillis();
            } catch (IOException e) {
                Log.getLog().error("cannot record to " + file, e);
            }
        }
        return capture != null;
    }

    /**
     * @return the event as the text of one capture line
     */
    protected abstract String toCaptureText();

    /**
     * Appends the event to the capture, when recording is on.
     */
    public final void record() {
        synchronized (CinderellaEvent.class) {
            if (isRecording()) {
                long now = System.currentTimeMillis();
                capture.println((now - last) + " " + toCaptureText());
                capture.flush();
                last = now;
            }
        }
    }
}
