package cinderella.interaction;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.modes.ParameterEditCallback;
import de.telnetec.ports.ActionContext;

/**
 * A parameter with an editor of its own; when the editor is done it runs the callback.
 */
public interface EditableParameter {

    void edit(ActionContext context, ParameterEditCallback callback, Algorithm algorithm)
            throws ConstructionException;
}
