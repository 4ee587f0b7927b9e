/*
 * Turns the selected point pairs into one projective transformation element that takes each first
 * point to its partner. In non-Euclidean geometry with a single pair, a midpoint is added as an
 * extra input. The mode's button needs user level 2. When the inputs are accepted, the picks and
 * the preview are cleared.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.Mid;
import de.telnetec.algorithms.TrProjection;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.Euclidean;
import de.telnetec.geometry.Hyperbolic;
import de.telnetec.geometry.PGElement;
import de.telnetec.ports.ActionContext;

public class TwoPointMode extends MultiPointMode {

  @Override
  public int getLevel() {
    return 2;
  }

  @Override
  protected final void finishSelection() {
    elementSet.clear();

    // Inputs alternate: first point, then its partner, for each pair in order.
    for (int i = 0; i < firstPoints.size(); ++i) {
      elementSet.add((PGElement) firstPoints.elementAt(i));
      elementSet.add((PGElement) secondPoints.elementAt(i));
    }

    // with a single pair, add the nearer of the two midpoints
    if (!(context.construction.getTransform() instanceof Euclidean)
        && firstPoints.size() == 1) {
      // Mid yields two midpoints, and the one whose distance to the first point has the smaller
      // magnitude is added. In hyperbolic geometry, a midpoint with a real distance is preferred
      // over one whose distance is not real.
      Mid midAlgorithm = new Mid();
      PGElement firstMid = context.createElement(midAlgorithm, elementSet.elements(),
          0, false);
      PGElement secondMid = context.createOutput(firstMid, 1, false);
      context.construction.getTransform().distance(firstMid.position,
          elementSet.get(0).position, firstValue);
      context.construction.getTransform().distance(secondMid.position,
          elementSet.get(0).position, secondValue);
      if (context.construction.getTransform() instanceof Hyperbolic) {
        if (firstValue.isReal() && !secondValue.isReal()) {
          elementSet.add(firstMid);
        } else if (secondValue.isReal() && !firstValue.isReal()) {
          elementSet.add(secondMid);
        } else {
          if (firstValue.abs() < secondValue
              .abs()) {
            elementSet.add(firstMid);
          } else {
            elementSet.add(secondMid);
          }
        }
      } else {
        if (firstValue.abs() < secondValue
            .abs()) {
          elementSet.add(firstMid);
        } else {
          elementSet.add(secondMid);
        }
      }
    }

    TrProjection transformation = new TrProjection();
    transformation.setTransform(context.construction.getTransform());
    boolean ok = transformation.checkInputs(elementSet);
    // Only accepted inputs lead to creating elements and resetting the picks.
    if (ok) {
      transformation.setInputs(elementSet);
      PGElement[] outputs = transformation.createElements(context);
      // With no result, nothing is added. The history entry is still finished and the picks are
      // still cleared.
      if (transformation.resultCount == 0) {
        elementSet.clear();
      } else {
        transformation.recalculate();
        transformation.finish();
        transformation.setTransform(context.construction
            .getTransform());
        // Only the first output is added to the construction and highlighted.
        PGElement added = context.addElement(outputs[0]);
        context.construction.highlight(added);
      }
      context.history.finish((ActiveTool) null);
      firstPoints.removeAllElements();
      secondPoints.removeAllElements();
      elementSet.clear();
      currentPort.removeDrawable(this);

      ActionContext.jobs.requestRepaint(context);
    }
  }
}
