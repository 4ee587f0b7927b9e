package cinderella.interaction;

/**
 * Work for the event dispatch thread, given to UiThread.invoke.
 */
public abstract class UiTask implements Runnable {

    public abstract void perform();

    @Override
    public final void run() {
        perform();
    }
}
