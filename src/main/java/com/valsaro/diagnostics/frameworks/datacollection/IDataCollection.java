package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * Provides access to module data loaders and to the client task executor of the Component Framework.
 */
public interface IDataCollection {

    /**
     * Returns the data loader for the given module.
     */
    IModuleDataQuery getDataLoaderOf(ModuleId moduleId);

    IClientTaskExecutor getTaskExecutor();
}
