package cinderella.interaction;

/**
 * Several edits that form one undo step, e.g. the three renames that exchange two names.
 */
public final class Transaction extends CompoundAction {
}
