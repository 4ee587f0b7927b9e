/*
 * Builds a velocity arrow for a simulated mass. canStart accepts only a free existing point whose
 * attachment is a Mass without a velocity. The step callbacks give the point of step 0 a Mass and
 * set label index -1 on the elements of later steps. attachVelocity then passes the finished
 * segment, together with massElement and pointElement, to addVelocity. Setting the Mass's velocity
 * there makes canStart reject that point afterwards.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.PointCreator;
import de.telnetec.animations.Mass;
import de.telnetec.animations.TargetMarker;
import de.telnetec.animations.Velocity;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Point2;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.ports.ActionContext;

public final class AddVelocityMode extends MultiAdd {
   /**
    * The single parameter name returned by legalParameters.
    */
   private static final String[] parameters = new String[] { "algorithms.Segment" };

   public static String[] legalParameters() {
      return parameters;
   }

   @Override
   public final int getCategory() {
      return 2;
   }

   @Override
   final boolean canStart(PointCreator creator) {
      PGElement e = creator.getExistingPoint();

      return (e != null) && (e.getAttachment() != null) &&
        e.getAttachment() instanceof Mass &&
        (((Mass) e.getAttachment()).velocity == null) && e.isFree();
   }

   @Override
   protected final void setupStep(PGElement e, int step) {
      if (step == 0) {
         Mass m = new Mass();

         m.setContext(context);
         e.addAttachment(m);

         m.point = (Point2) e;
      } else {
         e.style.setLabelIndex(-1);
      }
   }

   @Override
   protected final void configure(PGElement e) {
      setupVelocity(e);
   }

   private static void setupVelocity(PGElement e) {
      e.style.setColorIndex(1);
      e.style.setDashed(true);
   }

   @Override
   protected final boolean isAllowed(int step) {
      return true;
   }

   @Override
   protected final PGElement createStep(PGElement e, int step) {
      if (step == 0) {
         // Step 0 attaches a Mass whose start time is the current simulation time and registers it
         // with the simulation under both 3 and 5, as SingleAddMass.addMass does, but without
         // calling simulation.update afterwards.
         Mass m = new Mass();

         m.setContext(context);
         e.addAttachment(m);

         m.point = (Point2) e;
         m.startTime = context.simulation.getTime();

         context.simulation.add(m, 3);
         context.simulation.add(m, 5);
      } else {
         e.style.setLabelIndex(-1);
      }

      return e;
   }

   @Override
   protected final void attachVelocity(PGElement e) {
      addVelocity(e, context, massElement, pointElement);
   }

   /**
    * Preconditions: e must be a SegmentElement, mass a Point2 whose attachment is a Mass, and
    * point a Point2, or the casts throw ClassCastException. The Velocity is attached to the arrow,
    * the target gets a TargetMarker, and the mass records the velocity, which is what canStart
    * checks later. The arrow ends up dashed with color index 1 and not selectable, and
    * context.changes is fired last, once every link is in place.
    */
   public static void addVelocity(PGElement e, ActionContext context, PGElement mass, PGElement point) {

      Velocity v = new Velocity();

      v.setContext(context);
      e.addAttachment(v);

      v.arrow = (SegmentElement) e;

      Mass m = (Mass) mass.getAttachment();

      v.massPoint = (Point2) mass;
      v.targetPoint = (Point2) point;

      v.targetPoint.addAttachment(new TargetMarker(v.targetPoint));

      m.velocity = v;

      context.simulation.add(v, 5);

      setupVelocity(e);
      e.style.selectable = false;

      context.changes.fire();
   }

    @Override
    public final String getActionName() {
	// The name joins a fixed prefix with the fully qualified name of the algorithm class.
	return "addvelocity." + algorithmClass.getName();
    }
}
