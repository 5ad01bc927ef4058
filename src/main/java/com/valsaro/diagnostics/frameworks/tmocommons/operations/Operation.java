/*
 * Tracks one result-or-failure outcome for cancellable work and notifies listeners once it
 * completes. The first call among complete(result), complete(exception) and cancel() wins, and
 * every later call is ignored. Listeners added before completion are called after the state is
 * set. Listeners added afterwards are called immediately on the adding thread, and all callbacks
 * run outside the lock.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.operations;

import androidx.annotation.CallSuper;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.Cancellable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An extension of Cancellable that allows to track it's state and results.
 *
 * @param <ResultType>
 */
public abstract class Operation<ResultType> implements Cancellable {

    /**
     * Each notification calls exactly one of these, chosen by the success flag.
     */
    public interface OnCompleteListener<ResultType> {
        void onSuccess(final ResultType result);

        void onFail(final Exception failReason);
    }

    // Compound operations on the list (copying, check-then-add) synchronize on onCompleteListeners
    private final List<OnCompleteListener<ResultType>> onCompleteListeners = Collections
            .synchronizedList(new ArrayList<OnCompleteListener<ResultType>>());
    /**
     * Set once by complete or cancel and never reset.
     */
    private boolean                                    complete            = false;
    private boolean                                    cancelled;
    private boolean                                    success;
    private Exception                                  failReason;
    private ResultType                                 result;

    /**
     * Hook run only by the cancel call that wins, after the lock is released.
     */
    public void onCancel() {

    }

    @Override
    @CallSuper
    public synchronized boolean cancel() {
        boolean shouldCallOnCancel = false;
        synchronized (this) {
            // Returns false when the operation already finished, so onCancel cannot run twice.
            if (!isComplete()) {
                complete = true;
                success = false;
                cancelled = true;
                // Clearing the list means listeners registered before cancellation receive no
                // callback at all.
                onCompleteListeners.clear();
                shouldCallOnCancel = true;
            }
        }
        if (shouldCallOnCancel) {
            onCancel();
        }
        return shouldCallOnCancel;
    }

    /**
     * Use to add a listener that will be executed when this is complete.
     * If this is already complete, the listener will be immediately executed.
     *
     * @param listener
     * @return this is returned to allow chaining
     */
    public Operation<ResultType> addOnCompleteListener(final OnCompleteListener<ResultType> listener) {
        if (listener != null) {
            boolean alreadyComplete;
            synchronized (this) {
                // The check and add happen under the same lock that complete() takes, so a
                // listener is either in the list before the state flips or sees complete as true;
                // it cannot be missed.
                alreadyComplete = complete;
                if (!alreadyComplete) {
                    synchronized (onCompleteListeners) {
                        if (!onCompleteListeners.contains(listener)) {
                            onCompleteListeners.add(listener);
                        }
                    }
                }
            }
            if (alreadyComplete) {
                // For a cancelled operation this calls onFail with a null reason, since cancel
                // never sets failReason.
                notifyOnCompleteListener(listener);
            }
        }
        return this;
    }

    /**
     * @param listener
     * @return this is returned to allow chaining
     */
    public Operation<ResultType> removeOnCompleteListener(final OnCompleteListener<ResultType> listener) {
        if (listener != null) {
            onCompleteListeners.remove(listener);
        }
        return this;
    }

    public void complete(final ResultType result) {
        synchronized (this) {
            // For example, complete(r) followed by complete(e) leaves result r with success true.
            if (complete) {
                return;
            }
            this.result = result;
            complete = true;
            success = true;
        }
        notifyOnCompleteListeners();
    }

    public void complete(final Exception failReason) {
        synchronized (this) {
            if (complete) {
                return;
            }
            this.failReason = failReason;
            complete = true;
            success = false;
        }
        notifyOnCompleteListeners();
    }

    public synchronized Exception getFailReason() {
        return failReason;
    }

    public synchronized ResultType getResult() {
        return result;
    }

    /**
     * False while pending, after a failure, and after cancel.
     */
    public synchronized boolean hasCompletedSuccessfully() {
        // prior to operation completion, the value is false
        return success;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    private void notifyOnCompleteListener(final OnCompleteListener<ResultType> listener) {
        if (hasCompletedSuccessfully()) {
            listener.onSuccess(result);
        } else {
            listener.onFail(failReason);
        }
    }

    private void notifyOnCompleteListeners() {
        // Copying the list
        List<OnCompleteListener<ResultType>> list;
        synchronized (onCompleteListeners) {
            // Copying lets callbacks add or remove listeners without disturbing this iteration.
            list = new ArrayList<>(onCompleteListeners);
        }
        for (OnCompleteListener<ResultType> listener : list) {
            // Skips listeners removed by an earlier callback during this same pass.
            if (onCompleteListeners.contains(listener)) {
                notifyOnCompleteListener(listener);
            }
        }
    }
}
