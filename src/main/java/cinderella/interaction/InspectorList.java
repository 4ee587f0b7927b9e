package cinderella.interaction;

import de.telnetec.geometry.Inspector;

import java.util.ArrayList;

/**
 * The inspectors that currently show an inspectable object.
 */
public final class InspectorList extends ArrayList<Inspector> {
}
