package cinderella.interaction;

/**
 * The value a control of the inspector hands to its owner.
 */
public final class InspectorValue {
    private final boolean checked;

    public InspectorValue(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return String.valueOf(checked);
    }
}
