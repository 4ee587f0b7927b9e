package de.telnetec.strokes;

import cinderella.interaction.Log;
import cinderella.interaction.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window listing the stroke items of a stroke mode and which of them are selected. Its
 * configuration, the names of the selected items, is saved to a file in the user's home folder
 * and given back to the mode the next time it is bound.
 */
final class ScribbleInspector {
    private static final Log log = Log.getLog();
    static File configFile = new File(System.getProperty("user.home"), ".scribble.properties");
    private StrokeMode mode;
    private final JTextArea text = new JTextArea(6, 30);
    private JFrame frame;

    /**
     * Binding a mode gives it the saved selection, or its default flags when nothing is saved.
     */
    void setMode(StrokeMode mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        String saved = loadConfig().getProperty("strokes");
        List names = saved != null ? Arrays.asList(saved.split(",")) : null;
        StrokeItem[] items = mode.getStrokeItems();
        boolean[] flags = mode.getFlags();
        Vector selected = new Vector();
        for (int i = 0; i < items.length; i++) {
            if (names != null ? names.contains(items[i].getName()) : flags[i]) {
                selected.add(items[i]);
            }
        }
        mode.setStrokes(selected);
    }

    /**
     * Lists the mode's selectable items, marking those in the new selection.
     */
    void selectionChanged(Vector old, Vector now) {
        StringBuilder sb = new StringBuilder();
        StrokeItem[] items = mode.getStrokeItems();
        boolean[] selectable = mode.getSelectable();
        for (int i = 0; i < items.length; i++) {
            if (selectable[i]) {
                sb.append(now.contains(items[i]) ? "[x] " : "[ ] ").append(items[i].getName())
                        .append("  (").append(items[i].getPriority()).append(")\n");
            }
        }
        text.setText(sb.toString());
    }

    void show() {
        if (frame == null) {
            frame = new JFrame(Messages.get("scribble.inspector.title"));
            text.setEditable(false);
            frame.getContentPane().add(new JScrollPane(text));
            frame.pack();
        }
        frame.setVisible(true);
    }

    void saveConfig() {
        StringBuilder names = new StringBuilder();
        Vector strokes = mode.getStrokes();
        for (int i = 0; i < strokes.size(); i++) {
            names.append(i > 0 ? "," : "").append(((StrokeItem) strokes.elementAt(i)).getName());
        }
        Properties p = new Properties();
        p.setProperty("strokes", names.toString());
        try (OutputStream out = new FileOutputStream(configFile)) {
            p.store(out, null);
        } catch (IOException e) {
            log.error("cannot save " + configFile + ": " + e.getMessage());
        }
    }

    private static Properties loadConfig() {
        Properties p = new Properties();
        if (configFile.exists()) {
            try (InputStream in = new FileInputStream(configFile)) {
                p.load(in);
            } catch (IOException e) {
                log.error("cannot read " + configFile + ": " + e.getMessage());
            }
        }
        return p;
    }
}
