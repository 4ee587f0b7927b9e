package cinderella.interaction;

import de.telnetec.geometry.AttributeToken;

import java.util.Hashtable;

/**
 * A set of attribute values by key, and the way attributes given by name reach an inspectable.
 */
public final class Attributes {

    private final Hashtable<AttributeKey, String> values = new Hashtable<AttributeKey, String>();

    public String get(AttributeKey key) {
        return values.get(key);
    }

    public void put(AttributeKey key, String value) {
        values.put(key, value);
    }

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
