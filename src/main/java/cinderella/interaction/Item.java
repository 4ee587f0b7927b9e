package cinderella.interaction;

/**
 * An extra entry a graph algorithm offers beside its control keys.
 */
public interface Item {
}
