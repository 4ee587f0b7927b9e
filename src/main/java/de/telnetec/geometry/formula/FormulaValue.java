package de.telnetec.geometry.formula;

/**
 * The result of evaluating a formula.
 */
public final class FormulaValue {

    private final double value;

    FormulaValue(double value) {
        this.value = value;
    }

    public Double asDouble() {
        return Double.valueOf(value);
    }
}
