package de.telnetec.comm;

import cinderella.interaction.ActionJob;
import cinderella.interaction.Log;

import de.telnetec.CindyApplet;
import de.telnetec.actions.CinderellaAction;
import de.telnetec.ports.ActionContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Replays a capture (see CinderellaEvent): its actions are queued on the job executor, each after
 * the delay recorded before it, kept between a least and a most delay.
 */
public final class FileLoader {

    private final ActionContext context;

    private final long minDelay, maxDelay;

    public FileLoader(ActionContext context, long minDelay, long maxDelay) {
        this.context = context;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    /**
     * Replays the capture file, given relative to the applet's page.
     */
    public final void load(CindyApplet applet, String file) {
        try {
            replay(applet.resolveUrl(file));
        } catch (MalformedURLException e) {
            Log.getLog().error("no capture " + file, e);
        }
    }

    /**
     * Reads the capture and queues its steps; a line that is not an action of a known class stops
     * the replay there.
     */
    public final void replay(URL capture) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(capture.openStream()))) {
            long due = 0;
            for (String line; (line = in.readLine()) != null;) {
                String[] words = line.trim().split(" ");
                due += Math.max(minDelay, Math.min(maxDelay, Long.parseLong(words[0])));
                CinderellaAction action = (CinderellaAction) Class.forName(words[2])
                        .getDeclaredConstructor().newInstance();
                action.context = context;
                ActionContext.jobs.enqueueDelayed(ActionJob.obtain(action, context.view,
                        Boolean.parseBoolean(words[3]), context), due);
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            Log.getLog().error("capture " + capture + " stops here", e);
        }
    }
}
