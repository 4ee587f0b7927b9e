package de.telnetec.ports;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PointElement;

/**
 * A kind of element that hit searches keep.
 */
final class ElementKind {

	/** Every element. */
	static final ElementKind ANY = new ElementKind(PGElement.class);

	/** Points only. */
	static final ElementKind POINT = new ElementKind(PointElement.class);

	private final Class type;

	private ElementKind(Class type) {
		this.type = type;
	}

	boolean matches(HitResult hit) {
		return type.isInstance(hit.element);
	}
}
