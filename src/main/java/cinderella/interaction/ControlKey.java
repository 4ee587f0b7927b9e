package cinderella.interaction;

/**
 * A setting of a graph algorithm that can be read and changed through getValue and setValue.
 */
public interface ControlKey {

    /**
     * The number the algorithms switch on.
     */
    int getId();
}
