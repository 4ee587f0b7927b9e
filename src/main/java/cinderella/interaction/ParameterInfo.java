package cinderella.interaction;

/**
 * Describes one parameter of a stroke algorithm.
 */
public final class ParameterInfo {
    /**
     * The answer of an algorithm without parameters.
     */
    public static final ParameterInfo[] NONE = new ParameterInfo[0];

    private ParameterInfo() {
    }
}
