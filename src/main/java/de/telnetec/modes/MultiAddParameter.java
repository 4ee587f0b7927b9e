/*
 * A MultiAdd mode for algorithms that need one numeric value, which the user types as text.
 * activate makes sure an algorithm exists and reads its parameter type and default text. It then
 * shows either the inspector or, in windowed settings, its own frame with a text field. The text
 * reaches parameterValue through setParameter or applyFieldValue and is stored unevaluated. Each
 * mouse press wraps it in the algorithm's prefix and suffix, compiles and runs it with the script
 * compiler looked up by class name, and sets the result as the real part of the algorithm's value
 * before the inherited press handling runs.
 */
package de.telnetec.modes;

import cinderella.interaction.ComponentFactory;
import cinderella.interaction.ConstructionException;
import cinderella.interaction.EditableParameter;
import cinderella.interaction.ElementLabels;
import cinderella.interaction.InspectorMode;
import cinderella.interaction.Parameter;
import cinderella.interaction.ParameterException;
import cinderella.interaction.ParameterField;
import cinderella.interaction.ParameterLayout;
import cinderella.interaction.ParameterValue;
import cinderella.interaction.Resources;
import cinderella.interaction.Settings;
import cinderella.interaction.Ui;

import de.telnetec.Application;
import de.telnetec.algorithms.ParameterizableAlgorithm;
import de.telnetec.geometry.NumberFormats;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Adds elements whose construction depends on a parameter value that
 * is entered by the user and evaluated as a script.
 */
public class MultiAddParameter extends MultiAdd {
    /**
     * Class names of the algorithms this mode accepts, handed out unchanged by legalParameters.
     */
    private static final String[] parameterClassNames;
    /**
     * Built on the first getPendingList call and returned unchanged after that.
     */
    private Vector parameterVector;
    /**
     * Parameter whose name sends getParameter and setParameter to parameterValue instead of to the
     * superclass.
     */
    Parameter parameterType;
    /**
     * Raw text typed by the user, without prefix or suffix; it is null until activate fills in the
     * algorithm's default text.
     */
    String parameterValue;

    /**
     * Exists only while the mode is active in windowed settings; deactivate disposes of it and
     * clears the field.
     */
    JFrame dialogFrame;

    static {
        Resources.get();
        parameterClassNames = new String[]{ "algorithms.LineByFixedAngle", "algorithms.CircleByFixedRadius", };
    }


    public static String[] legalParameters() {
        return parameterClassNames;
    }


    /**
     * A press is ignored entirely while parameterValue is null, so pressed stays unset and the
     * superclass never sees the press.
     */
    @Override
    public final void mousePressed(final MouseEvent event,
                              final Vec v,
                              final Document document) {
        if(parameterValue != null) {
            try{
                // With prefix P, text "2*3" and suffix S, the compiled code is P + "2*3" + S.
                final String code = ((ParameterizableAlgorithm)algorithm).getPrefix() + parameterValue +  ((ParameterizableAlgorithm)algorithm).getSuffix();
                // The script result becomes a Complex with the result as real part and 0.0 as
                // imaginary part.
                Double d = context.getCompiler("de.telnetec.geometry.formula.CindyScriptCompiler")
                        .compile(code, "Parameterizable").execute().asDouble();
                ((ParameterizableAlgorithm)algorithm).setValue(new Complex(d.doubleValue(), 0.0));
            } catch(Exception ex){
                // A text that fails to compile, run or convert is only printed; the algorithm
                // keeps its previous value and the press still goes ahead below.
                ex.printStackTrace();
            }
            super.mousePressed(event, v, document);
            // Set after the superclass handled the press, so it reflects this press whatever the
            // superclass did with the flag.
            pressed = true;
        }
    }


