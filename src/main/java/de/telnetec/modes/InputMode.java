package de.telnetec.modes;

import cinderella.interaction.TuioPositionInfo;

/**
 * A mode that takes touches: each finger's position is added, updated as it moves and removed
 * when it is lifted.
 */
public interface InputMode {

    void addTuioPosition(TuioPositionInfo positionInfo);

    void updateTuioPosition(TuioPositionInfo positionInfo);

    void removeTuioPosition(TuioPositionInfo positionInfo);
}
