package cinderella.interaction;

import de.telnetec.Application;

/**
 * Opens the inspector for the application, making it on first use.
 */
final class InspectorLauncher implements Runnable {

    private final Application app;

    InspectorLauncher(Application app, int page) {
        this.app = app;
    }

    @Override
    public void run() {
        if (InspectorMode.instance == null)
            InspectorMode.instance = new InspectorMode(app);
        InspectorMode.instance.activate();
    }
}
