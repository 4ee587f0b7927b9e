/*
 * Turns on the integer-step flag of the weight-changing click mode.
 */
package de.telnetec.api.actions;

/**
 * ChangeWeight with whole-number weights.
 */
public final class ChangeIntegerWeight extends ChangeWeight {

    @Override
    protected final boolean isIntegerStep() {
        return true;
    }
}
