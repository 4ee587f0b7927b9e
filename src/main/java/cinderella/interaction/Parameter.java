package cinderella.interaction;

/**
 * A parameter a mode asks the user for, e.g. the radius of a circle. Its name is a constant
 * string, so one parameter can be recognised by the identity of its name.
 */
public class Parameter {

    private final String name;

    public Parameter(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
