package cinderella.interaction;

import java.util.function.Supplier;

/**
 * Makes the ActionJobs of ActionJob's pool.
 */
final class ActionJobFactory implements Supplier<Object> {

    @Override
    public Object get() {
        return new ActionJob((byte) 0);
    }
}
