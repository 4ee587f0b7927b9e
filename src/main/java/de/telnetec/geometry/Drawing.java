package de.telnetec.geometry;

import cinderella.interaction.Log;

import de.telnetec.ports.ActionContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The drawing a context shows: the file it was loaded from, if any, and the hint that file offers
 * the user in a line "# hint: text".
 */
public final class Drawing {

    private static final String HINT = "# hint:";

    private final ActionContext context;

    private final URL source;

    private String hint;

    /**
     * A file that cannot be read gives no hint.
     */
    public Drawing(ActionContext context, URL source) {
        this.context = context;
        this.source = source;
        if (source == null)
            return;
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(source.openStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null && hint == null; line = in.readLine()) {
                if (line.startsWith(HINT))
                    hint = line.substring(HINT.length()).trim();
            }
        } catch (IOException e) {
            hint = null;
        }
    }

    public boolean hasHint() {
        return hint != null && hint.length() > 0;
    }

    /**
     * The hint appears in the status line of the drawing's window.
     */
    public void showHint() {
        context.setStatus(hint);
    }

    /**
     * Back to the start: the construction is cleared and, for a loaded drawing, loaded again;
     * nothing from before can be undone.
     */
    public void reinitialize() {
        context.clearAll();
        context.history.clear();
        if (source == null)
            return;
        try {
            context.load(source);
        } catch (Exception e) {
            Log.report(e);
        }
    }
}
