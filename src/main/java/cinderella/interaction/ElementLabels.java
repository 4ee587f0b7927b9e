package cinderella.interaction;

/**
 * The texts shown for parameters.
 */
public final class ElementLabels {

    private ElementLabels() {
    }

    /** @return the label of key "parameter.NAME", e.g. "Radius" */
    public static String getTitle(Parameter parameter) {
        return Resources.getLabel("parameter." + parameter.getName());
    }
}
