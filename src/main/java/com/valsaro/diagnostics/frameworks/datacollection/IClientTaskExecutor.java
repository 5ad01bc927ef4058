package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;

import java.util.Collection;
import java.util.List;

/**
 * Provides a set of methods for querying different information stored in the Component Framework. Every query
 * should be created with {@link #createQueryBuilderFor(Class)}, or {@link #createQueryBuildersFor(Collection)}.
 * One can call one of the asynchronous 'execute' methods to run the query, or call 'execute' method, which runs on
 * a worker thread and returns query result for specified query builders.
 * More granular options are also available: see {@link #createQueryBuilderFor(Class)} for more details.
 */
public interface IClientTaskExecutor {
    /**
     * Creates new query builder that could be used to build tailored query for submitting to Component Framework.
     *
     * @param dataClass requested element runtime class
     * @return prepared query builder
     */
    @NonNull <T extends IData> QueryBuilder<T, ?> createQueryBuilderFor(@NonNull Class<T> dataClass);

    /**
     * Creates multiple query builders for several data classes (usually a submodule's tasks).
     * This method, given a collections of the classes <code>C1, C2,... CN</code>, returns a container that holds
     * query builder instances <code>Qc1, Qc2,... QcN</code>.
     *
     * @see IQueryBuildersContainer
     * @see #createQueryBuilderFor(Class)
     * @see #execute(IQueryBuildersContainer)
     */
    @NonNull IQueryBuildersContainer createQueryBuildersFor(@NonNull Collection<Class<? extends IData>> dataClasses);

    /**
     * Synchronously executes query for a single requested class.
     **/
    @NonNull
    @WorkerThread <T extends IData> List<T> execute(@NonNull Class<T> dataClass, @NonNull QueryBuilder<T, ?> queryBuilder);


    /**
     * Asynchronously executes query for a single requested class.
     * Main difference with the previous method is that a listener is notified instead of returning
     * result immediately. This means that the query could be executed on the worker thread.
     * The way to provide a query statement is similar to the previous method.
     * It is guaranteed that listener procedures are called on the main thread and it is safe to post UI updates from there, if that is needed.
     **/
    <R> void execute(@NonNull Class<? extends IData> dataClass, @NonNull IClientTask<R> task);

    /**
     * Asynchronously executes query for collection of data classes.
     * Main difference with the previous one is that it executes query for all given data classes and reloads result set by data in one shot.
     * This technique saves time and does not blocks UI thread that is usually takes place if data is presented in a number of result sets.
     **/
    <R> void execute(@NonNull Collection<Class<? extends IData>> dataClasses, @NonNull IClientTask<R> task);

    /**
     * Synchronously Executes series of queries for different data classes.
     * This method, given a collection of the queries <code>Qc1, Qc2,... QcN</code>, returns a container that holds
     * selected data <code>L1, L2,... LN</code>, which are lists of hydrated IData objects that match concrete query instances exclusively.
     *
     * @see #createQueryBuildersFor(Collection)
     * @see IDataContainer
     */
    @NonNull
    @WorkerThread IDataContainer execute(@NonNull IQueryBuildersContainer queryBuilders);

    /**
     * Canceles current set of queries.
     */
    void cancel();
}
