package com.valsaro.diagnostics.frameworks.data;

/**
 * binding for storage persistence and retrieval
 *
 */
public enum DataBinding {
    /**
     * Storage keyed to the current SIM.
     */
    SIM_BOUND,
    /**
     * Storage under one fixed id.
     */
    NOT_BOUND
}
