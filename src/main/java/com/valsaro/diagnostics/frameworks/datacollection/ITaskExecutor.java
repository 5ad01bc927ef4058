package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * The class is an abstraction over Java's threading engine, such as ExecutorsService, Handler, RxThreadSchedulers etc
 */
public interface ITaskExecutor {

    /**
     * Ensure that runnable instance is executing in one of internal threads.
     *
     * @param task for execution
     */
    void execute(Runnable task);
}
