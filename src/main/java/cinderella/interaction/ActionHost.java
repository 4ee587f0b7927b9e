package cinderella.interaction;

/**
 * The work an undoable action runs after each change it makes, e.g. recomputing and repainting.
 */
public interface ActionHost {

    /**
     * @return whether the work succeeded
     */
    boolean execute();
}
