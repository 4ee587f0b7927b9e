package cinderella.interaction;

/**
 * A repaint waiting in the JobExecutor's repaint queue; the worker runs each one once, in order.
 */
public abstract class RepaintRequest implements Runnable {

    RepaintRequest next;
}
