package de.telnetec.ports;

import cinderella.interaction.ColorSet;
import cinderella.interaction.History;
import cinderella.interaction.JobExecutor;
import cinderella.interaction.PortFrame;

import de.telnetec.CindyApplet;
import de.telnetec.ModeFactory;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.ElementMover;
import de.telnetec.animations.Simulator;
import de.telnetec.api.ElementListener;
import de.telnetec.api.visage.EditorHelper;
import de.telnetec.comm.Channel;
import de.telnetec.geometry.Drawing;
import de.telnetec.geometry.ElementChain;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.RemovalAction;
import de.telnetec.geometry.formula.FormulaCompiler;
import de.telnetec.modes.AbstractMode;
import de.telnetec.modes.InputMode;

import java.applet.AppletContext;
import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * The context a construction is edited in: the construction, its open views, its selection, its
 * history, the modes of the mouse buttons and the simulation. Modes, actions and jobs reach
 * everything through it.
 */
public class ActionContext {

	/** The one job executor of the program; it runs for the program's life. */
	public static final JobExecutor jobs = new JobExecutor();

	/** Gives a view's context back the first primary mode it had. */
	public static final DefaultMode DEFAULT_MODE = new DefaultMode();

	public final ElementChain construction = new ElementChain();

	/** The open views of the construction. */
	public final PortList ports = new PortList();

	/** The view of the last mouse event (the first view before any). */
	public Document view;

	/** The window the toolbar buttons go into; null in an applet. */
	public PortFrame frame;

	public final Selection selection = new Selection();

	/** The scratch selection the modes pick into. */
	public final Selection hits = new Selection();

	/** The scratch bucket strokes pick into. */
	public final ElementBucket picker = new ElementBucket();

	public final History history = new History(this);

	public final ModeSlot primaryMode = new ModeSlot();

	public final ModeSlot middleClickMode = new ModeSlot();

	public final ModeSlot rightClickMode = new ModeSlot();

	/** Null until the program sets it. */
	public ModeFactory modeFactory;

	public final DragState dragState = new DragState();

	public final Simulator simulation = new Simulator();

	/** SimulationListeners, told by the simulation after each step. */
	public final ArrayList listeners = new ArrayList();

	/** Tells its observers (the inspector) that elements were added or removed. */
	public final Changes changes = new Changes();

	public final ElementStyle defaults = new ElementStyle();

	public final ColorSet colors = new ColorSet();

	/** Screen position of the last mouse event. */
	public final Point mousePosition = new Point();

	/** What the next repaint recomputes: 1 the previews only, 2 or 3 every element (0: all too). */
	public int state;

	/** Set in an applet. */
	public AppletContext appletContext;

	private Drawing drawing = new Drawing(this, null);

	/** The peer moves are sent to; null when none is set. */
	private final Channel channel = Channel.open();

	private EditorHelper editorHelper;

	private final ArrayList temporary = new ArrayList();

	public ActionContext() {
		construction.addElementListener(new ElementListener() {
			@Override
			public void handleChange(Collection all, Collection added, Collection removed) {
				for (Iterator it = added.iterator(); it.hasNext();)
					ports.attachElement((PGElement) it.next());
				for (Iterator it = removed.iterator(); it.hasNext();)
					ports.removeElementFromPorts((PGElement) it.next());
				changes.fire();
			}

			@Override
			public void handleUpdate(Collection updated, Collection added, Collection removed) {
			}
		});
	}

	/* ---------------------------------------------------------------------------------------------
	 * Views
	 */

	public final void addPort(Document port) {
		port.context = this;
		ports.addPort(port);
		if (view == null)
			view = port;
		for (Iterator it = construction.elements.iterator(); it.hasNext();)
			port.addElement((PGElement) it.next());
	}

	/** Drops a view port (a Document) from the context. */
	public final void removePort(Object port) {
		ports.removePort((Document) port);
		if (view == port)
			view = ports.getPortCount() > 0 ? ports.getPort(0) : null;
	}

	/** Paints the port; its RepaintJob calls this on the job thread. */
	public final void repaint(Document port) {
		port.repaintAll();
	}

	/** Marks what the next repaint recomputes (1 the previews, 3 everything) and queues it. */
	public final void update(int level) {
		state |= level;
		jobs.requestRepaint(this);
	}

	/** Recomputes the construction and repaints everything. */
	public final void update() {
		construction.recalculate();
		update(3);
	}

	/** Recomputes the construction after the algorithm's element was moved. */
	public final void update(Algorithm algorithm) {
		construction.recalculate();
	}

	public final InputMode getMode() {
		return (InputMode) primaryMode.get();
	}

	public final void setStatus(String text) {
		if (frame != null)
			frame.setStatus(text);
	}

	/* ---------------------------------------------------------------------------------------------
	 * Construction
	 */

	/** Adds the element to the construction and the open undo step; the views follow. */
	public final PGElement addElement(PGElement element) {
		construction.addElement(element, false);
		history.added(element);
		return element;
	}

	/** Removes the element alone from the construction; the views follow. */
	public final void removeElement(PGElement element) {
		construction.remove(element);
	}

	/** Removes the elements and their dependents (a vertex takes its edges along), undoably. */
	public final void removeElements(ArrayList elements) {
		removeUndoably(elements);
	}

