/*
 * Abstract base for stroke algorithms. It keeps a set of constructs that are added and removed
 * through the interface, reports no parameters and a shared attribute list, and answers attribute,
 * parameter, evaluate and update calls by throwing. Subclasses receive their stroke context
 * through setContext. getOrCreateElement turns a pick at a pixel into a Point2 that belongs to the
 * construction and has an animation.
 */
package cinderella.interaction;

import de.telnetec.animations.AnimationFactory;
import de.telnetec.geometry.Attribute;
import de.telnetec.geometry.Construct;
import de.telnetec.geometry.EvaluationArgs;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitFilter;
import de.telnetec.ports.ViewSettings;
import de.telnetec.strokes.StrokeAlgorithm;
import de.telnetec.strokes.StrokeContext;

import java.util.Vector;

public abstract class BaseStroke implements StrokeAlgorithm {

    static {
        Log.getLog();
    }
    protected StrokeContext context;
    /**
     * One list shared by every instance of every subclass; getAttributes hands out this same
     * object, so a change made through one caller is seen by all.
     */
    protected static Vector sharedList=new Vector(1);
    static {
        // the vector is created but not stored
        new Vec(0,0,0);
    }
    private GeometrySet geometry=new GeometrySet();
    private String name;

    @Override
    public final void addGeometry(Construct construct) {
        geometry.add(construct);
    }

    @Override
    public final void removeGeometry(Construct construct) {
        geometry.remove(construct);
    }

    @Override
    public Vector getAttributes() {
        return sharedList;
    }

    @Override
    public void setAttribute(Attribute key, Attribute value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setParameter(String name, String value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not final, so a subclass may replace it; this default always throws, with null parameters.
     */
    @Override
    public Object evaluate(EvaluationContext mode, EvaluationArgs args) throws EvaluationException {
        throw new EvaluationException(this,
                mode,
                null);
    }

    /**
     * Same default as evaluate, but the given parameters are passed into the exception.
     */
    @Override
    public void update(EvaluationContext mode,ParameterValues parameters) throws UpdateException, EvaluationException {
        throw new EvaluationException(this, mode, parameters);
    }

    @Override
    public final ParameterInfo[] getParameters() {
        return ParameterInfo.NONE;
    }

    @Override
    public void setContext(StrokeContext c) {
        this.context=c;
    }

    /**
     * Computed once and cached as the class name after the last dot, e.g. a.b.FooStroke gives
     * FooStroke. A name without a package is kept whole because lastIndexOf returns -1.
     */
    @Override
    public String getShortName() {
        if (name==null) {
            name=getClass().getName();
            name=name.substring(name.lastIndexOf('.')+1);
        }
        return name;
    }

    /**
     * Picks the element at (x,y) in the port, adds it through the dispatcher when it is not yet
     * part of the construction, and makes sure it has an animation.
     */
    protected static Point2 getOrCreateElement(
          Document port,ActionContext dispatcher,int x,int y) {
        // Cleared first so hits left from an earlier pick can't take part in this selection.
        dispatcher.picker.clear();
        port.collectAt(dispatcher.picker,x,y);
        PGElement element=dispatcher.picker.select(new HitFilter() {});
        Point2 point;
        // An element not yet in the construction is added through the dispatcher, and the element
        // it returns is used. Both branches cast to Point2, so the selected element has to be a
        // point.
        if (!dispatcher.construction.elements.contains(element))
            point=(Point2) dispatcher.addElement(element);
        else
            point=(Point2) element;
        // An animation is only created when none is set; its kind comes from the animation setting
        // of the port's view settings.
        if (point.getAnimation()==null)
            point.setAnimation(AnimationFactory.create(((ViewSettings) port.getSettings()).animation), 
            		dispatcher);
        return point;
    }

    @Override
    public void init(ActionContext context) {
        // do nothing as default
    }    
}
