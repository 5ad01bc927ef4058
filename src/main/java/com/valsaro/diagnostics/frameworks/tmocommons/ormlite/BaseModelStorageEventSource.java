/*
 * Holds a set of storage listeners and forwards each entries-removal notice to all of them in
 * registration order. The concurrent queue lets register and unregister run from other threads
 * while a notification is in progress, without throwing.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.ormlite;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaseModelStorageEventSource {

    private Queue<IStorageListener> listeners = new ConcurrentLinkedQueue<>();

    public final void notifyAboutEntriesRemoval(
            String tableName,
            String eventSource,
            BaseModelStorageEventReasonEnum reasonEnum,
            long storedQuantity,
            long deletedQuantity) {
        // Iteration is weakly consistent, so a listener added mid-loop may or may not be called.
        for (IStorageListener listener : listeners) {
            listener.notifyAboutEntriesRemoval(tableName, eventSource, reasonEnum, storedQuantity, deletedQuantity);
        }
    }
    public final void registerListener(IStorageListener listener) {
        // The equals-based check skips duplicates, so a listener registered twice is notified
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void unregisterListener(IStorageListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface IStorageListener {

        void notifyAboutEntriesRemoval(
                String tableName,
                String eventSource,
                BaseModelStorageEventReasonEnum reasonEnum,
                long storedQuantity,
                long deletedQuantity);
    }
}
