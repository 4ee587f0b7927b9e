package de.telnetec.api;

import java.util.Collection;

/**
 * Told about the elements of a construction as they are added, removed and recalculated.
 */
public interface ElementListener {

    /**
     * After elements were added or removed; all holds every element the construction has now.
     */
    void handleChange(Collection all, Collection added, Collection removed);

    /**
     * After a recalculation moved the updated elements.
     */
    void handleUpdate(Collection updated, Collection added, Collection removed);
}
