package de.telnetec.strokes;

import cinderella.interaction.SelectRecognizer;

/**
 * Stroke mode whose one stroke item is the select recognizer "SelectA": a scribble over elements
 * selects them, and a selected element is then dragged. Its argument "debug" keeps the scribble
 * on the view after release.
 */
public final class SelectStrokeMode extends StrokeMode {
    private final StrokeItem[] items = {new SelectRecognizer("SelectA", 300, 1)};
    private final StrokeElement[] elements = {new StrokeElement()};

    public SelectStrokeMode() {
        setElements(elements);
    }

    @Override
    StrokeItem[] getStrokeItems() {
        return items;
    }

    /**
     * The recognizer is selected until a saved configuration says otherwise.
     */
    @Override
    boolean[] getFlags() {
        return new boolean[]{true};
    }

    @Override
    boolean[] getSelectable() {
        return new boolean[]{true};
    }

    @Override
    StrokeElement[] createElements() {
        return elements;
    }
}
