package de.telnetec.animations;

/**
 * Makes the animation a view's settings ask for.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    /**
     * @param kind the settings' animation kind; 0, the only kind, is a scribbled path
     */
    public static Animation create(int kind) {
        return new Animation();
    }
}
