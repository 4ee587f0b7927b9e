package cinderella.interaction;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * The layout of a parameter dialog: "CN" puts the parameter's field in the centre.
 */
public final class ParameterLayout extends BorderLayout {

    @Override
    public void addLayoutComponent(Component component, Object constraints) {
        super.addLayoutComponent(component, "CN".equals(constraints) ? CENTER : constraints);
    }
}
