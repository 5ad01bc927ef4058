/*
 * Delivers each message at once on the calling thread, with no queueing, so a dispatch made inside
 * a listener is delivered before the outer loop goes on.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstantDispatchingStrategy<MessageType> implements Signal.DispatchingStrategy<MessageType> {

    @Override
    public void dispatch(MessageType message, CopyOnWriteArrayList<Signal.SignalListener<MessageType>> listeners) {
        ListIterator<Signal.SignalListener<MessageType>> iterator = listeners.listIterator();

        while (iterator.hasNext()) {
            Signal.SignalListener<MessageType> listener = iterator.next();
            // The iterator walks a snapshot of the list, so this check skips listeners removed
            // after the walk began, including ones removed by an earlier listener.
            if (listeners.contains(listener)) {
                listener.onSignal(message);
            }
        }
    }
}
