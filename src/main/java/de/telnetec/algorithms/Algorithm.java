package de.telnetec.algorithms;

import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;

/**
 * Computes output elements from input elements, in complex homogeneous coordinates. The modes
 * use one in this order: set the inputs and the geometry, createElements (the outputs, once),
 * initialize, recalculate, finish; the construction then calls recalculate again whenever an
 * input has moved.
 */
public abstract class Algorithm {

    protected PGElement[] inputs = PGElement.NONE;

    /** Null until createElements or initialize made them. */
    protected PGElement[] outputs;

    protected Transform transform = Transform.EUCLIDEAN;

    protected ActionContext context;

    /** Set by fixPosition: moveTo no longer moves the outputs. */
    protected boolean fixed;

    /** The place the outputs were last moved to. */
    protected final Vec place = new Vec();

    /** @return the kinds of the inputs, one class per input */
    protected abstract Class[] signature();

    /** @return new, not yet computed outputs */
    protected abstract PGElement[] newOutputs();

    /** Computes the outputs from the inputs. */
    public abstract void recalculate();

    public void setInputs(PGElement[] inputs) {
        this.inputs = inputs;
    }

    public final void setInputs(ElementChain chain) {
        setInputs(chain.elements());
    }

    public final PGElement[] getInputs() {
        return inputs;
    }

    public final PGElement[] getOutputs() {
        return outputs;
    }

    public final void setContext(ActionContext context) {
        this.context = context;
    }

    public final void setTransform(Transform transform) {
        this.transform = transform;
    }

    /**
     * @return whether the chain fits the inputs: as many elements, each of its kind
     */
    public final boolean checkInputs(ElementChain chain) {
        Class[] kinds = signature();
        if (chain.size() != kinds.length) {
            return false;
        }
        for (int i = 0; i < kinds.length; i++) {
            if (!kinds[i].isInstance(chain.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the outputs, once; this algorithm computes them.
     */
    public void initialize() {
        if (outputs == null) {
            outputs = newOutputs();
            for (int i = 0; i < outputs.length; i++) {
                outputs[i].algorithm = this;
            }
        }
    }

    /**
     * Makes the outputs for the context and computes them when the inputs are there.
     * @return the outputs
     */
    public final PGElement[] createElements(ActionContext context) {
        this.context = context;
        initialize();
        if (inputs.length == signature().length) {
            recalculate();
        }
        return outputs;
    }

    /** Called after the first calculation; nothing is left to do unless a subclass says so. */
    public void finish() {
    }

    /**
     * Moves the output to the place, unless the position is fixed; an output that depends on its
     * inputs only does not move.
     */
    public void moveTo(PGElement output, Vec to) {
        if (!fixed) {
            place.assign(to);
            refreshPosition();
        }
    }

    /** Keeps the outputs where they are now: moveTo no longer moves them. */
    public final void fixPosition() {
        fixed = true;
    }

    /** Takes the place the outputs were moved to as their position; nothing by default. */
    public void refreshPosition() {
    }

    /**
     * Sets out to the squared distance of the points a and b, in complex arithmetic, e.g. 25 for
     * (0, 0) and (3, 4).
     */
    protected static void squaredDistance(Vec a, Vec b, Complex out) {
        Vec p = a.normalized(), q = b.normalized();
        double xr = p.xRe - q.xRe, xi = p.xIm - q.xIm, yr = p.yRe - q.yRe, yi = p.yIm - q.yIm;
        out.real = xr * xr - xi * xi + yr * yr - yi * yi;
        out.imag = 2 * (xr * xi + yr * yi);
    }
}
