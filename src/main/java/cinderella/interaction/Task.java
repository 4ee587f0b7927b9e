package cinderella.interaction;

/**
 * A job that is made for one use and is not pooled.
 */
public abstract class Task extends Job {

    /**
     * @return whether the task belongs to the sender (a dispatcher, port, handler ...); a task
     *         that belongs to nobody is never dropped
     */
    public boolean appliesTo(Object sender) {
        return false;
    }

    @Override
    public final boolean matches(Object o) {
        return appliesTo(o);
    }

    @Override
    public void recycle() {
    }
}
