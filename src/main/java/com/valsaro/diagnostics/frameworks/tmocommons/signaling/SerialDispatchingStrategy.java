/*
 * Delivers messages one at a time: the first caller to dispatch becomes the loop, and any dispatch
 * that arrives meanwhile, from a listener or another thread, is queued with its listener list and
 * delivered by that loop in arrival order. The flag and both queues are guarded by the instance
 * monitor, and listeners are called outside it.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SerialDispatchingStrategy<MessageType> implements Signal.DispatchingStrategy<MessageType> {
    private boolean isDispatching;
    /**
     * Parallel queues: entry i of messages goes with entry i of messageListeners, and both are
     * added and removed together under the lock.
     */
    private CopyOnWriteArrayList<MessageType> messages = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<CopyOnWriteArrayList<Signal.SignalListener<MessageType>>> messageListeners = new CopyOnWriteArrayList<>();

    @Override
    public void dispatch(MessageType message, CopyOnWriteArrayList<Signal.SignalListener<MessageType>> listeners) {
        boolean added = false;
        synchronized (this) {
            // A nested or concurrent call only queues and returns; its listeners run later on the
            // thread that owns the loop.
            if (isDispatching) {
                messages.add(message);
                messageListeners.add(listeners);
                return;
            }
            isDispatching = true;
        }

        try {
            while (!added) {
                ListIterator<Signal.SignalListener<MessageType>> iterator = listeners.listIterator();
                while (iterator.hasNext()) {
                    Signal.SignalListener<MessageType> listener = iterator.next();
                    if (listeners.contains(listener)) {
                        listener.onSignal(message);
                    }
                }

                synchronized (this) {
                    // An empty queue ends the loop and clears the flag; otherwise the oldest
                    // queued pair replaces the current message and list.
                    added = messages.isEmpty();
                    if (!added) {
                        message = messages.remove(0);
                        listeners = messageListeners.remove(0);
                    }
                    isDispatching = !added;
                }
            }
        } finally {
            // If a listener throws, added is still false, so the flag is reset here; the queued
            // messages wait for the next dispatch, which delivers them after its own.
            if (!added) {
                synchronized (this) {
                    isDispatching = false;
                }
            }
        }
    }
}
