package de.telnetec;

import cinderella.interaction.Log;

import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.ActionContext;

import java.util.Arrays;

/**
 * Makes the modes of a context from the configuration's strings: a class name, optionally with
 * one argument in parentheses, e.g. "modes.Move()" or "modes.MultiAdd(algorithms.Join)". Names
 * are resolved as written and else below the package de.telnetec.
 */
public final class ModeFactory {

    private static final Log log = Log.getLog();

    private final ActionContext context;

    public ModeFactory(ActionContext context) {
        this.context = context;
    }

    /**
     * @return the mode of spec working in this factory's context, or fallback when spec is null or
     *         names no mode that can be made with its argument (the reason is logged)
     */
    public AbstractMode createMode(String spec, AbstractMode fallback) {
        if (spec == null) {
            return fallback;
        }
        try {
            return create(spec.trim());
        } catch (ReflectiveOperationException | RuntimeException e) {
            log.error("cannot create mode " + spec, e);
            return fallback;
        }
    }

    private AbstractMode create(String spec) throws ReflectiveOperationException {
        int open = spec.indexOf('(');
        String arg = open < 0 ? "" : spec.substring(open + 1, spec.lastIndexOf(')')).trim();
        Class c = classFor(open < 0 ? spec : spec.substring(0, open).trim());
        AbstractMode mode = (AbstractMode) c.getDeclaredConstructor().newInstance();
        if (!arg.isEmpty()) {
            setArgument(mode, c, arg);
        }
        // after the argument: a mode passes its context on to the algorithm it has been given
        mode.setContext(context);
        return mode;
    }

    /**
     * Hands arg to the mode as the kind of argument it takes. When the class lists its legal
     * parameters, arg must be one of them.
     */
    private static void setArgument(AbstractMode mode, Class c, String arg)
            throws ReflectiveOperationException {
        String[] legal = null;
        try {
            legal = (String[]) c.getMethod("legalParameters").invoke(null);
        } catch (NoSuchMethodException e) {
            // the class accepts any argument of its kind
        }
        if (legal != null && !Arrays.asList(legal).contains(arg)) {
            throw new IllegalArgumentException(arg + " is not a parameter of " + c.getName());
        }
        if (mode.getAddableClass() != null) {
            mode.setAddable(instanceOf(mode.getAddableClass(), arg));
        } else if (mode.getSequenceClass() != null) {
            mode.setSequence(instanceOf(mode.getSequenceClass(), arg));
        } else if (mode.getArgumentType() != null) {
            mode.setArgument(arg);
        } else if (mode.getValueType() != null) {
            mode.setStepSize(arg);
        } else {
            throw new IllegalArgumentException(c.getName() + " takes no argument");
        }
    }

    private static Object instanceOf(Class type, String name) throws ReflectiveOperationException {
        Class c = classFor(name);
        if (!type.isAssignableFrom(c)) {
            throw new IllegalArgumentException(name + " is not a " + type.getName());
        }
        return c.getDeclaredConstructor().newInstance();
    }

    /**
     * @return the class of name as written, else of "de.telnetec." + name
     */
    public static Class classFor(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return Class.forName("de.telnetec." + name);
        }
    }
}
