package de.telnetec.ports;

/**
 * The style new elements get unless a mode gives them another: black, points of size 4,
 * selectable.
 */
final class DefaultStyle extends ElementStyle {

	DefaultStyle() {
		setPointSize(4);
		setSelectable(true);
	}
}
