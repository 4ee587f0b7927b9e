package cinderella.interaction;

/**
 * Thrown when an inspectable does not know an inspector item it is asked about.
 */
public final class InspectorItemException extends Exception {
    public InspectorItemException(Inspectable owner, InspectorItem item, InspectorValue value) {
        super("no inspector item " + item.getId() + " in " + owner.getClass().getName()
                + (value != null ? " for value " + value : ""));
    }
}
