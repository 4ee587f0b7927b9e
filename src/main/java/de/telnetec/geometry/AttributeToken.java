package de.telnetec.geometry;

/**
 * One token of an attribute setting, a name or a value, as text.
 */
public final class AttributeToken {

    private final String text;

    public AttributeToken(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
