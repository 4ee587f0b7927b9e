package de.telnetec.algorithms;

import de.telnetec.geometry.Transform;

/**
 * A geometry without distances or angles, where regular shapes have no meaning; no construction
 * of the program uses one yet.
 */
public abstract class ProjectiveTransform extends Transform {
}
