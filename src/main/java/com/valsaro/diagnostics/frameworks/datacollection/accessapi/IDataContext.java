package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

/**
 * A data context that holds information about how data was collected.
 * Currently only provide a info to identify active sim card at collection moment
 */
public interface IDataContext {

    /**
     * @return a sim card object from current context that represents the sim card
     * in context of which a data collection took place or associated with
     * information in current context.
     * Returns null if no subscriber data became visible for module at collection moment
     */
    ISimCard getSimCard();
}
