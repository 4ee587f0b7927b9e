package cinderella.interaction;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Keeps released objects for reuse; acquire makes a new one through the factory when none is
 * left.
 */
public final class ObjectPool {

    private final Supplier<Object> factory;

    private final ArrayList<Object> free = new ArrayList<>();

    public ObjectPool(Supplier<Object> factory) {
        this.factory = factory;
    }

    public final synchronized Object acquire() {
        return free.isEmpty() ? factory.get() : free.remove(free.size() - 1);
    }

    public final synchronized void release(Object o) {
        free.add(o);
    }
}
