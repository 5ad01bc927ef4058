package com.evdedex.infra.database;

import com.evdedex.infra.Infra;

/**
 * A query or update of the SDK's stored data that runs on the data thread (DataBaseExecutor) when
 * executed; its result goes to the callback set for the UI thread or for the data thread.
 */
public class DataBaseCommand<T> {

    /** The work itself; it runs on the data thread. */
    public interface QueryCommand<T> {
        T query();
    }

    public interface QueryCallback<T> {
        void onResult(T data);
    }

    private final QueryCommand<T> command;
    private QueryCallback<T> uiCallback;
    private QueryCallback<T> backgroundCallback;

    public DataBaseCommand(QueryCommand<T> command) {
        this.command = command;
    }

    public DataBaseCommand<T> setPostQueryOnUI(QueryCallback<T> callback) {
        uiCallback = callback;
        return this;
    }

    public DataBaseCommand<T> setPostQueryOnBackground(QueryCallback<T> callback) {
        backgroundCallback = callback;
        return this;
    }

    public void execute() {
        DataBaseExecutor.execute(() -> {
            final T result = command.query();
            if (backgroundCallback != null) {
                backgroundCallback.onResult(result);
            }
            if (uiCallback != null) {
                final QueryCallback<T> callback = uiCallback;
                Infra.instance.postOnMainThread(() -> callback.onResult(result));
            }
        });
    }

    /** Runs the work on the calling thread (already the data thread) and gives its result. */
    public T executeSynchronously() {
        return command.query();
    }
}
