package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * Defines semantics to perform some data querying operation at worker thread (on call to {@link #run(IQueryBuildersContainer)}  and
 * handle its result in UI thread (on call to {@link #onComplete(Object)}.
 *
 * @param <T> result type
 */
public interface IClientTask<T> {
    /**
     * Runs data querying operation.
     *
     * @param params query builder container that matchs requested classes
     */
    T run(IQueryBuildersContainer params);

    /**
     * Handle query result at UI thread.
     *
     * @param result querying result
     */
    void onComplete(T result);

    /**
     * Handle exception.
     *
     * @param exception exception thrown while running the task
     */
    void onException(Exception exception);
}
