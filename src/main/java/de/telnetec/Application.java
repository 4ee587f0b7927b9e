package de.telnetec;

import cinderella.interaction.Command;
import cinderella.interaction.Config;
import cinderella.interaction.DisplayEntry;
import cinderella.interaction.FocusTracker;
import cinderella.interaction.Log;
import cinderella.interaction.MenuGroup;
import cinderella.interaction.Messages;
import cinderella.interaction.PortFrame;
import cinderella.interaction.PortRegistration;
import cinderella.interaction.Resources;
import cinderella.interaction.TuioEventHandler;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.comm.CinderellaEvent;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The desktop program: it opens a window on a new construction, with the toolbar and the menus
 * the configuration lists, and keeps the registry of the open views.
 */
public final class Application {

    private static Application instance;

    /**
     * Whether only one view window is open; touch positions are then taken relative to it.
     */
    public static boolean singleWindow = true;

    /** The registered views by key (their window). */
    public final Hashtable viewPortRegs = new Hashtable();

    final TopicTracker topics = new TopicTracker(this);

    private final ArrayList focusTrackers = new ArrayList();

    private PortRegistration currentTopic;

    private Application() {
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                instance = new Application();
                instance.start(args);
            }
        });
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * Opens the main window on an empty construction, or on the construction file named first
     * (e.g. examples/triangle.construction), and gives its view the configured modes.
     */
    private void start(String[] args) {
        ActionContext context = new ActionContext();
        context.modeFactory = new ModeFactory(context);
        PortFrame frame = openWindow(context, true);
        new SetDefaultModesTask(context, "euclidean").run();
        frame.selectMode(context.primaryMode.get());
        if (args.length > 0) {
            try {
                context.load(new File(args[0]).toURI().toURL());
            } catch (Exception e) {
                Log.report(e);
            }
        }
        TuioEventHandler.connect();
    }

    /**
     * Opens a window with a Euclidean view of the context and registers the view. The main
     * window gets the toolbar; every window gets the menus.
     */
    PortFrame openWindow(ActionContext context, boolean withToolbar) {
        Document port = new EuclideanPort();
        context.addPort(port);
        PortFrame frame = new PortFrame(Resources.getString("application.title"), port);
        if (context.frame == null) {
            context.frame = frame;
        }
        ArrayList modes = new ArrayList();
        if (withToolbar) {
            buildToolbar(frame, context, modes);
        }
        frame.setJMenuBar(buildMenus(frame, context, modes));
        frame.pack();
        frame.setLocationByPlatform(true);
        frame.setVisible(true);

        PortRegistration reg = new PortRegistration(frame, context, port, frame);
        viewPortRegs.put(frame, reg);
        topics.track(reg);
        singleWindow = viewPortRegs.size() == 1;
        return frame;
    }

    /**
     * Opens another view of the context, in a window of its own.
     */
    public void openView(ActionContext context) {
        openWindow(context, false);
    }

    /**
     * One toolbar row per row name in cinderella.toolbars, holding the buttons of the modes (and
     * actions) its key cinderella.toolbar.NAME lists. The modes made are collected.
     */
    private void buildToolbar(PortFrame frame, ActionContext context, ArrayList modes) {
        String[] rows = Config.get("cinderella.toolbars").trim().split("\\s+");
        for (int i = 0; i < rows.length; i++) {
            String specs = Config.get("cinderella.toolbar." + rows[i]);
            if (specs == null) {
                continue;
            }
            frame.addToolRow();
            String[] spec = specs.trim().split("\\s+");
            for (int j = 0; j < spec.length; j++) {
                JComponent button;
                if (Command.class.isAssignableFrom(classOf(spec[j]))) {
                    button = createAction(spec[j], context).createToolBarComponent(false);
                } else {
                    AbstractMode mode = context.modeFactory.createMode(spec[j], null);
                    if (mode == null) {
                        continue;
                    }
                    modes.add(mode);
                    button = mode.createButton(false);
                }
                if (button != null) {
                    frame.addTool(button);
                }
            }
        }
    }

    /**
     * The menus named in cinderella.menus, each holding the actions its key cinderella.menu.NAME
     * lists; the menu named "modes" holds the toolbar's modes.
     */
    private JMenuBar buildMenus(PortFrame frame, ActionContext context, ArrayList modes) {
        JMenuBar bar = new JMenuBar();
        String[] menus = Config.get("cinderella.menus").trim().split("\\s+");
        for (int i = 0; i < menus.length; i++) {
            MenuGroup menu = new MenuGroup(menus[i]);
            if (menus[i].equals("modes")) {
                if (modes.isEmpty()) {
                    continue;
                }
                for (Iterator it = modes.iterator(); it.hasNext();) {
                    AbstractMode mode = (AbstractMode) it.next();
                    String name = Messages.longName(mode.getModeKey());
                    menu.add(mode.createMenuItem(name != null ? name : mode.getModeName(), frame,
                            frame.getDocument()));
                }
            } else {
                String[] actions = Config.get("cinderella.menu." + menus[i]).trim().split("\\s+");
                for (int j = 0; j < actions.length; j++) {
                    menu.add(createAction(actions[j], context).getMenuItem(null, menu,
                            frame.getDocument()));
                }
            }
            bar.add(menu);
        }
        return bar;
    }

    private static Class classOf(String spec) {
        int open = spec.indexOf('(');
        try {
            return ModeFactory.classFor(open < 0 ? spec : spec.substring(0, open));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such tool: " + spec, e);
        }
    }

    private static CinderellaAction createAction(String spec, ActionContext context) {
        try {
            CinderellaAction action = (CinderellaAction) classOf(spec).getDeclaredConstructor()
                    .newInstance();
            action.context = context;
            return action;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create action " + spec, e);
        }
    }

    /**
     * Closes the window. Its view is unregistered when the window has gone; closing the last
     * view window ends the program.
     */
    public void closeWindow(Window window) {
        window.dispose();
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof PortFrame && frames[i].isDisplayable()) {
                return;
            }
        }
        ActionContext.jobs.stop();
        System.exit(0);
    }

    /**
     * Appends the event to the capture while recording is on.
     */
    public static void dispatchEvent(CinderellaEvent event) {
        event.record();
    }

    /**
     * @return the folder the program was started from: the folder of its jar, or its class
     *         folder
     */
    public static File getBaseDirectory() {
        try {
            File f = new File(Application.class.getProtectionDomain().getCodeSource().getLocation()
                    .toURI());
            return f.isFile() ? f.getParentFile() : f;
        } catch (URISyntaxException e) {
            return new File(System.getProperty("user.dir"));
        }
    }

    public Collection getDisplays() {
        return viewPortRegs.values();
    }

    /**
     * @return the view the user worked in last, else any open one, or null when none is open
     */
    public DisplayEntry getCurrentDisplay() {
        if (currentTopic != null || viewPortRegs.isEmpty()) {
            return currentTopic;
        }
        return (DisplayEntry) viewPortRegs.values().iterator().next();
    }

    /**
     * Makes the view the current one and tells the focus trackers.
     */
    public void setCurrentTopic(PortRegistration entry) {
        currentTopic = entry;
        if (entry != null) {
            for (Iterator it = focusTrackers.iterator(); it.hasNext();) {
                ((FocusTracker) it.next()).focusChanged(entry);
            }
        }
    }

    public void addFocusTracker(FocusTracker tracker) {
        focusTrackers.add(tracker);
        if (getCurrentDisplay() != null) {
            tracker.focusChanged(getCurrentDisplay());
        }
    }

    public void removeFocusTracker(FocusTracker tracker) {
        focusTrackers.remove(tracker);
    }

    /**
     * Stops following the view's window.
     */
    public void releaseEntry(PortRegistration entry) {
        topics.release(entry);
    }

    /**
     * A view that has gone stops being the current one.
     */
    public void viewRemoved(PortRegistration entry, boolean last) {
        if (currentTopic == entry) {
            topics.reset();
        }
    }
}
