package de.telnetec.strokes;

import cinderella.interaction.EvaluationContext;
import cinderella.interaction.EvaluationException;
import cinderella.interaction.ParameterInfo;
import cinderella.interaction.ParameterValues;
import cinderella.interaction.UpdateException;

import de.telnetec.geometry.Attribute;
import de.telnetec.geometry.Construct;
import de.telnetec.geometry.EvaluationArgs;
import de.telnetec.ports.ActionContext;

import java.util.Vector;

/**
 * An algorithm driven by strokes: it keeps the geometry it works on, has attributes and
 * parameters, and is evaluated and updated in an evaluation context.
 */
public interface StrokeAlgorithm {
    void addGeometry(Construct construct);

    void removeGeometry(Construct construct);

    Vector getAttributes();

    void setAttribute(Attribute key, Attribute value);

    void setParameter(String name, String value);

    Object evaluate(EvaluationContext ec, EvaluationArgs args) throws EvaluationException;

    void update(EvaluationContext ec, ParameterValues values) throws UpdateException, EvaluationException;

    ParameterInfo[] getParameters();

    void setContext(StrokeContext c);

    String getShortName();

    void init(ActionContext context);
}
