package de.telnetec.geometry.formula;

/**
 * Turns the text of a formula into something that can be evaluated.
 */
public interface FormulaCompiler {

    /**
     * @param name what the formula is for, shown in error messages
     * @throws IllegalArgumentException when the text is not a formula the compiler understands
     */
    CompiledFormula compile(String code, String name);
}
