package cinderella.interaction;

/**
 * Work that a recorded action runs after its state change, e.g. to commit and repaint.
 */
public interface ActionHook extends ActionHost {

    /**
     * @return whether the work succeeded
     */
    boolean perform();

    @Override
    default boolean execute() {
        return perform();
    }
}
