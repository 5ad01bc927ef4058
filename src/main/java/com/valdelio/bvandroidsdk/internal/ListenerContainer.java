package com.valdelio.bvandroidsdk.internal;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Class that handles adding and removing listeners.
 *
 * @param <ListenerType> The listener type contained by this {@link ListenerContainer}
 */
public final class ListenerContainer<ListenerType> {

    /**
     * Keys are held weakly, so a listener with no other strong reference may vanish from the map
     * after garbage collection without any call to remove.
     */
    public Map listeners = new WeakHashMap<ListenerType, WeakReference<ListenerType>>();

    /**
     * Adds a new listener.
     *
     * @param listener The new listener
     */
    public void add(ListenerType listener) {
        listeners.put(listener, new WeakReference<ListenerType>(listener));
    }

    /**
     * @param listener The listener that might be contained.
     * @return {@code true} if this container includes the given listener, {@code false} otherwise
     */

    public boolean contains(ListenerType listener) {
        return listeners.containsKey(listener);
    }

    /**
     * @return A {@link Set} containing all the listeners of this type in this container.
     */
    public Set<ListenerType> getListeners() {
        // This is a live view of the map, not a copy, so entries can disappear while a caller
        // iterates as listeners are collected.
        return listeners.keySet();
    }


    /**
     * Removes a listener.
     *
     * @param listener The listener to remove.
     */
    public void remove(ListenerType listener) {
        // Removing a key that is absent is already a no-op on the map, so this check changes
        // nothing.
        if (contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Removes all listeners.
     */
    public void removeAll() {
        listeners.clear();
    }

}
