package cinderella.interaction;

import java.io.IOException;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The texts of the program, from messages.properties on the class path: plain keys, and for an
 * action or mode key K the label "K.label", tooltip "K.tooltip" and icon path "K.icon".
 */
public final class Resources {

    private static final Resources resources = new Resources();

    private final Properties texts = new Properties();

    private Resources() {
        try (InputStream in = Resources.class.getResourceAsStream("/messages.properties")) {
            texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.report(e);
        }
    }

    /**
     * @return the loaded texts
     */
    public static Resources get() {
        return resources;
    }

    /**
     * @return the text of key, or null when there is none
     */
    static String lookup(String key) {
        return resources.texts.getProperty(key);
    }

    /**
     * @return the text of key, or the key itself when there is none
     */
    public static String getString(String key) {
        String s = lookup(key);
        return s == null ? key : s;
    }

    public static String getLabel(String key) {
        return getString(key + ".label");
    }

    /**
     * @return the tooltip of key, or null when there is none
     */
    public static String getToolTip(String key) {
        return lookup(key + ".tooltip");
    }

    /**
     * @return the icon whose class path location "K.icon" names, or null
     */
    public static Icon getIcon(String key) {
        String path = lookup(key + ".icon");
        URL url = path == null ? null : Resources.class.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /**
     * @return the help page of topic below base: "topic.html", or "topic/baseName" when a base
     *         name is given; when base has no such file, the page shipped on the class path in
     *         the folder of root.help
     */
    public static URL resolveHelpUrl(URL base, String topic, String baseName)
            throws MalformedURLException {
        String page = baseName == null || baseName.isEmpty() ? topic + ".html" : topic + "/" + baseName;
        if (base != null && new File(new URL(base, page).getPath()).exists()) {
            return new URL(base, page);
        }
        String root = getString("root.help");
        root = root.substring(0, root.lastIndexOf('/') + 1);
        while (root.startsWith("/")) {
            root = root.substring(1);
        }
        return Resources.class.getResource("/" + root + page);
    }
}
