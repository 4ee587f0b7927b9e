package de.telnetec.geometry.formula;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Compiles the formulas the user types for a parameter: arithmetic on numbers with + - * / ^,
 * brackets, functions such as sin and sqrt, and the constants pi and e; e.g. "(30)*pi/180".
 * Names of elements are not known here, so a formula with one does not compile.
 */
public final class CindyScriptCompiler implements FormulaCompiler {

    @Override
    public CompiledFormula compile(String code, String name) {
        try {
            return new CompiledFormula(new ExpressionBuilder(code).build());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
        }
    }
}
