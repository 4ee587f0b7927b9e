package cinderella.interaction;

import java.util.Hashtable;

/**
 * The name of an attribute; there is one key per name, so keys compare by identity.
 */
public final class AttributeKey {

    private static final Hashtable<String, AttributeKey> keys = new Hashtable<String, AttributeKey>();

    private final String name;

    private AttributeKey(String name) {
        this.name = name;
    }

    public static AttributeKey get(String name) {
        return keys.computeIfAbsent(name, AttributeKey::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
