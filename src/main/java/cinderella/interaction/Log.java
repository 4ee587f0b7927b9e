package cinderella.interaction;

/**
 * The program's one logger; it writes to standard error.
 */
public final class Log {

    private static final Log log = new Log();

    private Log() {
    }

    public static Log getLog() {
        return log;
    }

    /**
     * Logs an exception nobody else handles.
     */
    public static void report(Throwable t) {
        log.error(t.toString(), t);
    }

    public final void error(String message) {
        System.err.println("ERROR " + message);
    }

    public final void error(String message, Throwable t) {
        error(message);
        t.printStackTrace();
    }
}
