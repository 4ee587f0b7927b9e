/*
 * A hit filter that accepts only hits for which the relation does not hold, with the stored
 * element as the first argument and the hit as the second.
 */
package de.telnetec.modes;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Relation;
import de.telnetec.ports.HitFilter;

public final class NotRelatedFilter extends HitFilter {

  private PGElement element;

  private Relation relation;

  public NotRelatedFilter(PGElement element,
      Relation relation) {
    this.element = element;
    this.relation = relation;
  }

  @Override
  public final boolean accepts(PGElement hit) {
    if (!relation.holds(element, hit)) {
      return true;
    }
    return false;
  }

}
