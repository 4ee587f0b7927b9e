package cinderella.interaction;

/**
 * Something that handles a view's input: a mode of the toolbar or of a gesture.
 */
public interface Mode {
}
