package com.valsaro.diagnostics.frameworks.datacollection;

import java.sql.SQLException;

/**
 * Describes task that should be executed @{@link IModuleTaskExecutor} instance on the <b>different</b> thread.<br/>
 * Task should return T instance as a result of execution in @{@link #run(IDaoContainer)} method.<br/>
 * This result can be handled in @{@link #onCompleted(Object)} method and this method is called on the same thread
 * that owns current @{@link IModuleTaskExecutor}. In case if @{@link IModuleTaskExecutor} is ran on the main thread, onCompleted is run there
 *
 * @param <T> result type
 */
public interface IResultingModuleTask <T> {
    /**
     * run executes on a different thread. Its result goes to onCompleted on the executor's owning
     * thread, and failures go to onException.
     */
    T run(IDaoContainer framework) throws SQLException;
    void onCompleted(T result);
    void onException(Throwable e);
}
