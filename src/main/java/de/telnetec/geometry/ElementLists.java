package de.telnetec.geometry;

import cinderella.interaction.ElementState;

import java.util.Vector;

/**
 * Two lists of the states of every element of a construction, taken at two moments, e.g. before
 * (list 0) and after (list 1) a move, so the move can be undone element by element.
 */
public final class ElementLists {

    private final ElementChain construction;

    private final Vector[] lists = { new Vector(), new Vector() };

    public ElementLists(ElementChain construction) {
        this.construction = construction;
    }

    public final Vector getList(int i) {
        return lists[i];
    }

    /**
     * Fills list i with the states the elements are in now, in the order of the construction.
     */
    public final void storeStates(int i) {
        lists[i].clear();
        for (int k = 0; k < construction.size(); k++) {
            lists[i].add(ElementState.of(construction.get(k)));
        }
    }
}
