/*
 * Lets the user pick pairs of existing points by clicking, and draws a dashed segment from each
 * first point to its partner. While a pair is still open, that segment runs to the cursor instead.
 * Clicks fill firstPoints and secondPoints in turn. When secondPoints reaches requiredPointCount,
 * the subclass's finishSelection builds the result. The painters are rebuilt whenever a press or
 * click comes from another port, and the mode registers itself as a Drawable on the last clicked
 * port. deactivate discards all picks.
 */
package de.telnetec.modes;

import cinderella.interaction.Messages;

import de.telnetec.algorithms.Segment;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.Point2;
import de.telnetec.geometry.SegmentElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.Drawable;
import de.telnetec.ports.ElementPainter;
import de.telnetec.ports.EuclideanPainter;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.HyperbolicPainter;
import de.telnetec.ports.HyperbolicPort;
import de.telnetec.ports.Selection;
import de.telnetec.ports.SphericalPainter;
import de.telnetec.ports.SphericalPort;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Provides basic functionality for Modes that allow to select a variable number
 * of creation elements.
 */
public abstract class MultiPointMode extends AbstractMode implements
    Drawable {

  private Selection hitList;

  private Document lastPort;

  private Point2 pickedElement;

  /**
   * Each of these arrays has four slots for segment endpoints, segments and painters, so at most
   * four pairs can be previewed. requiredPointCount must therefore not exceed four.
   */
  private Point2[] startPoints = {
      new Point2(context),
      new Point2(context),
      new Point2(context),
      new Point2(context) };

  private Point2[] endPoints = {
      new Point2(context),
      new Point2(context),
      new Point2(context),
      new Point2(context) };

  private Segment[] segments = {
      new Segment(),
      new Segment(),
      new Segment(),
      new Segment() };

  private ElementPainter[] painters;

  /**
   * Picked first points. Index i pairs with index i of secondPoints. firstPoints is either the
   * same size as secondPoints or one longer, and the extra entry is the open pair.
   */
  Vector firstPoints = new Vector();

  Vector secondPoints = new Vector();

  ElementChain elementSet = new ElementChain();

  private boolean moved;

  private ElementChain tempSet = new ElementChain();

  Document currentPort = null;

  private Vec cursorPosition = new Vec(0, 0, 0);

  Complex firstValue = new Complex();

  Complex secondValue = new Complex();

  /**
   * Builds one dashed segment painter per slot from that slot's start and end points, choosing the
   * painter class from the port's geometry. A port that cannot draw leaves the previous painters
   * in place.
   */
  private void setPort(Document port) {
    currentPort = port;
    if (port.canDraw()) {
      painters = new ElementPainter[4];
      for (int i = 0; i < 4; i++) {
        Segment segment = segments[i];
        Point2 startPoint = startPoints[i];
        Point2 endPoint = endPoints[i];
        if (port.canDraw()) {
          tempSet.clear();
          tempSet.add(startPoint);
          tempSet.add(endPoint);
          segment.setTransform(context.construction.getTransform());
          segment.setInputs(tempSet);
          SegmentElement element = (SegmentElement) segment
              .createElements(context)[0];
          element.applyDefaults(context.defaults);
          // Styles the preview with color index 22, no label, stroke width 2, line style 0 and
          // dashes.
          element.style.setColorIndex(22);
          element.style.setLabelIndex(-1);
          element.style.setStrokeWidth(2);
          element.style.setLineStyle(0);
          element.style.setDashed(true);
          ElementPainter painter = null;
          if (port instanceof EuclideanPort) {
            painter = new EuclideanPainter(element,
                port);
          }
          if (port instanceof SphericalPort) {
            painter = new SphericalPainter(element,
                (SphericalPort) port);
          }
          if (port instanceof HyperbolicPort) {
            painter = new HyperbolicPainter(element,
                port);
          }
          painter.element = element;
          painters[i] = painter;
        }
      }
    }
  }

  @Override
  public final void activate() {
    super.activate();
    context.construction.clearSelection();
    hitList = context.hits;
    context.setStatus(Messages.status(getModeKey()));
    ActionContext.jobs.requestRepaint(context);
  }

  @Override
  public final void deactivate() {
    super.deactivate();
    context.construction.clearSelection();
    ActionContext.jobs.requestRepaint(context);
    if (lastPort != null) {
      lastPort.removeDrawable(this);
    }
    firstPoints = new Vector();
    secondPoints = new Vector();
    elementSet = new ElementChain();
  }

  @Override
  public final void mousePressed(MouseEvent e, Vec location,
      Document port) {
    if (port != currentPort) {
      setPort(port);
    }
    super.mousePressed(e, location, port);
  }

  @Override
  public final void mouseClicked(MouseEvent e, Vec location,
      Document port) {
    moved = false;

    if (port != currentPort) {
      setPort(port);
    }

    if (hitList == null) {
      hitList = context.hits;
    }
    hitList.clear();
    port.hitTestAll(hitList, e.getX(), e.getY());

    // A click counts only when it hits exactly one element. Zero hits or several hits remove the
    // open first point instead.
    if (hitList.size() == 1) {
      pickedElement = (Point2) hitList.get(0);
      context.construction.setSelected(pickedElement, true);
      int i = secondPoints.size();
      int j = firstPoints.size();
      // Equal list sizes mean no pair is open. The point then starts a new pair in slot j, with
      // both segment ends on it. A point already in firstPoints is not taken again.
      if (j == i
          && !firstPoints.contains(pickedElement)) {
        firstPoints.addElement(pickedElement);
        startPoints[j].position.assign((
            (Point2) firstPoints.lastElement()).position);
        endPoints[j].position.assign((
            (Point2) firstPoints.lastElement()).position);
        segments[j].recalculate();
      } else if (j > i
          && !secondPoints.contains(pickedElement)) {
        // When firstPoints is longer, pair i is open. The point closes that pair, and the end of
        // its segment moves onto the point.
        secondPoints.addElement(pickedElement);
        endPoints[i].position
            .assign(((Point2) secondPoints.lastElement()).position);
        segments[i].recalculate();
      } else {
        // A point that is already in the needed list only sets moved. draw then also paints the
        // open slot.
        moved = true;
      }
    } else {
      // drop the pending first point
      if (firstPoints.size() > secondPoints.size()) {
        // Only an unmatched first point is removed and deselected; completed pairs stay.
        pickedElement = (Point2) firstPoints.lastElement();
        firstPoints.removeElementAt(firstPoints.size() - 1);
        context.construction.setSelected(pickedElement, false);
        pickedElement = null;
      }
    }

    ActionContext.jobs.requestRepaint(context);

    lastPort = port;
    port.addDrawable(this);

    if (secondPoints.size() == requiredPointCount()) {
      finishSelection();
    }
    // The status key ends with both list sizes. For example, after two first points and one second
    // point it is the mode key followed by ".2.1".
    context.setStatus(Messages.status(getModeKey() + "." + firstPoints.size() + "."
        + secondPoints.size()));
  }

  @Override
  public final void showStatus() {

  }

  @Override
  public final void mouseMoved(MouseEvent e, Vec location,
      Document port) {
    moved = true;
    int start = firstPoints.size();
    int end = secondPoints.size();
    port.hover(hitList, e.getX(), e.getY());
    // Hovering over a single point that is not already a second point snaps the preview end to
    // that point. Otherwise the end follows the pointer, converted to world coordinates.
    if (hitList.size() == 1
        && !secondPoints.contains(hitList.get(0))) {
      cursorPosition.assign(hitList.get(0).position);
    } else {
      port.toWorld(e.getX(), e.getY(), cursorPosition);
    }

    // Only the segment of an open pair follows the cursor.
    if (start > end) {
      endPoints[start - 1].position.assign(cursorPosition);
      segments[start - 1].recalculate();
      currentPort.addDrawable(this);
      ActionContext.jobs.requestRepaint(context);
    }
  }

  /**
   * Called once the required number of point pairs has been selected.
   */
  protected abstract void finishSelection();

  @Override
  public final void draw(Graphics2D g, Document p) {
    if (p instanceof EuclideanPort
        || p instanceof SphericalPort
        || p instanceof HyperbolicPort) {
      int count = secondPoints.size();
      for (int i = 0; i < firstPoints.size(); i++) {
        // Completed pairs are always painted. The slot of an open pair is painted only while moved
        // is true.
        if (i < count || moved) {
          painters[i].update();
          painters[i].paint(g);
        }
      }
    }
  }

  @Override
  public final void drawOverlay(Graphics2D g, Document p) {
  }

  /**
   * Number of completed pairs after which finishSelection runs.
   */
  protected int requiredPointCount() {
    return 4;
  }

}
