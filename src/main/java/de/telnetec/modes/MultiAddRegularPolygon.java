/*
 * Drag mode that builds a regular polygon from a first and a second point. While dragging, the
 * mode can snap the second point to a whole side length, which works only when nothing is hit
 * under the mouse, the geometry is not projective and the polygon can snap. To snap, it intersects
 * the line through the mouse and the handle's position with a circle of the matching radius and
 * keeps the distance in radiusComplex. The mode adds itself as a Drawable on press, so draw shows
 * the snapped length next to the cursor, and removes itself on release. A release after a snap
 * first adds a fixed-radius circle on the first point and puts the second point on it. In
 * Euclidean and affine geometry it also adds the joining line and a line at angle π/n as extra
 * polygon inputs. It then adds the polygon outputs.
 */
package de.telnetec.modes;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.CircleByFixedRadius;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.LineByFixedAngle;
import de.telnetec.algorithms.PolygonMP;
import de.telnetec.algorithms.ProjectiveTransform;
import de.telnetec.geometry.ActiveTool;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.Transform;
import de.telnetec.math.Affine2;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.ElementStyle;
import de.telnetec.ports.FontDefaults;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * this mode lets you add a regular polygon.
 */
public class MultiAddRegularPolygon extends MultiAdd implements Drawable {
    /**
     * Algorithm class names accepted by this mode, returned by legalParameters.
     */
    private static final String[] polygonClassNames = new String[]{
        "algorithms.PolygonMP3",
        "algorithms.PolygonMP4",
        "algorithms.PolygonMP5",
        "algorithms.PolygonMP6",
        "algorithms.PolygonMP7",
        "algorithms.PolygonMP8",
        "algorithms.PolygonMP9",
        "algorithms.PolygonMP5_2", "algorithms.PolygonMP6_2", "algorithms.PolygonMP7_2",
        "algorithms.PolygonMP7_3", "algorithms.PolygonMP8_2",
        "algorithms.PolygonMP8_3"};

    /**
     * Either empty or the snapped side length as text; draw paints it next to the cursor.
     */
    private String displayText = "";

    /**
     * Screen coordinates of the last drag event, used to place the label.
     */
    private int mouseX = 0, mouseY = 0;
    private PGElement circleElement;
    /**
     * Zero when the last drag did not snap; a nonzero value makes mouseReleased build the
     * fixed-radius circle.
     */
    private int sideLength = 0;

    /**
     * Working vectors rewritten on each drag; centerVec holds the handle position normalized.
     */
    private Vec startVec = new Vec(0, 0, 0), centerVec = new Vec(0, 0, 0), mouseVec = new Vec(0, 0, 0);

    /**
     * radiusComplex receives the center-to-point distance after a snap and becomes the circle
     * radius on release; squaredRadius holds the square of the radius from radiusFor.
     */
    private Complex radiusComplex = new Complex(), squaredRadius = new Complex();

    private Affine2 snapCircle = new Affine2();
    /**
     * base and direction receive the result of intersecting centerLine with snapCircle.
     */
    private Vec base = new Vec(0, 0, 0),
                direction = new Vec(0, 0, 0),
                centerLine = new Vec(0, 0, 0);

    public static String[] legalParameters() {
        return polygonClassNames;
    }

    @Override
    public final String getModeName() {
        // Includes the algorithm class name, so each polygon class gets a mode name of its own.
        return "multiaddregpoly." + algorithmClass.getName();
    }

    @Override
    public final void mousePressed(final MouseEvent event,
                              final Vec v,
                              final Document document) {
        // Registered before the inherited press handling, so the label can be drawn during the
        // whole drag.
        document.addDrawable(this);
        super.mousePressed(event, v, document);
    }


