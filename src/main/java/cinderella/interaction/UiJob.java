package cinderella.interaction;

/**
 * A task that touches Swing components: the worker hands it to the event dispatch thread and
 * waits until it has run there.
 */
public abstract class UiJob extends Task {
}
