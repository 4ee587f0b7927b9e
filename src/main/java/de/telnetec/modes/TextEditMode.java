/*
 * A mode for placing, editing and renaming elements through a text prompt, driven by state. State
 * 2 waits for a click, 0 means a rename prompt is open, and 1 means a text prompt is open.
 * mouseClicked opens a prompt from state 2, and clicks while a prompt is open insert names or
 * texts into it. applyText or cancel end the prompt and return to state 2. Editing a text replaces
 * the old element with a new one that takes over its name, layout and style.
 */
package de.telnetec.modes;

import cinderella.interaction.Dialogs;
import cinderella.interaction.Messages;
import cinderella.interaction.Prompt;
import cinderella.interaction.Resources;
import cinderella.interaction.Transaction;
import cinderella.interaction.Ui;

import de.telnetec.algorithms.Calculation;
import de.telnetec.algorithms.Text;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.RemovalAction;
import de.telnetec.geometry.RenameAction;
import de.telnetec.geometry.TextElement;
import de.telnetec.math.Bounds;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.HitResult;
import de.telnetec.ports.TextPicker;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public final class TextEditMode extends AbstractMode {
    private static final Resources resources = Resources.get();
    private TextPicker       textHandler  = new TextPicker();

    private Text               textAlgorithm;
    /**
     * 2 while idle, 0 while renaming target, 1 while entering text for created.
     */
    private int                state;
    private PGElement   created;
    private Prompt             prompt;
    /**
     * Text of the element being edited, or null for a new text; applyText checks this field, not
     * its parameter of the same name, to tell the two cases apart.
     */
    private String             text;

    /**
     * Screen position of the opening click, later turned into the world position of the new text.
     */
    private int                mouseX;
    private int                mouseY;

    private Document           document;

    private boolean            editing      = false;
    private PGElement   existing;

    private Bounds             position     = new Bounds();
    private Vec                pressVec;
    private PGElement   target;



    /**
    Event handler for every mouse click.
    */
    @Override
    public final void mouseClicked(MouseEvent me, Vec mouse, Document doc) {
    HitResult hit;
        
    switch (state) {
    case 0: {
        // While renaming, clicking an element inserts its plain name into the prompt.
        if ((hit = doc.pick(PGElement.class, me.getX(), me.getY(), true)) != null) {
            PGElement element = hit.element;

            if (element != null)
                prompt.insert(element.name);
        }

            }

    break;

    case 1: {
        if ((hit = doc.pick(PGElement.class, me.getX(), me.getY(), true)) != null) {
            PGElement element = hit.element;
        
            if (element != null) {
            // A clicked text or calculation inserts its own text; any other element inserts a
            // quoted reference to its name.
            if (element instanceof TextElement) {
                TextElement pe = (TextElement) element;
            
                if (pe.algorithm instanceof Text)
                prompt.insert(((Text) pe.algorithm).getText());
                else if (pe.algorithm instanceof Calculation)
                prompt.insert(((Calculation) pe.algorithm).getText());
            } else
                prompt.insert("@$\"" + element.name + "\"");
            }
        }
    
            }
    
    break;
    
        case 2:
    // Texts are picked before other elements, so a click on a text edits it rather than renaming
    // it.
    if ((hit = doc.pickText(textHandler, me.getX(), me.getY())) == null) {
        if ((hit = doc.pick(PGElement.class, me.getX(), me.getY(), true)) != null) {
        // Renaming returns at once without setting the fields below; applyText only needs target
        // for it.
        state = 0;
        target = hit.element;
        if (target != null) {
            prompt = Prompt.show("changeName", target.name, doc, me, this, editing);
        }
    
        return;
        } else {
        // A click on empty space starts a new text with an empty prompt.
        state = 1;
        text = null;
            
        textAlgorithm = new Text();
        created   = textAlgorithm.createElements(context)[0];
        }
    } else {
        state = 1;
        // The cast requires a text picked through textHandler to have a Text algorithm.
        text = ((Text) hit.element.algorithm).getText();
        existing = hit.element;
        textAlgorithm = new Text();
        created   = textAlgorithm.createElements(context)[0];
    }
    
    prompt = Prompt.show("enterText", text, doc, me, this, editing);
    mouseX = me.getX();
    mouseY = me.getY();
    document = doc;
    // pressVec refers to the Vec passed in, not a copy, and applyText later assigns into it.
    pressVec = mouse;
    
    }
    
    }

    @Override
    public final void activate() {
    super.activate();
    state = 2;
    }

    @Override
    public final void deactivate() {
    // In state 2 no prompt is open, so a prompt is closed only in the other states.
    if (state != 2)
        prompt.close();
    }

    private void reset() {
    prompt = null;
    state = 2;
    }

    /**
       Callback for the text prompt.
    */
    public final void applyText(String text) {
        Ui.restoreFocus();
        
        switch (state) {
            case 0: {
                // Nothing happens for a null or unchanged name; a name containing a double quote
                // falls through to the error message below.
                if (text != null && !text.equals(target.name)) {
                    if (text.indexOf('"') == -1) {
                        context.beginEdit();

                        // A taken name can be exchanged with the element that holds it.
                        PGElement other = context.construction.findByName(text);
                        if (other != null) {
                            int result = Dialogs.ask("alreadyKnownTitle", "alreadyKnownMessage", "cancel", "exchange", 1, JOptionPane.ERROR_MESSAGE);

                            // Exchanging goes through a temporary name so two elements never share
                            // a name. Renaming A to an existing B makes A into BTMP, B into A,
                            // then BTMP into B, with X appended to BTMP until it is unused. All
                            // three renames go into one transaction recorded as a single history
                            // entry.
                            if (result == 1) {
                                String tmpName = text + "TMP";
                                String thisName = target.name;
                                while (context.construction.findByName(tmpName) != null)
                                    tmpName = tmpName + "X";
                                Transaction transaction = new Transaction();

                                renameElement(tmpName, transaction, target);
                                renameElement(thisName, transaction, other);
                                renameElement(text, transaction, target);
                                context.history.record(transaction);
                            }
                            ActionContext.jobs.requestRepaint(context);
                            // Both dialog answers end here, skipping the illegal character
                            // message.
                            break;
                        } else {
                            // The action is created before the rename, the same order
                            // renameElement keeps.
                            RenameAction rename = new RenameAction(context.construction, target);
                            context.construction.rename(target, text);
                            context.history.record(rename);

                            ActionContext.jobs.requestRepaint(context);
                            break;
                        }
                    }
                    
                    Dialogs.message(Messages.get("illegalCharTitle"), Messages.get("illegalCharMessage"), null, JOptionPane.ERROR_MESSAGE);
                }
                break;
            }
            case 1: {
                // an existing text that is edited is replaced by a new one
                RemovalAction composite = null;
                if (this.text != null) {
                    // For an edit, the old element's position replaces the click position, both in
                    // world coordinates and in mouseX and mouseY.
                    pressVec.assign(existing.position);
                    document.toScreen(existing.position, position);
                    mouseX = (int) position.x;
                    mouseY = (int) position.y;
                }

                // For a new text this position is overwritten by pressVec after the element is
                // added.
                document.toWorld(mouseX, mouseY, created.position);

                created.algorithm.setContext(context);

                // The parameter text is applied here, while the surrounding checks use the field.
                textAlgorithm.setText(text);
                textAlgorithm.recalculate();

                if (this.text != null) {
                    ArrayList oldElements = new ArrayList();
                    oldElements.add(existing);
                    // The new element takes the old name before the old one is removed and the new
                    // one added.
                    created.name = existing.name;

                    // composite is passed to history.finish below; for a new text it stays null.
                    composite = new RemovalAction(context, oldElements);
    
                    context.removeElement(existing);
                }

                // The cast requires addElement to return a TextElement.
                TextElement newElement = (TextElement) context.addElement(created);

                if (this.text != null) {
                    // Copies layout, style and flags, so only the text itself changes.
                    newElement.alignment = ((TextElement) existing).alignment;
                    newElement.offset.set(((TextElement) existing).offset.x, ((TextElement) existing).offset.y);
                    newElement.setFrame(((TextElement) existing).getFrame());

                    newElement.style.copyFrom(((TextElement) existing).style);
    
                    newElement.setTraced(((TextElement) existing).isTraced());
                    newElement.setFixed(((TextElement) existing).isFixed());
                } else {
                    newElement.position.assign(pressVec);
                }

                context.update();

                context.history.finish(composite);

                ActionContext.jobs.requestRepaint(context);

                break;
            }
        }

        // Every path, including refused names, returns to the idle state and drops the prompt.
        reset();
    }

    /**
     * Callback for the text prompt when the input is cancelled.
     */
    public final void cancel() {
        reset();
    }


    /**
     * Renames one element during an exchange: it creates the action before renaming, recalculates
     * the element's algorithm, and adds the action to the shared transaction instead of the
     * history.
     */
    private void renameElement(String name, Transaction transaction, PGElement e) {
        RenameAction rename = new RenameAction(context.construction, e);
        context.construction.rename(e, name);
        e.algorithm.recalculate();
        transaction.add(rename);
    }

    public final void setEditing(boolean editing) {
        // Passed to every Prompt.show call.
        this.editing = editing;
    }

    public final boolean isEditing() {
        return editing;
    }
}