    @Override
    public final void mouseReleased(final MouseEvent event,
                                final Vec v,
                                final Document document) {
        // Removed on every release, whether or not anything is constructed.
        document.removeDrawable(this);

        if(ready && pressed) {
            // A last drag pass applies snapping to the release position before building.
            mouseDragged(event, v, document);

            context.finishDrag();
            if(firstIsNew && firstPoint != null) {
                firstPoint.style = ElementStyle.defaultStyle;
                firstPoint = context.addElement(firstPoint);
            }

            final ElementChain chain = new ElementChain();

            // The circle is built only when the last drag snapped.
            if(sideLength != 0) {
                final CircleByFixedRadius circle = new CircleByFixedRadius();
                circle.setValue(new Complex(radiusComplex));

                chain.add(firstPoint);
                circle.setTransform(context.construction.getTransform());
                circle.setInputs(chain);
                circle.createElements(context);
                PGElement[] outputs = circle.getOutputs();

                // Same initialize, recalculate, finish order as for the polygon below.
                circle.initialize();
                circle.recalculate();
                circle.finish();

                outputs[0].style = ElementStyle.defaultStyle;
                circleElement = context.addElement(outputs[0]);
                hits.add(circleElement);
            }

            // A point found under the mouse is reused; otherwise a new one is created.
            if(creator.hasExisting()) {
                secondPoint = creator.getExistingPoint();
                secondIsNew = false;
            } else {
                // After a snap the creator is tied to the circle, so the new second point is
                // created against it.
                if((sideLength != 0) && (circleElement != null)) {
                    creator.setExisting(circleElement);
                    secondPoint = creator.createElement(context.construction.getTransform());
                } else {
                    secondPoint = creator.createElement(context.construction.getTransform());
                }
                secondIsNew = true;
                secondPoint.algorithm.initialize();
            }
            if(secondIsNew && secondPoint != null) {
                secondPoint.style = ElementStyle.defaultStyle;
                secondPoint = context.addElement(secondPoint);
            }

            Transform transform = context.construction.getTransform();
            final ElementChain inputs = new ElementChain();
            inputs.add(firstPoint);
            inputs.add(secondPoint);

            // Only Euclidean and affine geometry get the join line and the angle line as extra
            // inputs.
            if(transform == Transform.EUCLIDEAN || transform == Transform.AFFINE) {
                final Join join = new Join();
                final PGElement[] joinInputs = new PGElement[]{ firstPoint,
                                                              secondPoint };
                final PGElement joinLine = context.construct(join, joinInputs, false);

                // For a side count of 6 this gives π/6, that is 30 degrees.
                final Complex angle =
                    new Complex(Math.PI / ((PolygonMP)algorithm).getSideCount());
                final LineByFixedAngle line = new LineByFixedAngle();
                line.setValue(angle);

                final PGElement[] lineInputs = new PGElement[] {joinLine, firstPoint};
                line.setTransform(transform);
                join.setTransform(transform);
                final PGElement angleLine = context.construct(line, lineInputs, false);

                inputs.add(joinLine);
                inputs.add(angleLine);
            }

            algorithm.checkInputs(inputs);
            algorithm.setInputs(inputs);

            algorithm.setTransform(context.construction.getTransform());
            algorithm.initialize();
            algorithm.recalculate();
            algorithm.finish();

            final PGElement[] outputs = algorithm.getOutputs();
            for(int i = 0; i < outputs.length; i++) {
                outputs[i].style = ElementStyle.defaultStyle;
                context.addElement(outputs[i]);
            }

            // Besides adding each output to the context, the outputs are also added to the
            // construction as a group.
            context.construction.addElements(outputs);

            // The whole construction ends one history step.
            context.history.finish((ActiveTool) null);
            ActionContext.jobs.requestRepaint(context);

            reset();
        }

        // A release without a handled press only ends the drag and resets.
        if(!pressed && ready) {
            context.finishDrag();
            ActionContext.jobs.requestRepaint(context);
            reset();
        }
    }

