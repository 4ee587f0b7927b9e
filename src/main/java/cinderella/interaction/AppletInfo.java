package cinderella.interaction;

import java.awt.Dimension;
import java.net.URL;

/**
 * What an applet element of a page tells its applet: its size, its page and its parameters.
 */
public interface AppletInfo {

    Dimension getSize();

    URL getDocumentBase();

    /**
     * @return the value of the param named key, or null
     */
    String getParam(String key);
}
