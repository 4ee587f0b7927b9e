package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

/**
 * A kind of element that hit searches keep.
 */
final class ElementKind {

	/** Every element. */
	static final ElementKind ANY = new ElementKind(PGElement.class);

	private final Class type;

	private ElementKind(Class type) {
		this.type = type;
	}

	boolean matches(HitResult hit) {
		return type.isInstance(hit.element);
	}
}
