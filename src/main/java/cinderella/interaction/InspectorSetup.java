package cinderella.interaction;

/**
 * Puts the attributes of the newly active mode into the inspector, on the UI thread.
 */
final class InspectorSetup implements Runnable {

    private final InspectorMode inspector;

    private final ModeDescriptor mode;

    private final EvaluationContext context;

    InspectorSetup(InspectorMode inspector, ModeDescriptor mode, EvaluationContext context) {
        this.inspector = inspector;
        this.mode = mode;
        this.context = context;
    }

    /**
     * Before the first change of focus the inspector has no editor yet; values then go through
     * a new one for its construction.
     */
    @Override
    public void run() {
        if (context == null) {
            inspector.main.show(null);
            return;
        }
        ElementEditor editor = inspector.editor != null ? inspector.editor
                : new ElementEditor(inspector.dispatcher);
        inspector.main.show(mode.createView(editor));
    }
}
