package de.telnetec.geometry;

/**
 * The construction's record of the element states a move starts from. An undo or redo changes
 * the elements, so it commits their new states.
 */
public final class ActionRecord {

    private final ElementLists lists;

    public ActionRecord(ElementLists lists) {
        this.lists = lists;
    }

    /**
     * Stores the state every element is in now as list i of the element lists.
     */
    public final void commit(int i) {
        lists.storeStates(i);
    }
}
