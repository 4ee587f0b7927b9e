package cinderella.interaction;

import de.telnetec.geometry.AttributeToken;

/**
 * How attributes given by name reach an inspectable.
 */
public final class Attributes {

    public static void set(Inspectable target, AttributeToken name, AttributeToken value) {
        setNamed(target, name.toString(), value.toString());
    }

    /**
     * A value the target refuses is logged and changes nothing.
     */
    public static void setNamed(Inspectable target, String name, String value) {
        try {
            target.putAttribute(AttributeKey.get(name), ValueSource.of(value));
        } catch (InvalidValueException | UnsupportedAttributeException e) {
            Log.getLog().error(e.getMessage());
        }
    }
}
