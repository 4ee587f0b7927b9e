/*
 * Builds preview elements from a Definable and paints them in a Document. The constructor hands
 * the transform and inputs to the definable, has it create its elements, and wraps each in a
 * renderer from the view. draw then updates and paints those renderers on each repaint, and reset
 * makes the definable recompute.
 */
package de.telnetec.modes;

import cinderella.interaction.Attributes;

import de.telnetec.algorithms.Definable;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.HitResult;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Draws the elements created by a Definable as a preview.
 */
public final class ConstructionPreview implements Drawable {
	private Document view;
	/**
	 * Renderers, one per created element and in the same order; only HitResult objects are added,
	 * which the cast in draw relies on.
	 */
	private ArrayList items = new ArrayList();
	private PGElement  elements[];
	
	private Definable definable;

	public ConstructionPreview(final Definable definable,
							   final Transform transform, final ElementChain inputs, final Attributes att,
							   final Document view, final ActionContext controller) {

		this.definable= definable;
		this.view= view;
		definable.setTransform(transform);
		definable.setInputs(inputs);

		elements = definable.createElements(controller);
		// Each created element gets the preview colour and a renderer whose element field points
		// back to it.
		for (final PGElement surrogate : elements) {
			surrogate.style.setColorIndex(22);
			final HitResult  item = view.createRenderer(surrogate);
			item.element = surrogate;
			items.add(item);
		}
	}

	public final void detach() {
		view.removeDrawable(this);
	}


	public final void reset() {
		definable.recalculate();
	}

	@Override
	public final void drawBackground(final Graphics2D g, final Document view) {
	}

	@Override
	public final void draw(final Graphics2D g, final Document view) {
		// Each renderer is updated before it paints, so a recalculation from reset shows on the
		// next draw; nothing is painted while canDraw is false.
		if (view.canDraw()) {
			for (final HitResult item : (ArrayList<HitResult>) items) {
				item.update();
				item.paint(g);
			}
		}
	}


}
