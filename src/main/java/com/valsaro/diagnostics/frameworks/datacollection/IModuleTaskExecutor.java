package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

/**
 * Allows module's object to run tasks that concerns Component Framework and that should be run in asynchronous
 * mode.
 * Any of the execute methods throws execution into a worker thread asynchronously.
 */
public interface IModuleTaskExecutor {

    /**
     * Runs a simple module task that does not have any result.
     *
     * @see IModuleTask
     */
    void execute(IModuleTask task);

    /**
     * Runs module task that works with data and returns result to main thread.
     *
     * @see IResultingModuleTask
     */
    <T> void execute(IResultingModuleTask<T> task);

    /**
     * Informs Component framework that data presented by dataClass were changed.
     *
     * @param dataClass data type that was changed
     */
    void notifyDataChanged(DataType<?> dataClass);

    /**
     * Cancels all remaining tasks for current executor.
     * Normally this means that task will never reach DB.
     */
    void cancel();
}
