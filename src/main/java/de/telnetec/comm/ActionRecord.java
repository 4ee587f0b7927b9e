package de.telnetec.comm;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

/**
 * The record of one action invoked by the user: "action &lt;class&gt; &lt;extended&gt;" in a
 * capture.
 */
public final class ActionRecord extends CinderellaEvent {

    private final CinderellaAction action;

    private final boolean extended;

    public ActionRecord(ActionContext context, CinderellaAction action, boolean extended,
            Document owner) {
        this.action = action;
        this.extended = extended;
    }

    @Override
    protected String toCaptureText() {
        return "action " + action.getClass().getName() + " " + extended;
    }
}
