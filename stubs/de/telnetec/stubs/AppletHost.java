/*
 * Shows the first applet element of an HTML page in a Swing window, serving as the applet's stub
 * and context; show must run before appletResize or showStatus, which use the frame it creates.
 */
package de.telnetec.stubs;

import cinderella.interaction.AppletContainer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

/**
 * Stand-in for a browser's applet support (the JDK has no applet viewer): reads the first applet
 * element of an HTML page, gives the applet its stub and context, shows it in a window and starts
 * it. Like the old viewer, the element's attributes (code, width, height ...) can also be read as
 * parameters. Usage: AppletHost page.html
 */
public final class AppletHost implements AppletStub, AppletContext {

    private static final Pattern APPLET =
            Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);

    private static final Pattern ATTRIBUTE =
            Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>/]+))");

    private final AppletContainer element;

    private final URL page;

    private Applet applet;

    private JFrame frame;

    private final Map<String, InputStream> streams = new HashMap<>();

    /**
     * Reads the first applet element of the page.
     */
    AppletHost(URL page, String html) {
        this.page = page;
        element = new AppletContainer(page);
        Matcher m = APPLET.matcher(html);
        if (!m.find()) {
            throw new IllegalArgumentException("no applet element in " + page);
        }
        for (Map.Entry<String, String> a : attributes(m.group(1)).entrySet()) {
            element.setAttribute(a.getKey(), a.getValue());
            element.setParam(a.getKey(), a.getValue());
        }
        Matcher p = PARAM.matcher(m.group(2));
        while (p.find()) {
            Map<String, String> a = attributes(p.group(1));
            element.setParam(a.get("name"), a.get("value"));
        }
        element.appendBody(p.replaceAll("").trim());
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> result = new HashMap<>();
        Matcher m = ATTRIBUTE.matcher(tag);
        while (m.find()) {
            String v = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            result.put(m.group(1).toLowerCase(), v);
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        URL page = new File(args[0]).toURI().toURL();
        String html;
        try (InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        new AppletHost(page, html).show();
    }

    /**
     * Makes the applet the element names, and shows and starts it.
     */
    final void show() throws ReflectiveOperationException {
        System.out.println(element);
        if (!element.isCinderellaApplet()) {
            throw new IllegalArgumentException("not an applet of this program: " + element);
        }
        applet = (Applet) Class.forName(element.getParam("code")).getDeclaredConstructor().newInstance();
        applet.setStub(this);
        frame = new JFrame(page.getFile());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.setPreferredSize(element.getSize());
        applet.init();
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    // AppletStub

    @Override
    public boolean isActive() {
        // Always true here, whereas a browser reports an applet active only between start and
        // stop.
        return true;
    }

    @Override
    public URL getDocumentBase() {
        return page;
    }

    @Override
    public URL getCodeBase() {
        // Gives the page itself, where a browser gives the base URL of the applet's code.
        return page;
    }

    @Override
    public String getParameter(String name) {
        return element.getParam(name);
    }

    @Override
    public AppletContext getAppletContext() {
        return this;
    }

    @Override
    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
    }

    // AppletContext

    @Override
    public AudioClip getAudioClip(URL url) {
        // Always null in this stub, unlike a browser, which loads the clip.
        return null;
    }

    @Override
    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    @Override
    public Applet getApplet(String name) {
        return name.equals(applet.getName()) ? applet : null;
    }

    @Override
    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    @Override
    public void showDocument(URL url) {
        try {
            Desktop.getDesktop().browse(url.toURI());
        } catch (Exception e) {
            System.out.println("show document: " + url);
        }
    }

    @Override
    public void showDocument(URL url, String target) {
        showDocument(url);
    }

    @Override
    public void showStatus(String status) {
        // Goes to the window title, not a browser's status line.
        frame.setTitle(status);
    }

    @Override
    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    @Override
    public InputStream getStream(String key) {
        return streams.get(key);
    }

    @Override
    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}
