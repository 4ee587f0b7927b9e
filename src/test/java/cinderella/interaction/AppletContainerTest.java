/*
 * Builds an applet element from a page address, a code attribute and a viewport parameter, then
 * checks three things: the HTML it prints, whether it counts as this program's applet, and the
 * size it reads from its width and height parameters.
 */
package cinderella.interaction;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.net.URL;

import org.junit.jupiter.api.Test;

class AppletContainerTest {

    /**
     * Every element gets the same page address and an empty name attribute, so the tests differ
     * only in code and viewport; the expected HTML below has no name attribute at all.
     */
    private static AppletContainer element(String code, String viewport) throws Exception {
        AppletContainer c = new AppletContainer(new URL("file:/pages/demo.html"));
        c.setAttribute("code", code);
        c.setAttribute("name", "");
        c.setParam("viewport", viewport);
        return c;
    }

    @Test
    void rendersTheElementBackAsHtml() throws Exception {
        AppletContainer c = element("de.telnetec.CindyApplet", "de.telnetec.ports.Document");
        c.appendBody("No applets here.");
        String nl = TextUtil.NEWLINE;
        // The expected text puts the class name on its own line and each parameter as a
        // self-closed param tag on its own line, with body text right before the closing tag.
        assertEquals("AppletContainer" + nl + "<applet code=\"de.telnetec.CindyApplet\">" + nl
                + "<param name=\"viewport\" value=\"de.telnetec.ports.Document\" />" + nl
                + "No applets here.</applet>" + nl, c.toString());
    }

    @Test
    void onlyThisProgramsAppletWithAViewClassIsTaken() throws Exception {
        assertTrue(element("de.telnetec.CindyApplet", "de.telnetec.ports.Document").isCinderellaApplet());
        assertFalse(element("other.Applet", "de.telnetec.ports.Document").isCinderellaApplet());
        // This case has the right code but a viewport class that is not a view, so both conditions
        // must hold.
        assertFalse(element("de.telnetec.CindyApplet", "java.lang.String").isCinderellaApplet());
    }

    @Test
    void sizeComesFromWidthAndHeightElse400x300() throws Exception {
        AppletContainer c = element("de.telnetec.CindyApplet", "de.telnetec.ports.Document");
        c.setParam("width", "640");
        c.setParam("height", "480");
        assertEquals(new Dimension(640, 480), c.getSize());
        // A height that is not a number drops the whole size back to 400x300, so the valid width
        // of 640 is lost too.
        c.setParam("height", "x");
        assertEquals(new Dimension(400, 300), c.getSize());
    }
}
