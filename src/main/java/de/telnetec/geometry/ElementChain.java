package de.telnetec.geometry;

import de.telnetec.algorithms.Algorithm;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.api.ElementListener;
import de.telnetec.math.Vec;
import de.telnetec.ports.ElementStyle;
import de.telnetec.ports.Selection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * An ordered list of elements: the inputs handed to an algorithm, or a whole construction. A
 * construction keeps its elements in the order they were added, so every element comes after the
 * elements it depends on, and recalculating in that order updates each element after its inputs.
 */
public class ElementChain {

    /** The elements in order. */
    public final Vector elements = new Vector();

    /**
     * The selected elements of the construction, in the order they were selected; null in the
     * selection list itself.
     */
    public final ElementChain selection;

    /** The states of the elements before and after a move. */
    public final ElementLists elementLists = new ElementLists(this);

    public final ActionRecord actionRecord = new ActionRecord(elementLists);

    private Transform transform = Transform.EUCLIDEAN;

    /** Whether the first step of a drag is shown as a short smooth movement from the press. */
    public boolean smoothMoves;

    /** The element the user is dragging, or null. */
    private PGElement dragging;

    private PGElement highlighted;

    private final List elementListeners = new ArrayList(), updateListeners = new ArrayList();

    public ElementChain() {
        selection = new ElementChain(null);
    }

    private ElementChain(ElementChain selection) {
        this.selection = selection;
    }

    /* ---------------------------------------------------------------------------------------------
     * The list
     */

    public final void add(PGElement e) {
        elements.add(e);
    }

    public final PGElement get(int i) {
        return (PGElement) elements.get(i);
    }

    public final int size() {
        return elements.size();
    }

    public final void clear() {
        elements.clear();
    }

    /** @return the last element, or null when the list is empty */
    public final PGElement last() {
        return elements.isEmpty() ? null : (PGElement) elements.lastElement();
    }

    /** @return the i-th line of the list, counting only the lines */
    public final Line getLine(int i) {
        for (int k = 0; k < elements.size(); k++) {
            if (elements.get(k) instanceof Line && i-- == 0) {
                return (Line) elements.get(k);
            }
        }
        return null;
    }

    /** @return the elements as an array */
    public final PGElement[] elements() {
        return (PGElement[]) elements.toArray(new PGElement[elements.size()]);
    }

    /** @return a new list of the same elements */
    public final ElementChain asChain() {
        ElementChain copy = new ElementChain();
        copy.elements.addAll(elements);
        return copy;
    }

    /* ---------------------------------------------------------------------------------------------
     * The construction
     */

    public final Transform getTransform() {
        return transform;
    }

    /** Adds the elements that are not in the construction yet. */
    public final void addAll(Collection c) {
        for (Object e : c) {
            addElement((PGElement) e, false);
        }
    }

    /**
     * Adds the element, unless the construction has it already, and gives it a name when it has
     * none and a style of its own when it has the shared default one; selects it when selected
     * is true.
     * @return the element
     */
    public final PGElement addElement(PGElement e, boolean selected) {
        if (!elements.contains(e)) {
            if (e.name == null) {
                e.name = freeName(e instanceof PointElement);
            }
            if (e.style == ElementStyle.defaultStyle) {
                e.style = new ElementStyle(ElementStyle.defaultStyle);
            }
            elements.add(e);
            fireChange(Collections.singleton(e), Collections.EMPTY_SET);
        }
        if (selected) {
            setSelected(e, true);
        }
        return e;
    }

    /** Adds the elements that are not in the construction yet. */
    public final void addElements(PGElement[] es) {
        for (int i = 0; i < es.length; i++) {
            addElement(es[i], false);
        }
    }

    /**
     * Removes the element; the elements depending on it stay (RemovalAction finds those) and
     * are still recomputed from it.
     */
    public final void remove(PGElement e) {
        if (elements.remove(e)) {
            setSelected(e, false);
            fireChange(Collections.EMPTY_SET, Collections.singleton(e));
        }
    }

    /** Removes every element. */
    public final void reset() {
        ArrayList gone = new ArrayList(elements);
        elements.clear();
        clearSelection();
        fireChange(Collections.EMPTY_SET, gone);
    }

    /**
     * Recomputes every algorithm once, in the order of the construction, so an element moved by
     * the user carries every element that depends on it along; the element being dragged stays
     * where the pointer put it.
     */
    public final void recalculate() {
        HashSet done = new HashSet();
        for (int i = 0; i < elements.size(); i++) {
            if (get(i) != dragging) {
                recalculate(get(i).algorithm, done);
            }
        }
        for (Object l : updateListeners) {
            ((ElementListener) l).handleUpdate(new ArrayList(elements), Collections.EMPTY_SET,
                    Collections.EMPTY_SET);
        }
    }

