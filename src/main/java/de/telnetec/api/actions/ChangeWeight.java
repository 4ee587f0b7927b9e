package de.telnetec.api.actions;

/**
 * Click mode that adds the step size (1 unless configured) to the weight of the clicked edge.
 */
public class ChangeWeight extends TimedAttributeAction {

    @Override
    protected final String getAttributeName() {
        return "weight";
    }
}
