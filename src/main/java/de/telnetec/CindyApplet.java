package de.telnetec;

import cinderella.interaction.AppletContainer;
import cinderella.interaction.Resources;

import de.telnetec.actions.Restart;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.CustomControl;
import de.telnetec.ports.Document;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JButton;

/**
 * The program as an applet on a page. Its parameters: viewport (the class of its view, a
 * Document), width and height, file (a construction to load) and capture (a capture to replay
 * once it has started). Its control strip holds the modes of cinderella.applet.toolbar, a Restart
 * and an About button.
 */
public class CindyApplet extends Applet {

    private static final String[] PARAMS = {"viewport", "width", "height", "file", "capture"};

    public ActionContext context;

    String captureFile;

    private Document port;

    private final CustomControl controls = new CustomControl();

    /** Shown beside the modes of the control strip: the Restart and About buttons. */
    private final Container extras = new Container();

    /**
     * Builds the view the page asks for and queues InitJob and StartJob.
     */
    @Override
    public void init() {
        AppletContainer page = new AppletContainer(getDocumentBase());
        page.setAttribute("code", getClass().getName());
        for (String key : PARAMS) {
            if (getParameter(key) != null) {
                page.setParam(key, getParameter(key));
            }
        }
        captureFile = getParameter("capture");
        context = new ActionContext();
        context.modeFactory = new ModeFactory(context);
        context.appletContext = getAppletContext();
        port = page.createPort(context);
        setLayout(new BorderLayout());
        Restart restart = new Restart();
        restart.context = context;
        JButton about = new JButton(Resources.getLabel("about"));
        about.addActionListener(e -> new AboutBox(this).setVisible(true));
        extras.setLayout(new FlowLayout());
        extras.add(restart.createToolBarComponent(false));
        extras.add(about);
        add(controls, BorderLayout.NORTH);
        add(port, BorderLayout.CENTER);
        setSize(page.getSize());
        ActionContext.jobs.enqueue(new InitJob(this));
        ActionContext.jobs.enqueue(new StartJob(this));
    }

    /**
     * Gives the view its modes and the control strip its buttons; with load, the construction
     * file of the page is loaded too.
     */
    final void setUp(boolean load) {
        new SetDefaultModesTask(context, "applet").run();
        controls.initialize(this, context, extras);
        if (load && getParameter("file") != null) {
            new LoadFileTask(this, getParameter("file")).run();
        }
    }

    /**
     * Makes this applet's view the one its context works on.
     */
    final void preparePort() {
        context.view = port;
    }

    /**
     * Deactivates the current mode.
     */
    @Override
    public void stop() {
        AbstractMode mode = context.primaryMode.get();
        if (mode != null) {
            mode.deactivate();
        }
    }

    final void log(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    /**
     * @return location resolved against the applet's page
     */
    public final URL resolveUrl(String location) throws MalformedURLException {
        return new URL(getDocumentBase(), location);
    }

    /**
     * Queues a RestartJob for the context's applets (it restarts every applet of the page that
     * shares the context).
     */
    public static void restart(ActionContext context) {
        for (Enumeration<?> e = context.appletContext.getApplets(); e.hasMoreElements();) {
            Object applet = e.nextElement();
            if (applet instanceof CindyApplet && ((CindyApplet) applet).context == context) {
                ActionContext.jobs.enqueue(new RestartJob((CindyApplet) applet));
                return;
            }
        }
    }
}
