package cinderella.interaction;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's configuration: the keys of config.properties on the class path, each of which a
 * system property of the same name overrides (e.g. -Dcinderella.channel.peer=127.0.0.1:7531).
 */
public final class Config {

    private static final Properties props = new Properties();

    private static boolean loaded;

    private Config() {
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try (InputStream in = Config.class.getResourceAsStream("/config.properties")) {
            props.load(in);
        } catch (IOException e) {
            Log.report(e);
        }
    }

    /**
     * @return the value of key, or null when it is not set
     */
    public static String get(String key) {
        load();
        return System.getProperty(key, props.getProperty(key));
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }
}
