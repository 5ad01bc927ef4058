/*
 * Holds one component's state listeners and calls each of them with that component whenever its
 * state changes.
 */
package com.valsaro.diagnostics.frameworks.components;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentStateDispatcher {

    private final List<Component.OnStateChangedListener> listeners;
    private final Component component;

    public ComponentStateDispatcher(@NonNull Component component) {
        this.component = component;
        listeners = new CopyOnWriteArrayList<>();
    }

    public final void addOnComponentStateChangedListener(Component.OnStateChangedListener listener) {
        // Duplicates are ignored, so a listener is called at most once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void dispatchComponentStateChange() {
        // The copy-on-write list iterates over a snapshot, and the contains check skips listeners
        // that an earlier callback removed during the same dispatch.
        for (Component.OnStateChangedListener listener : listeners) {
            if (!listeners.contains(listener)) {
                continue;
            }
            listener.onStateChanged(component);
        }
    }

    public final void removeOnComponentStateChangedListener(Component.OnStateChangedListener listener) {
        listeners.remove(listener);
    }


}
