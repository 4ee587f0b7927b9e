package de.telnetec.geometry;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.animations.Animation;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.ElementStyle;

import java.util.HashMap;

/**
 * An element of a construction: a point, line, circle or text. Its algorithm computes it from the
 * elements it depends on.
 */
public class PGElement {

    public static final PGElement[] NONE = {};

    /**
     * Complex homogeneous coordinates: the position of a point, the coefficients (a, b, c) of a
     * line ax + by + cz = 0, the centre of a circle.
     */
    public final Vec position = new Vec();

    public ElementStyle style = new ElementStyle(ElementStyle.defaultStyle);

    /** The algorithm that computes this element; null until one makes it as an output. */
    public Algorithm algorithm;

    /** The name shown in the label, given by the construction when the element is added. */
    public String name;

    private boolean visible = true, selected;

    /** Set while the views show the element (ports.attachElement); cleared when it leaves them. */
    public boolean registered;

    /**
     * True for an element a view shows only for a while (a preview), not as a construction
     * element.
     */
    public boolean dynamic;

    private final HashMap<String, String> userAttributes = new HashMap<String, String>();

    private Object attachment;

    private Animation animation;

    /** Takes over the style settings. */
    public final void applyDefaults(ElementStyle defaults) {
        style.copyFrom(defaults);
    }

    /**
     * @return whether the coordinates are a real, finite-or-infinite element: not all zero, no
     *         imaginary part and no NaN (an intersection that does not exist is not valid)
     */
    public final boolean isValid() {
        Vec p = position;
        double im = Math.abs(p.xIm) + Math.abs(p.yIm) + Math.abs(p.zIm);
        double re = Math.abs(p.xRe) + Math.abs(p.yRe) + Math.abs(p.zRe);
        return re > 0 && im <= 1e-9 * re;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isHighlighted() {
        return style.isHighlighted();
    }

    /** Draws the element highlighted, or no longer. */
    public final void setHighlighted(boolean highlighted) {
        style.setHighlighted(highlighted);
    }

    /** @return the text the user (or a mode) stored under name, or null */
    public final String getUserAttribute(String name) {
        return userAttributes.get(name);
    }

    public final void setUserAttribute(String name, String value) {
        userAttributes.put(name, value);
    }

    /** Gives the element its simulation role (a Mass, a Velocity, a TargetMarker). */
    public final void addAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public final Object getAttachment() {
        return attachment;
    }

    public final Animation getAnimation() {
        return animation;
    }

    /** Lets the animation move this element from its present place on. */
    public final void setAnimation(Animation animation, ActionContext context) {
        this.animation = animation;
        animation.start(this, context);
    }

    /** @return whether the element can be dragged freely: its algorithm takes no inputs */
    public final boolean isFree() {
        return algorithm != null && algorithm.getInputs().length == 0;
    }

    /** @return whether this element is e or is computed from e, directly or through others */
    public final boolean dependsOn(PGElement e) {
        if (this == e) {
            return true;
        }
        for (PGElement input : algorithm == null ? NONE : algorithm.getInputs()) {
            if (input.dependsOn(e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name != null ? name : getClass().getSimpleName();
    }
}
