package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * Defines semantics to handle {@link IModuleDataQuery query} result.
 *
 * @param <T> result type
 */
public interface IDataQueryResult<T> {
    /**
     * Handle query result.
     *
     * @param result query result
     */
    void onResult(T result);
}