    @Override
    public final void activate() {
        // An algorithm is created only when none exists yet, so reactivating keeps the current
        // one.
        if(algorithm == null) {
            reset();
        }

        if(algorithm != null) {
            algorithm.setTransform(context.construction.getTransform());
            // Must be read here because the frame title and the text field below both depend on
            // parameterType.
            parameterType = ((ParameterizableAlgorithm)algorithm).getParameterType();
        }

        // The default text is used only once; later activations keep the text entered last.
        if(parameterValue == null) {
            parameterValue = ((ParameterizableAlgorithm)algorithm).getDefaultText();
        }

        if(!Settings.isWindowed()) {
            InspectorMode.showFor(Application.getInstance(), 0);
        } else {
            dialogFrame = new JFrame(ElementLabels.getTitle(parameterType));
            dialogFrame.getContentPane().setLayout(new ParameterLayout());

            // Copy of the mouse position at activation, handed to the deferred show task.
            final Point location = new Point(context.mousePosition);

            try{
                // The field starts with the current text, since getParameter returns
                // parameterValue for parameterType; 20 is the column count.
                final ParameterField textField = ComponentFactory.createTextField(getParameter(parameterType, NumberFormats.DEFAULT).toString(), 20);
                dialogFrame.getContentPane().add((Component) textField, "CN");

                // Both listeners receive this mode and the field, so losing focus and pressing
                // Enter can each pass the text back.
                textField.addFocusListener(new ParameterFocusListener(this, textField));
                textField.addActionListener(new ParameterActionListener(this, textField));

            } catch(ParameterException e){
                // If the text cannot be fetched, the frame shows an error label in place of the
                // field.
                System.out.println("e = " + e);
                e.printStackTrace();
                dialogFrame.getContentPane().add(ComponentFactory.createLabel("INTERNAL ERROR"), "CN");
            }

            // The frame is shown later on the UI thread, not inside activate.
            Ui.runLater(new FrameShowTask(this, location));
        }
    }


    /**
     * The fresh algorithm for the next construction starts with the value of the last one, so a
     * text that does not evaluate keeps the value that was used before.
     */
    @Override
    protected final void reset() {
        // Captured before super.reset replaces algorithm; on the very first reset it is null and
        // no value is copied.
        final ParameterizableAlgorithm used = (ParameterizableAlgorithm)algorithm;
        super.reset();
        if(used != null) {
            ((ParameterizableAlgorithm)algorithm).setValue(used.getValue());
        }
    }


    @Override
    public final void deactivate() {
        // The frame is disposed before the inherited deactivation, and the field is cleared so a
        // second deactivate does nothing here.
        if(dialogFrame != null) {
            dialogFrame.dispose();
            dialogFrame = null;
        }

        super.deactivate();
    }


    @Override
    public final Vector getPendingList() {
        // The list holds only the parameter type of the algorithm present at the first call.
        if(parameterVector == null) {
            parameterVector = new Vector();
            parameterVector.add(((ParameterizableAlgorithm)algorithm).getParameterType());
        }

        return parameterVector;
    }


    @Override
    public final void setParameter(final Parameter parameter, final ParameterValue value)
        throws ConstructionException, ParameterException {
        // The text is only stored here; it is evaluated at the next mouse press.
        if(parameter.getName() == parameterType.getName()) {
            parameterValue = value.getText();
        } else {
            super.setParameter(parameter, value);
        }
    }


    @Override
    public final Object getParameter(final Parameter parameter, final NumberFormats formats)
        throws ParameterException {
        // Returns the raw text and ignores formats.
        if(parameter.getName() == parameterType.getName()) {
            return parameterValue;
        } else {
            return super.getParameter(parameter, formats);
        }
    }

    /**
     * takes over the text of the parameter field, either through the
     * parameter's own editor or directly as the parameter value.
     */
    static void applyFieldValue(final MultiAddParameter mode, final ParameterField field) {
        // An editable parameter gets its own editor with a callback holding the mode and field, so
        // parameterValue is not set directly in that branch.
        if(mode.parameterType instanceof EditableParameter) {
            final EditableParameter editable = (EditableParameter)mode.parameterType;
            try {
                editable.edit(mode.context, new ParameterEditCallback(mode, field), mode.algorithm);
                System.out.println(" it's magic!");
            } catch(ConstructionException e) {
                // A failed edit is only printed and parameterValue stays as it was.
                e.printStackTrace();
            }
        } else {
            mode.parameterValue = field.getText();
        }
    }
}
