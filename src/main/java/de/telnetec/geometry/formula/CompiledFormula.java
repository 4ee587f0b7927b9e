package de.telnetec.geometry.formula;

import net.objecthunter.exp4j.Expression;

/**
 * A compiled formula, ready to be evaluated.
 */
public final class CompiledFormula {

    private final Expression expression;

    CompiledFormula(Expression expression) {
        this.expression = expression;
    }

    /**
     * Evaluates the formula.
     * @throws ArithmeticException e.g. on a division by zero
     */
    public FormulaValue execute() {
        return new FormulaValue(expression.evaluate());
    }
}
