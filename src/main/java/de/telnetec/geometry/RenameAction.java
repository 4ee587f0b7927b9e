package de.telnetec.geometry;

/**
 * The rename of an element. It is created before the rename and keeps the other name; each
 * execute exchanges the element's name with it, so it alternates between undo and redo.
 */
public final class RenameAction implements ActiveTool {

    private final ElementChain construction;

    private final PGElement element;

    private String name;

    public RenameAction(ElementChain construction, PGElement element) {
        this.construction = construction;
        this.element = element;
        this.name = element.name;
    }

    @Override
    public final boolean execute() {
        String now = element.name;
        construction.rename(element, name);
        name = now;
        return true;
    }

    @Override
    public final boolean undo() {
        return execute();
    }

    @Override
    public final ActiveTool copy() {
        RenameAction copy = new RenameAction(construction, element);
        copy.name = name;
        return copy;
    }
}
