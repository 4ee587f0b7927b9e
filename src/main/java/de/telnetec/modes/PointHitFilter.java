/*
 * Accepts a hit when the hit's area contains the given pixel. The constructor keeps nothing from
 * the mode.
 */
package de.telnetec.modes;

import de.telnetec.ports.HitFilter;
import de.telnetec.ports.HitResult;

final class PointHitFilter extends HitFilter {

  PointHitFilter(Move mode) {

  }

  @Override
  public final boolean acceptsHit(HitResult hit, int x, int y) {
    return hit.contains(x, y);
  }

}
