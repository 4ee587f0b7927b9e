package cinderella.interaction;

import de.telnetec.ports.ActionContext;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A window showing the HTML help pages; links are followed in the same window.
 */
public final class HelpBrowser extends JFrame implements HyperlinkListener {

    private static HelpBrowser browser;

    private final JEditorPane page = new JEditorPane();

    private final ActionContext context;

    private HelpBrowser(ActionContext context) {
        super(Resources.getLabel("help"));
        this.context = context;
        page.setEditable(false);
        page.addHyperlinkListener(this);
        getContentPane().add(new JScrollPane(page));
        setSize(640, 720);
    }

    /**
     * Shows the page in the help window, made on first use, on the UI thread; a page that cannot
     * be read is reported in the status line.
     */
    public static void show(final URL url, final ActionContext context) {
        SwingUtil.invokeLater(() -> {
            if (browser == null)
                browser = new HelpBrowser(context);
            browser.open(url);
            browser.setVisible(true);
            browser.toFront();
        });
    }

    private void open(URL url) {
        try {
            page.setPage(url);
        } catch (IOException e) {
            context.setStatus("cannot show " + url);
        }
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            open(e.getURL());
    }
}
