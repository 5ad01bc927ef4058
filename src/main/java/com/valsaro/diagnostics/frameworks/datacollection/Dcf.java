package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.components.Component;

/**
 * The data collection framework as a component: clients reach a module's data and run their
 * tasks through it.
 */
public interface Dcf extends Component {

    /**
     * @return the query access to the data of the module
     */
    IModuleDataQuery getDataLoaderOf(ModuleId moduleId);

    /**
     * @return the executor that runs client tasks against the collected data
     */
    IClientTaskExecutor getTaskExecutor();
}
