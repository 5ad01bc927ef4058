/*
 * Adds a listener list to an agent so observers can be told when its state changes.
 * notifyAllListeners passes this agent to each registered listener in the order they were added.
 */
package com.valsaro.diagnostics.frameworks.agents;

import java.util.ArrayList;

public abstract class ObservableAgent implements IBackgroundAgent {
    private ArrayList<OnAgentStateChangedListener> mListeners = new ArrayList<>();

    public void addListener(OnAgentStateChangedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is notified at most
        // once per call.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void notifyAllListeners() {
        // The fail-fast ArrayList iterator means a listener that adds or removes listeners during
        // this loop causes a ConcurrentModificationException.
        for (OnAgentStateChangedListener listener : mListeners) {
            listener.onAgentStateChanged(this);

        }
    }

    public void removeListener(OnAgentStateChangedListener listener) {
        if (listener != null) mListeners.remove(listener);
    }

    public interface OnAgentStateChangedListener {
        void onAgentStateChanged(IBackgroundAgent agent);
    }
}