    @Override
    public final void mouseDragged(final MouseEvent event,
                             final Vec v,
                             final Document document) {

        // Nothing happens until a second point exists and the mode is ready.
        if(secondPoint != null && ready) {
            mouseX = event.getX();
            mouseY = event.getY();
            creator.setPoint(v);
            context.update();
            context.updateTemporary();

            // The value's real part, the circumradius, is passed to snapSideLength.
            final double radius = ((PolygonMP) algorithm).getValue().real;

            // Cleared on every drag, so the label disappears as soon as snapping stops.
            displayText = "";
            sideLength = 0;

            // snap to a whole side length only if nothing else is hit under the mouse
            if((hits.countPoints() <= 0) &&
               (hits.countLines() <= 0) &&
               (hits.countCircles() <= 0)) {
                sideLength = 0;

                final Transform transform = context.construction.getTransform();
                // Projective geometry never snaps.
                if(!(transform instanceof ProjectiveTransform)) {
                    final PolygonMP polygon = (PolygonMP)algorithm;
                    if(polygon.canSnap()) {
                        centerVec.assign(handle.getOutputs()[0].position).normalize();

                        mouseVec.assign(v).normalize();
                        // A return of 0 means no whole side length is close enough, and the point
                        // stays where the mouse is.
                        sideLength = polygon.snapSideLength(radius);
                        if(sideLength != 0) {
                            displayText = new Integer(sideLength).toString();

                            final double centerRadius =
                                polygon.radiusFor(sideLength);

                            // A zero radius skips the snap but keeps the label text.
                            if(centerRadius != 0) {
                                // For a centerRadius of 2 the circle is built with squared radius
                                // 4.
                                squaredRadius.set(centerRadius * centerRadius);
                                transform.buildCircle(centerVec, squaredRadius, snapCircle);

                                // In homogeneous coordinates the cross product of two points gives
                                // the line through them, here the line through the mouse and the
                                // center.
                                centerLine.cross(v, centerVec);

                                snapCircle.intersect(centerLine, base, direction);

                                // This also changes the caller's v.
                                v.assign(v.combine(base, direction, 1));

                                // The creator and the temporary elements are moved to the snapped
                                // point.
                                creator.setPoint(v);
                                context.update();
                                context.updateTemporary();

                                // This distance becomes the circle radius if the mouse is released
                                // now.
                                transform.distance(v, centerVec, radiusComplex);
                            }
                        }
                    }
                }
            }
        }

        // Set on every drag, even when no point exists yet.
        pressed = true;
    }


    @Override
    protected final void constructFromSelection() {
        ElementChain chain =
            context.construction.selection.asChain();
        // Nothing is built unless the selection is valid input for the algorithm.
        if(algorithm.checkInputs(chain)) {
            algorithm.createElements(context);
            algorithm.setInputs(chain);
            algorithm.setTransform(context.construction.getTransform());
            algorithm.initialize();
            algorithm.recalculate();
            algorithm.finish();
            PGElement[] outputs =
                algorithm.getOutputs();

            Vector added = new Vector();
            for(int i = 0; i < outputs.length; i++) {
                added.add(context.addElement(outputs[i]));
            }

            try {
                // A fresh instance keeps the next construction from reusing the finished
                // algorithm; if creation fails, the old instance stays.
                algorithm = (Algorithm) algorithmClass.newInstance();
            } catch(Exception e) {
                e.printStackTrace();
            }
            algorithm.setTransform(context.construction.getTransform());
            context.construction.selection.asChain();

            context.history.finish((ActiveTool) null);
        }

        ActionContext.jobs.requestRepaint(context);
    }

    @Override
    public final void draw(final Graphics2D g, final Document document) {
        // The previous font is restored afterwards, so later drawing is unaffected.
        final Font font = g.getFont();
        g.setColor(document.colorScheme.lineColor());
        g.setFont(FontDefaults.labelFont);
        // The label sits 10 pixels right of and below the cursor.
        g.drawString(displayText, mouseX + 10, mouseY + 10);
        g.setFont(font);
    }

    @Override
    public final void drawBackground(final Graphics2D g, final Document document) {
    }
}
