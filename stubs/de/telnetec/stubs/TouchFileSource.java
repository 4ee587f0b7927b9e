package de.telnetec.stubs;

import cinderella.interaction.CursorEvent;
import cinderella.interaction.TouchCursor;
import cinderella.interaction.TouchListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a touch device: replays a touch file to the registered listener on a thread of
 * its own. Each line is "&lt;wait ms&gt; add|update|remove &lt;id&gt; [&lt;x&gt; &lt;y&gt;]": after waiting, the finger
 * id is put down, moved or lifted at x, y (fractions of the screen, 0..1); lines starting with
 * # are comments. Named by the settings cinderella.touch.source and cinderella.touch.file.
 */
public final class TouchFileSource implements Runnable {

    private final TouchListener listener;

    private final String file;

    public TouchFileSource(TouchListener listener, String file) {
        this.listener = listener;
        this.file = file;
        new Thread(this, "TouchFileSource").start();
    }

    @Override
    public void run() {
        Map<Integer, TouchCursor> down = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null;) {
                String[] words = line.trim().split("\\s+");
                if (words.length < 3 || words[0].startsWith("#")) {
                    continue;
                }
                Thread.sleep(Long.parseLong(words[0]));
                int id = Integer.parseInt(words[2]);
                TouchCursor last = down.get(id);
                float x = words.length > 4 ? Float.parseFloat(words[3]) : last.getX();
                float y = words.length > 4 ? Float.parseFloat(words[4]) : last.getY();
                if (words[1].equals("add")) {
                    TouchCursor c = new TouchCursor(id, x, y, TouchCursor.ADDED);
                    down.put(id, c);
                    listener.onCursorAdded(new CursorEvent(c));
                    listener.addCursor(c);
                } else if (words[1].equals("update")) {
                    TouchCursor c = new TouchCursor(id, x, y, TouchCursor.UPDATED);
                    down.put(id, c);
                    listener.onCursorUpdated(new CursorEvent(c));
                    listener.updateCursor(c);
                } else {
                    TouchCursor c = new TouchCursor(id, x, y, TouchCursor.REMOVED);
                    down.remove(id);
                    listener.onCursorRemoved(new CursorEvent(c));
                    listener.removeCursor(c);
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
