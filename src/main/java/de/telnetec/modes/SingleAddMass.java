/*
 * A SingleAdd variant that makes each added or picked point a simulated Mass. A newly created
 * point first gets a Mass with only its context and point set, and selectAdded then runs addMass,
 * which attaches a Mass with a start time and registers it with the simulation. A reused point
 * gets addMass only if its attachment is not already a Mass.
 */
package de.telnetec.modes;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.Point2;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

public final class SingleAddMass extends SingleAdd {

    @Override
    protected final void onElementCreated(Point2 p, Document doc) {
        Mass m = new Mass();
    
        m.setContext(context);
        p.addAttachment(m);
    
        m.point = p;
    
        super.onElementCreated(p, doc);
    }

    @Override
    protected final void selectAdded(Point2 p, Document doc) {
        addMass(p, context);

        super.selectAdded(p, doc);
    }

    /**
     * A picked point becomes a mass too, unless it is one.
     */
    @Override
    protected final void selectReused(Point2 p, Document doc) {
        if (!(p.getAttachment() instanceof Mass))
            addMass(p, context);
        super.selectReused(p, doc);
    }

    @Override
    public final int getCategory() {
        return 2;
    }
    /**
     * Registers the mass with the simulation under both 3 and 5 and then calls update; the start
     * time is taken from the simulation before registering.
     */
    public static void addMass(Point2 p, ActionContext context) {
        Mass m = new Mass();
    
        m.setContext(context);
        p.addAttachment(m);
    
        m.point = p;
        m.startTime = context.simulation.getTime();
    
        context.simulation.add(m, 3);
        context.simulation.add(m, 5);
        context.simulation.update();
    }
}
