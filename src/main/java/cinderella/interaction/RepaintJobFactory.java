package cinderella.interaction;

import java.util.function.Supplier;

/**
 * Makes the RepaintJobs of RepaintJob's pool.
 */
final class RepaintJobFactory implements Supplier<Object> {

    @Override
    public Object get() {
        return new RepaintJob((byte) 0);
    }
}
