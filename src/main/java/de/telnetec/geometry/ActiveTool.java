package de.telnetec.geometry;

/**
 * One undoable step of editing a construction.
 */
public interface ActiveTool {

    /** Does (or redoes) the step. @return whether it could be done */
    boolean execute();

    /** Takes the step back. @return whether it could be taken back */
    boolean undo();

    /** @return a copy of the step */
    ActiveTool copy();
}
