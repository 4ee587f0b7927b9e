package cinderella.interaction;

import de.telnetec.geometry.Inspector;

import java.util.LinkedHashSet;

/**
 * The inspectors that currently show an inspectable object, each once.
 */
public final class InspectorList extends LinkedHashSet<Inspector> {
}