	/** Removes the selected elements and their dependents, undoably. */
	public final void deleteSelected() {
		removeUndoably(construction.selection.elements);
	}

	/** Removes every element, undoably. */
	public final void clearAll() {
		removeUndoably(construction.elements);
	}

	private void removeUndoably(List elements) {
		RemovalAction removal = new RemovalAction(this, new ArrayList(elements));
		removal.execute();
		history.record(removal);
		construction.clearSelection();
		update(3);
	}

	/** Builds the algorithm's first output from the inputs and adds it. */
	public final PGElement construct(Algorithm algorithm, PGElement[] inputs, boolean visible) {
		return constructMany(algorithm, inputs, visible)[0];
	}

	/** Builds all outputs of the algorithm from the inputs and adds them. */
	public final PGElement[] constructMany(Algorithm algorithm, PGElement[] inputs, boolean visible) {
		algorithm.setInputs(inputs);
		PGElement[] outputs = algorithm.createElements(this);
		algorithm.initialize();
		algorithm.recalculate();
		algorithm.finish();
		for (int i = 0; i < outputs.length; i++) {
			outputs[i].setVisible(visible);
			addElement(outputs[i]);
		}
		return outputs;
	}

	/** Builds the algorithm's outputs from the inputs, adds them and returns output number i. */
	public final PGElement createElement(Algorithm algorithm, PGElement[] inputs, int i,
			boolean visible) {
		return constructMany(algorithm, inputs, visible)[i];
	}

	/** Returns output number i of the algorithm that made the element. */
	public final PGElement createOutput(PGElement element, int i, boolean visible) {
		return element.algorithm.getOutputs()[i];
	}

	/** Makes the element the only selected one. */
	public final void select(PGElement element) {
		construction.clearSelection();
		construction.setSelected(element, true);
	}

	/** Draws the element as a helper (mode 1: dashed) or plain (0), shown or not. */
	public final void setMode(PGElement element, int mode, boolean visible) {
		element.style.setDashed(mode == 1);
		element.setVisible(visible);
		update(3);
	}

	/** Shows a preview element in every view; it is not part of the construction. */
	public final void addTemporary(PGElement element) {
		temporary.add(element);
		for (int i = 0; i < ports.getPortCount(); i++)
			ports.getPort(i).showElement(element);
	}

	/** Recomputes the preview elements and repaints them. */
	public final void updateTemporary() {
		for (Iterator it = temporary.iterator(); it.hasNext();)
			((PGElement) it.next()).algorithm.recalculate();
		update(1);
	}

	public final void removeTemporary(PGElement element) {
		temporary.remove(element);
		for (int i = 0; i < ports.getPortCount(); i++)
			ports.getPort(i).hideElement(element);
		update(1);
	}

	public final void clearTemporary() {
		while (!temporary.isEmpty())
			removeTemporary((PGElement) temporary.get(0));
	}

	/** Ends the drag that placed a new element. */
	public final void finishDrag() {
		dragState.active = 0;
		clearTemporary();
	}

	/** Marks the element as the one being dragged. */
	public final void markMoving(PGElement element) {
		construction.setDragging(element, true);
	}

	/** Moves the dragged element, and what depends on it, by the mover. */
	public final void apply(ElementMover mover) {
		mover.apply(construction);
	}

	/** Starts an edit: the open undo step is closed first. */
	public final void beginEdit() {
		history.finish(null);
	}

	/** Puts the drawing back to its start. */
	public final void restart() {
		// In an applet, a RestartJob restarts every applet of the page that shares this context.
		if (appletContext != null) {
			CindyApplet.restart(this);
			return;
		}
		construction.clearSelection();
		drawing.reinitialize();
		ports.invalidatePorts();
		update(3);
	}

	public final void load(URL url) throws Exception {
		drawing = new Drawing(this, url);
		construction.load(url);
		ports.invalidatePorts();
		update(3);
	}

	public final Drawing getDrawing() {
		return drawing;
	}

	public final Channel getChannel() {
		return channel;
	}

	public final EditorHelper getEditorHelper() {
		if (editorHelper == null)
			editorHelper = new EditorHelper(this);
		return editorHelper;
	}

	/** The compiler of the given class, e.g. the formula compiler. */
	public final FormulaCompiler getCompiler(String className) throws ReflectiveOperationException {
		return (FormulaCompiler) Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/* ---------------------------------------------------------------------------------------------
	 * Small holders
	 */

	/** The mode of a mouse button. */
	public static final class ModeSlot {

		public AbstractMode current;

		/** The first mode the slot was given. */
		AbstractMode first;

		public final void set(AbstractMode mode) {
			if (first == null)
				first = mode;
			current = mode;
		}

		public final AbstractMode get() {
			return current;
		}
	}

	public static final class DefaultMode {

		public final void activate(Document port) {
			ModeSlot slot = port.context.primaryMode;
			if (port.context.frame != null) { // its button pressed and its status shown
				port.context.frame.selectMode(slot.first);
				return;
			}
			slot.current.deactivate();
			slot.current = slot.first;
			slot.current.activate();
		}
	}

	public static final class DragState {

		/** 1 while an element is dragged. */
		public int active;
	}

	public static final class Changes extends Observable {

		public final void fire() {
			setChanged();
			notifyObservers();
		}
	}
}
