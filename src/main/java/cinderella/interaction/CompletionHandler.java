package cinderella.interaction;

/**
 * Recomputes and redraws what an undoable action changed, each time it is done or undone.
 */
public interface CompletionHandler extends ActionHost {
}
