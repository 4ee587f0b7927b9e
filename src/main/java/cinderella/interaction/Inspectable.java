package cinderella.interaction;

import de.telnetec.geometry.AttributeToken;
import de.telnetec.geometry.Inspector;
import de.telnetec.geometry.NumberFormats;

import java.util.Vector;

/**
 * What the inspector shows and edits: the attributes an object lists in its pending list, read
 * and written by key (or, for kind 2, by inspector item), and the same for its children. Values
 * for it are evaluated in it.
 */
public interface Inspectable extends EvaluationContext {

    Inspectable[] NO_CHILDREN = new Inspectable[0];

    /**
     * 0: the pending list holds attribute keys; 2: it holds inspector items.
     */
    default int getKind() {
        return 0;
    }

    Vector getPendingList();

    Inspectable[] getChildren();

    Object getAttribute(AttributeKey key, NumberFormats numberFormat)
            throws UnsupportedAttributeException;

    void putAttribute(AttributeKey key, ValueSource value)
            throws InvalidValueException, UnsupportedAttributeException;

    void setAttribute(AttributeToken name, AttributeToken value);

    void setNamedAttribute(String name, String value);

    default Object getValue(InspectorItem item, NumberFormats numberFormat)
            throws InspectorItemException {
        throw new InspectorItemException(this, item, null);
    }

    default void setValue(InspectorItem item, InspectorValue value)
            throws InspectorActionException, InspectorItemException {
        throw new InspectorItemException(this, item, value);
    }

    void addInspector(Inspector inspector);

    void removeInspector(Inspector inspector);
}
