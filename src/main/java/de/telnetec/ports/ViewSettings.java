package de.telnetec.ports;

/**
 * Settings of one view.
 */
public final class ViewSettings {
    /**
     * The kind of animation a point picked by a stroke gets (AnimationFactory.create).
     */
    public int animation;
}
