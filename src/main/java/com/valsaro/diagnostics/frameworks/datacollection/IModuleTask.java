package com.valsaro.diagnostics.frameworks.datacollection;

import java.sql.SQLException;

/**
 * Describes a task that should be threaded out by {@link IModuleTaskExecutor} instance.
 */
public interface IModuleTask {

    /**
     * Runs on a worker thread with DAO access; SQLException is left to the executor.
     */
    void run(IDaoContainer framework) throws SQLException;

}
