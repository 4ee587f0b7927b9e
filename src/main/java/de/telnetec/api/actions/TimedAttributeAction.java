/*
 * Raises a numeric user attribute of a clicked element by a configurable step. Subclasses name the
 * attribute and may force whole-number steps. A click that picks exactly one element steps it, or
 * the element its "dep" attribute names, and every click then updates the view and reloads the
 * helper. The step size is set from a string and written back in the config and save strings.
 */
package de.telnetec.api.actions;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.modes.AbstractMode;
import de.telnetec.ports.Document;

import java.awt.event.MouseEvent;

public abstract class TimedAttributeAction extends AbstractMode {
	private double stepSize;

	public TimedAttributeAction() {
		stepSize = 1.0D;
	}

	protected boolean isIntegerStep() {
		return false;
	}

	@Override
	public final void mouseClicked(MouseEvent e, Vec v, Document document) {
		document.pickAt(context.selection, e.getX(), e.getY());
		if (context.selection.size() == 1) {
			PGElement picked = context.selection.get(0);
			System.out.println("set = " + picked);
			String attr = getAttributeName();
			System.out.println("attr = " + attr);
			System.out.println("set.getUserAttribute(attr) = "
					+ picked.getUserAttribute(attr));
			// An element that holds the attribute is stepped directly; only an element without it
			// is redirected through "dep".
			if (picked.getUserAttribute(attr) != null) {
				applyStep(picked);
			} else {
				// the picked element refers by name to the element holding the attribute
				String target = picked.getUserAttribute("dep");
				// The "dep" value is looked up by name in the element table, and the step goes to
				// that element instead, if it is still there.
				if (target != null) {
					PGElement holder = context.construction
							.findByName(target);
					if (holder != null)
						applyStep(holder);
				}
			}
		}
		context.update(3);
		context.getEditorHelper().reload();
		context.update(3);
	}

	private void applyStep(PGElement holder) {
		String val = holder.getUserAttribute(getAttributeName());
		Double num;
		// Only a holder reached through "dep" can lack the attribute, and it then starts from the
		// helper's default value. With a stored "2.0" and a step of 1.0 the result is "3.0", or
		// "3" for integer steps.
		if (val == null) {
			num = Double.valueOf(Double.parseDouble(context.getEditorHelper().getDefaultAttribute(
					getAttributeName()))
					+ stepSize);
		} else
			num = Double.valueOf(Double.parseDouble(val) + stepSize);
		holder.setUserAttribute(getAttributeName(), isIntegerStep() ? ""
				+ num.intValue() : num.toString());
	}

	protected abstract String getAttributeName();

	@Override
	public final Class getValueType() {
		return String.class;
	}

	@Override
	public final void setStepSize(Object value) {
		// The value must be a numeric string; for integer steps it is truncated, so "2.7" gives
		// 2.0.
		stepSize = Double.parseDouble((String) value);
		if (isIntegerStep()) {
			stepSize = (int) stepSize;
		}
	}

	@Override
	public final String getConfigString() {
		// For a step of 1.0 this yields the class name followed by "(1.0)".
		return getClass().getName() + "(" + stepSize + ")";
	}

	@Override
	public final String getSaveString() {
		return getClass().getName() + "(" + stepSize + ")";
	}
}
