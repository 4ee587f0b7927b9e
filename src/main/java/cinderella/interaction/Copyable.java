package cinderella.interaction;

/**
 * Something whose state can be copied: into a new object, to or from another of its kind, and
 * compared with another.
 */
public interface Copyable {

    Copyable copy();

    void copyTo(Object target);

    void copyFrom(Object source);

    /**
     * @return whether source has the same state
     */
    boolean sameAs(Object source);
}