    /** Recomputes the algorithm after its inputs that are no longer in the construction. */
    private void recalculate(Algorithm a, HashSet done) {
        if (a == null || !done.add(a)) {
            return;
        }
        PGElement[] in = a.getInputs();
        for (int i = 0; i < in.length; i++) {
            if (!elements.contains(in[i])) {
                recalculate(in[i].algorithm, done);
            }
        }
        a.recalculate();
    }

    /** Marks the element as the one being dragged, or no longer. */
    public final void setDragging(PGElement e, boolean dragging) {
        if (dragging) {
            this.dragging = e;
        } else if (this.dragging == e) {
            this.dragging = null;
        }
    }

    /** Ends a move: nothing is dragged any more. */
    public final void finishMove() {
        dragging = null;
    }

    /** @return the element of that name, or null */
    public final PGElement findByName(String name) {
        for (int i = 0; i < elements.size(); i++) {
            if (name.equals(get(i).name)) {
                return get(i);
            }
        }
        return null;
    }

    public final void rename(PGElement e, String name) {
        e.name = name;
        fireChange(Collections.EMPTY_SET, Collections.EMPTY_SET);
    }

    /**
     * Replaces the construction by the one in the file: one definition a line,
     * "names = Algorithm(arguments)" with the algorithm's simple class name, e.g.
     * "A = FreePoint(1, 2)" (a free point at x = 1, y = 2), "a = Join(A, B)",
     * "P, Q = IntersectionConicLine(c, a)"; the arguments of the other algorithms name elements
     * defined above them. Empty lines and lines starting with # are skipped.
     */
    public final void load(URL url) throws Exception {
        reset();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(url.openStream()))) {
            for (String line; (line = in.readLine()) != null;) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('='), open = line.indexOf('('), close = line.lastIndexOf(')');
                String[] names = line.substring(0, eq).trim().split("\\s*,\\s*");
                String[] args = line.substring(open + 1, close).trim().split("\\s*,\\s*");
                Algorithm a = (Algorithm) Class.forName("de.telnetec.algorithms."
                        + line.substring(eq + 1, open).trim()).getDeclaredConstructor().newInstance();
                a.setTransform(getTransform());
                if (a instanceof FreePoint) {
                    a.initialize();
                    a.moveTo(a.getOutputs()[0], new Vec(
                            Double.parseDouble(args[0]), Double.parseDouble(args[1]), 1));
                } else {
                    PGElement[] inputs = new PGElement[args[0].isEmpty() ? 0 : args.length];
                    for (int i = 0; i < inputs.length; i++) {
                        inputs[i] = findByName(args[i]);
                    }
                    a.setInputs(inputs);
                    a.initialize();
                    a.recalculate();
                    a.finish();
                }
                PGElement[] outputs = a.getOutputs();
                for (int i = 0; i < outputs.length; i++) {
                    outputs[i].name = i < names.length ? names[i] : null;
                    addElement(outputs[i], false);
                }
            }
        }
        recalculate();
    }

    /**
     * @return the first unused name: A, B, ... Z, A1, ... for points, a, b, ... for the others
     */
    private String freeName(boolean point) {
        char first = point ? 'A' : 'a';
        for (int n = 0;; n++) {
            for (char c = first; c < first + 26; c++) {
                String name = n == 0 ? String.valueOf(c) : c + String.valueOf(n);
                if (findByName(name) == null) {
                    return name;
                }
            }
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Selection
     */

    public final void setSelected(PGElement e, boolean selected) {
        e.setSelected(selected);
        selection.elements.remove(e);
        if (selected) {
            selection.add(e);
        }
    }

    /** Selects (or deselects) every element of the selection. */
    public final void select(Selection s, boolean selected) {
        PGElement[] es = s.getElements();
        for (int i = 0; i < es.length; i++) {
            setSelected(es[i], selected);
        }
    }

    public final void clearSelection() {
        for (int i = 0; i < selection.size(); i++) {
            selection.get(i).setSelected(false);
        }
        selection.clear();
    }

    /** Highlights the element; the one highlighted before is no longer. */
    public final void highlight(PGElement e) {
        if (highlighted != null) {
            highlighted.setHighlighted(false);
        }
        highlighted = e;
        e.setHighlighted(true);
    }

    /* ---------------------------------------------------------------------------------------------
     * Listeners
     */

    public final void addElementListener(ElementListener l) {
        elementListeners.add(l);
    }

    public final void removeElementListener(ElementListener l) {
        elementListeners.remove(l);
    }

    public final void addUpdateListener(ElementListener l) {
        updateListeners.add(l);
    }

    public final void removeUpdateListener(ElementListener l) {
        updateListeners.remove(l);
    }

    private void fireChange(Collection added, Collection removed) {
        for (Object l : elementListeners) {
            ((ElementListener) l).handleChange(new ArrayList(elements), added, removed);
        }
    }
}
