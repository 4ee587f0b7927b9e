/*
 * Collects an applet's attributes, param values and body text, writes them back out as applet
 * markup, and builds a Document port from the class named by the viewport param. The setters fill
 * three stores (attributes, params, body). toString, isCinderellaApplet, getSize and createPort
 * read from those stores. createPort loads the class by reflection and initializes the new port
 * with this container and the given dispatcher.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Dimension;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public final class AppletContainer implements AppletInfo {

    private static final Log log = Log.getLog();
    
    private Hashtable params=new Hashtable();

    private StringBuffer body=new StringBuffer(100);

    private Hashtable attributes=new Hashtable();

    private URL documentBase;

    public AppletContainer(URL url) {
        super();
        documentBase=url;
    }

    public final void setParam(String name, String value) {
        params.put(name,value);
    }

    /**
     * Attributes come out in Hashtable enumeration order, which is not insertion order, and each
     * one after the first starts on a new line. For example, code and width give <applet
     * code="..." NEWLINE width="...">, with each value put between double quotes as given.
     */
    private String openTag() {
        StringBuffer all = new StringBuffer();

        all.append("<applet ");
        boolean written=false;

        Enumeration keys = attributes.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) attributes.get(key);
            if (written)
                all.append(TextUtil.NEWLINE);
            all.append(key);
            all.append('=');
            all.append("\""+value+"\"");
            written=true;
        }
        all.append('>');
        return all.toString();
    }

    /**
     * Writes one self-closing param tag per entry, each followed by a newline, in Hashtable
     * enumeration order.
     */
    private static String paramTags(Hashtable params) {
        StringBuffer buf = new StringBuffer();
        Enumeration names = params.keys();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            buf.append("<param name=\"");
            buf.append(name);
            buf.append("\" value=\"");
            buf.append(params.get(name));
            buf.append("\" />");
            buf.append(TextUtil.NEWLINE);
        }
        return buf.toString();
    }

    @Override
    public String toString() {
        StringBuilder all=new StringBuilder("AppletContainer").append(TextUtil.NEWLINE);
        String text = openTag()+TextUtil.NEWLINE+paramTags(params)+
                body.toString()+"</applet>"+TextUtil.NEWLINE;
        all.append(text);
        return all.toString();
    }

    public final void appendBody(String s) {
        body.append(s);
    }

    /**
     * A null or empty name or value is ignored, so an attribute can't be cleared this way. A
     * non-empty value replaces any earlier one.
     */
    public final void setAttribute(final String name, final String value) {
        if (isNonEmpty(name) && isNonEmpty(value))
            attributes.put(name,value);
    }

    private static boolean isNonEmpty(String value) {
        return value!=null && !value.equals("");
    }

    /**
     * True only when the code attribute is exactly de.telnetec.CindyApplet and the viewport param
     * names a class that can be loaded and is a Document type.
     */
    public boolean isCinderellaApplet() {
        String code=(String) attributes.get("code");
        String viewport = viewportClass();
        if (code!=null &&
                code.equals("de.telnetec.CindyApplet") && 
                viewport!=null &&
                isPortClass(viewport))
            return true;
        return false;
    }

    private String viewportClass() {
        return (String) params.get("viewport");
    }

    /**
     * An unknown class name gives false instead of an exception. Class.forName also loads and
     * initializes the named class.
     */
    private static boolean isPortClass(String name) {
        new StringBuilder("is Cinderella port?  ").append(name).toString();
        try {
            return Document.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * new Integer(null) throws NumberFormatException, so a missing size falls back like a
     * malformed one. Both sizes fall back together: width "500" with height "abc" gives 400 by
     * 300, not 500 by 300.
     */
    @Override
    public Dimension getSize() {
        int w, h;
        try {
            w = new Integer((String) params.get("width")).intValue();
            h = new Integer((String) params.get("height")).intValue();
        } catch (NumberFormatException e) {
            w = 400;
            h = 300;
        }
        return new Dimension(w, h);
    }

    /**
     * Returns null when the viewport class can't be loaded, instantiated or accessed; init runs
     * only on a port that was created.
     */
    public Document createPort(ActionContext dispatcher) {
        Document port=null;
        String className=viewportClass();
        try {
            port = (Document) Class.forName(className).newInstance();
        } catch (InstantiationException ex) {
            AppletContainer.log.error("error: ", ex);
        } catch (IllegalAccessException ex) {
            AppletContainer.log.error("error: ", ex);
        } catch (ClassNotFoundException ex) {
            AppletContainer.log.error("error: ", ex);
            port=null;
        }
        if (port!=null)
            port.init(this, dispatcher);
        return port;
    }

    @Override
    public URL getDocumentBase() {
        return documentBase;
    }

    @Override
    public String getParam(String key) {
        return (String) params.get(key);
    }
}
