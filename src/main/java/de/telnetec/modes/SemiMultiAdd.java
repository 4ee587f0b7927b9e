/*
 * A MultiAdd variant for adding a SemiMultiAddable chosen through setAddable, whose associated
 * algorithm class drives the inherited drag. When the creator reuses an existing point on release,
 * the inherited two-point release runs unchanged. Otherwise the addable is built from the first
 * point alone, and its first output is moved to and fixed at the second point's position. reset
 * makes a fresh addable of the remembered class each time, so setAddable must run before the first
 * reset.
 */
package de.telnetec.modes;

import cinderella.interaction.Log;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.SemiMultiAddable;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.ElementStyle;
import de.telnetec.ports.ActionContext;

import java.awt.event.MouseEvent;

/**
 * this mode lets you add an element of a SemiMultiAddable.
 */
public class SemiMultiAdd extends MultiAdd {
    private final static Log logger = Log.getLog();
    /**
     * Instance used for the next construction; each reset replaces it.
     */
    private SemiMultiAddable semiAddable;
    /**
     * Class remembered from setAddable so reset can create new instances.
     */
    private Class addableClass;

    private static final String[] semiParameterClassNames =
        new String[]{ "algorithms.Through",
                      "algorithms.CircleByRadius", };

    public static String[] legalParameters() {
        return semiParameterClassNames;
    }

    @Override
    public final Class getAddableClass() {
        return SemiMultiAddable.class;
    }

    @Override
    public final void setAddable(final Object addable) {
        semiAddable =
            (SemiMultiAddable)addable;
        addableClass = semiAddable.getClass();

        // The associated algorithm class is what the inherited MultiAdd builds during the drag.
        algorithmClass = ((SemiMultiAddable)addable).associate();
    }

    @Override
    protected final void reset() {
        try {
            // If instantiation fails, the error is logged and the previous instance stays in use.
            semiAddable = (SemiMultiAddable)addableClass.newInstance();
        } catch(InstantiationException e) {
            logger.error("not instantiatable", e);
        } catch(IllegalAccessException e) {
            logger.error("not accessible", e);
        }

        // The transform is set on the new addable before the inherited reset runs.
        semiAddable.setTransform(context.construction.getTransform());
        super.reset();
    }


    @Override
    public final void mousePressed(final MouseEvent event,
                              final Vec v,
                              final Document document) {
        super.mousePressed(event, v, document);

        // The transform is set again because the construction's transform may differ since the
        // last reset.
        semiAddable.setTransform(context.construction.getTransform());
        // The second point is drawn with zero line opacity while dragging.
        secondPoint.style.setLineOpacity(0);
    }


    @Override
    public final void mouseReleased(final MouseEvent event,
                                final Vec v,
                                final Document document) {

        // A reused existing point leads to the full two-point construction of MultiAdd.
        if (creator.hasExisting()) {
            super.mouseReleased(event, v, document);
            return;
        }

        if(ready) {
            mouseDragged(event, v, document);
            context.finishDrag();

            // Coinciding positions or the same point discard the construction; nothing is added.
            if(firstPoint.position.sameAs(secondPoint.position) ||
               firstPoint == secondPoint) {
                firstPoint = secondPoint = null;
                reset();
                return;
            }
            if(firstIsNew && firstPoint != null) {
                firstPoint.style = ElementStyle.defaultStyle;
                firstPoint = context.addElement(firstPoint);
            }

            final ElementChain chain = new ElementChain();
            chain.add(firstPoint);

            // Order matters: inputs, then output creation, then moving output 0 to the second
            // point and fixing it, and only then initialize, recalculate and finish.
            semiAddable.setTransform(context.construction.getTransform());
            semiAddable.setInputs(chain);
            semiAddable.createElements(context);
            PGElement[] outputs = semiAddable.getOutputs();
            ((Algorithm)semiAddable).moveTo(outputs[0], secondPoint.position);
            ((Algorithm)semiAddable).fixPosition();
            ((Algorithm)semiAddable).refreshPosition();

            semiAddable.initialize();
            semiAddable.recalculate();
            semiAddable.finish();

            for(int i = 0; i < outputs.length; i++) {
                outputs[i].style = ElementStyle.defaultStyle;
                context.addElement(outputs[i]);
            }

            context.construction.addElements(outputs);
            // The mode is reset before the history step ends.
            reset();
            context.history.finish((ActiveTool) null);
            ActionContext.jobs.requestRepaint(context);
        }
    }

    @Override
    public final String getModeName() {
        // The prefix keeps the name apart from that of plain MultiAdd.
        return "semi" + super.getModeName();
    }

    @Override
    public final String getDescription() {
        // Shows this class and the class of the current addable.
        return getClass().getName() + "("+ semiAddable.getClass().getName() + ")";
    }
}
