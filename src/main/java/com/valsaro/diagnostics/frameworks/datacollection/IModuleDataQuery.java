package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;

import java.util.List;

/**
 * Builders from getQueryBuilder are tied to one class. query and queryForAll deliver results
 * through IDataQueryResult on the main thread, so callers must not wait for a return value.
 */
public interface IModuleDataQuery {

    /**
     * Create query builder for query construction.
     * In order to minimize call of wrong 'prepare' and 'query' methods, new client's query builder is constructed.
     * This instance of query is associated only with @param clazz and will fail on other methods' invocations.
     *
     * @param clazz requested runtime data class
     * @param <T>   IData type descendant
     * @return query builder object, that after calling proper setters will be used for querying data for requested class.
     */
    <T extends IData> QueryBuilder<T, ?> getQueryBuilder(Class<T> clazz);

    /**
     * Asynchronously executes query for single data class.<br/>
     * Listener is notified instead of returning result immediately.
     * This means that query can be executed on worker thread.<br/>
     * It is guaranteed that listener procedures are called on the main thread and it is safe to post UI updates from there, if that is needed.
     *
     * @param clazz requested runtime data class
     */
    <T extends IData>  void query(Class<T> clazz, QueryBuilder<T, ?> query, IDataQueryResult<List<T>> result);

    /**
     * Asynchronously selects all accessible items of the given class from the Database.
     *
     * @param clazz  class for accessing the Database
     * @param result listener notified with the query result
     * @see #query(Class, QueryBuilder, IDataQueryResult)
     */
    <T extends IData> void queryForAll(Class<T> clazz, IDataQueryResult<List<T>> result);

}
