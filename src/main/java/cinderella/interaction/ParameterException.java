package cinderella.interaction;

/**
 * Thrown for a parameter that is not known where it is set or read.
 */
public class ParameterException extends Exception {

    public ParameterException(Parameter parameter) {
        super("unknown parameter " + parameter.getName());
    }
}
