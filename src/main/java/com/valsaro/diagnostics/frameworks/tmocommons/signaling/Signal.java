package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Aggregates listeners and forwards messages to them.
 */
public class Signal<MessageType> {

    /**
     * One instance is shared by every Signal built with the no-argument constructor.
     */
    private static final DispatchingStrategy DEFAULT_DISPATCHING_STRATEGY = new SerialDispatchingStrategy();

    public interface DispatchingStrategy<MessageType> {
        void dispatch(MessageType message, CopyOnWriteArrayList<SignalListener<MessageType>> listeners);
    }

    public interface SignalListener<MessageType> {
        void onSignal(MessageType message);
    }

    /**
     * Copy-on-write lets strategies iterate a snapshot while listeners are added or removed
     * concurrently.
     */
    private CopyOnWriteArrayList<SignalListener<MessageType>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds entries only for listeners added with a non-null host. ConcurrentHashMap cannot store
     * a null value.
     */
    private Map<SignalListener<MessageType>, Object> hosts = new ConcurrentHashMap<>();
    private DispatchingStrategy<MessageType> dispatchingStrategy;

    public Signal() {
        this(DEFAULT_DISPATCHING_STRATEGY);
    }

    public Signal(DispatchingStrategy<MessageType> dispatchingStrategy) {
        this.dispatchingStrategy = dispatchingStrategy;
    }

    /**
     * Dispatches a specified message to all the listeners. Based on the dispatchingStrategy provided during creation the message delivery can be synchronous or asynchronous
     * @param message the message that will be delivered.
     */
    public void dispatch(MessageType message) {
        // This is not synchronized. The strategy alone decides the delivery thread, the ordering
        // and whether this call blocks.
        dispatchingStrategy.dispatch(message, listeners);
    }

    /**
     * Adds a listener.
     *
     * @param listener listener that will be added.
     */
    public synchronized void addListener(SignalListener<MessageType> listener) {
        addListener(listener, null);
    }

    /**
     * Adds a listener attaching it to the host. All listeners attached to a host can be removed together with removeAllListeners(host).
     * @param listener listener that will be added.
     * @param host Host listener is attached to.
     */
    public synchronized void addListener(SignalListener<MessageType> listener, Object host) {
        // Adding a listener that is already present is a no-op and keeps its original host.
        if (listeners.addIfAbsent(listener) && host != null) {
            hosts.put(listener, host);
        }
    }

    /**
     * Removes a specified listener regardless to what host it is associated with.
     * @param listener listener that will be removed.
     */
    public synchronized void removeListener(SignalListener<MessageType> listener) {
        // The host entry is dropped only when the listener was actually registered.
        if (listeners.remove(listener)) {
            hosts.remove(listener);
        }
    }

    /**
     * Removes all listeners.
     */

    public synchronized void removeAllListeners() {
        listeners.clear();
        hosts.clear();
    }

    /**
     * Removes all listeners that are associated with a specified host
     * @param host host whose listeners should be removed.
     */
    public synchronized void removeAllListeners(Object host) {
        // The iterator is a snapshot, so calling removeListener inside the loop does not throw
        // ConcurrentModificationException.
        ListIterator<SignalListener<MessageType>> iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            SignalListener<MessageType> listener = iterator.next();
            // Hosts are compared by identity, not equals. Passing null removes every listener
            // added without a host, since get returns null for them.
            if (hosts.get(listener) == host) {
                removeListener(listener);
            }
        }
    }

    /**
     * Dispatches an empty message to the listeners.
     */

    public void dispatch() {
        // Listeners receive null as the message.
        dispatch(null);
    }
}
