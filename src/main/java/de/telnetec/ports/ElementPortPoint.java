/*
 * Adds no behaviour; the constructor only passes element and port to PortedElement.
 */
package de.telnetec.ports;

import de.telnetec.geometry.PGElement;

public final class ElementPortPoint extends PortedElement {

	public ElementPortPoint(PGElement element, Document port) {
		super(element, port);
	}
}
