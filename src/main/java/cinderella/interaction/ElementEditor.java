package cinderella.interaction;

import de.telnetec.ports.ActionContext;

/**
 * Applies the values entered in the inspector within one display's construction.
 */
public final class ElementEditor {

    private final ActionContext context;

    public ElementEditor(ActionContext context) {
        this.context = context;
    }

    /**
     * A value the target refuses is logged and changes nothing; otherwise the construction is
     * repainted.
     */
    void apply(Inspectable target, AttributeKey key, ValueSource value) {
        try {
            target.putAttribute(key, value);
            ActionContext.jobs.requestRepaint(context);
        } catch (InvalidValueException | UnsupportedAttributeException e) {
            Log.getLog().error(e.getMessage());
        }
    }
}
