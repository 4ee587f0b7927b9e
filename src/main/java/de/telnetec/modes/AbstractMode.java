package de.telnetec.modes;

import cinderella.interaction.AttributeKey;
import cinderella.interaction.Attributes;
import cinderella.interaction.ButtonFactory;
import cinderella.interaction.Inspectable;
import cinderella.interaction.InspectorList;
import cinderella.interaction.InvalidValueException;
import cinderella.interaction.Log;
import cinderella.interaction.MenuTarget;
import cinderella.interaction.Messages;
import cinderella.interaction.ModeBase;
import cinderella.interaction.ModeButton;
import cinderella.interaction.ModeMenuItem;
import cinderella.interaction.TuioPositionInfo;
import cinderella.interaction.UnsupportedAttributeException;
import cinderella.interaction.UserLevel;
import cinderella.interaction.ValueSource;

import de.telnetec.geometry.AttributeToken;
import de.telnetec.geometry.Inspector;
import de.telnetec.geometry.NumberFormats;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Base for editing modes: no-op event handlers, button and menu creation, and an attribute
 * interface that rejects every key.
 */
public abstract class AbstractMode
    extends ModeBase implements Inspectable {

  private static final Log log = Log
      .getLog();

  /**
   * Static, so every mode returns the same pending list.
   */
  private static Vector pendingList = new Vector();

  private InspectorList attributes;

  public AbstractMode() {
    this.attributes = new InspectorList();
  }

  /**
   * Overwrite this method to do something useful if the mode becomes active,
   * e.g. setting the feedback text.
   * 
   * <p>
   * But remember to call this method, too!
   */
  public void activate() {
    // Context and view may both be absent; the view selection is reset only when both exist.
    if (context != null && context.view != null) {
      context.view.select(0, null);
    }
    
	// Repaints only when at least one port is open.
	if( context != null && context.ports.getPortCount() != 0 )
		ActionContext.jobs.requestRepaint(context);
  }

  /**
   * Overwrite this method to do something useful if the mode became inactive.
   */
  public void deactivate() {
  }

  /**
   * Overwrite this method to do something useful if the mouse is pressed.
   */
  public void mousePressed(MouseEvent me,
      Vec clickLocation, Document port) {
  }

  /**
   * Overwrite this method to do something useful on mouse click.
   */
  public void mouseClicked(MouseEvent me,
      Vec clickVector, Document port) {
  }

  /**
   * Overwrite this method to do something useful if the mouse is released.
   */
  public void mouseReleased(MouseEvent me,
      Vec clickVector, Document port) {

  }

  /**
   * Overwrite this method to do something useful on mouse movement.
   */
  public void mouseMoved(MouseEvent me,
      Vec moveVector, Document port) {
  }

  /**
   * Overwrite this method to do something useful if the mouse is moved during a
   * drag operation.
   */
  public void mouseDragged(MouseEvent me,
      Vec moveVector, Document port) {
  }

  /**
   * Overwrite this method to do something useful if a key is pressed.
   */
  public void onKeyPressed(KeyEvent ke) {
  }

  /**
   * Overwrite this method to do something useful if a key is released.
   */
  public void onKeyReleased(KeyEvent ke) {
  }

  /**
   * Overwrite this method to do something useful if a key is typed.
   */
  public void onKeyTyped(KeyEvent ke) {
  }

  /**
   * @return the start of the keys of this mode's status texts, e.g. "definepolygonpp" for
   *         "definepolygonpp0" and "definepolygonpp.ngon.5"
   */
  protected final String keyPrefix() {
    return getModeKey();
  }

  /**
   * Be sure to update the status bar, if you override this method!
   */
  public void showStatus() {
    context.setStatus(Messages.status(getModeKey()));
  }

  @Override
  public final JComponent createButton(boolean additional) {
    ModeButton button = null;
    // The button takes the localized long and short names; a plain button is made only when both
    // are missing.
    String longname = Messages.longName(getModeKey());
    String smallname;
    if ((smallname = Messages.shortName(getModeKey())) == null
        && longname == null) {
      new StringBuilder("not internationalized: ").append(getModeKey()).toString();
      button = ButtonFactory.create(context.frame, this);
    } else {
      button = ButtonFactory.createNamed(context.frame, this, longname, smallname);
    }
    String s = Messages.tooltip(getModeKey());
    if (s != null)
      button.setToolTipText(s);
    else {
      new StringBuilder("not internationalized tooltip: ").append(getModeKey()).toString();
    }

    // A label of "NONE" suppresses the button.
    if (button.getLabel() != null && button.getLabel().equals("NONE")) {
      return null;
    }

    // modes above the current user level get no button
    if (getLevel() > UserLevel.current()) {
      return null;
    }

    return button;
  }

  @Override
  public final JMenuItem createMenuItem(String group,
      MenuTarget mode, Document port) {
    return new ModeMenuItem(group, mode, this);
  }

  /**
   * Default answers for every mode: not exclusive, not locked, not silent.
   */
  public boolean isExclusive() {
    return false;
  }

  public static boolean isLocked() {
    return false;
  }

  public static boolean isSilent() {
    return false;
  }

  @Override
  public void setAttribute(AttributeToken name, AttributeToken value) {
    Attributes.set(this, name, value);
  }

  @Override
  public final void setNamedAttribute(String name, String value) {
    Attributes.setNamed(this, name, value);
  }

  @Override
  public Inspectable[] getChildren() {
    return Inspectable.NO_CHILDREN;
  }

  @Override
  public Vector getPendingList() {
    return pendingList;
  }

  @Override
  public Object getAttribute(AttributeKey key,
      NumberFormats numberFormat) throws UnsupportedAttributeException {
    // No attributes are supported by default; subclasses override to expose some.
    throw new UnsupportedAttributeException(this, key, null);
  }

  @Override
  public void putAttribute(AttributeKey key, ValueSource value)
      throws InvalidValueException, UnsupportedAttributeException {
    throw new UnsupportedAttributeException(this, key, value);
  }

  @Override
  public final void addInspector(Inspector inspector) {
    attributes.add(inspector);
  }

  @Override
  public final void removeInspector(Inspector inspector) {
    attributes.remove(inspector);
  }

  /**
   * Touch position hooks; no-op by default.
   */
  public void addTuioPosition(TuioPositionInfo positionInfo) {

  }

  public void updateTuioPosition(TuioPositionInfo positionInfo) {

  }

  public void removeTuioPosition(TuioPositionInfo positionInfo) {

  }

}
