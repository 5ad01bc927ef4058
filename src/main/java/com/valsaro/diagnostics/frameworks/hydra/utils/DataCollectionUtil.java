/*
 * Runs single-type queries against a data collection. A caller-supplied consumer shapes the query
 * builder, the collection's task executor runs the query, and the results come back as a typed
 * list or as a single first row. obtainDataContainer is the shared path for both. It creates
 * builders for exactly one class, hands that class's builder to the consumer, and then executes.
 * The timestamp helpers build on getEntries and getEntry with fixed orderings on a column named
 * timestamp, so they assume the queried type has that column. Callers wait for execute's result on
 * the calling thread.
 */
package com.valsaro.diagnostics.frameworks.hydra.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.IClientTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IDataCollection;
import com.valsaro.diagnostics.frameworks.datacollection.IDataContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IQueryBuildersContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Consumer;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public final class DataCollectionUtil {

    /**
     * Private so the class is used only through its static helpers.
     */
    private DataCollectionUtil() {

    }

    /**
     * Returns every row the configured query yields for aClass, in whatever order and limit the
     * consumer set, straight from the executed container.
     */
    @WorkerThread
    @NonNull
    public static <T extends IData> List<T> getEntries(@NonNull IDataCollection dataCollection,
                                                       @NonNull Class<T> aClass,
                                                       @NonNull Consumer<QueryBuilder<? extends IData, ?>> consumer) {
        IDataContainer container = obtainDataContainer(dataCollection, aClass, consumer);
        return container.getListOf(aClass);
    }

    /**
     * Takes the first element of the full result, or null when it is empty. The query is not
     * limited here, so a consumer that sets no limit still fetches every matching row.
     */
    @WorkerThread
    @Nullable
    public static <T extends IData> T getEntry(@NonNull IDataCollection dataCollection,
                                               @NonNull Class<T> aClass,
                                               @NonNull Consumer<QueryBuilder<? extends IData, ?>> consumer) {
        IDataContainer container = obtainDataContainer(dataCollection, aClass, consumer);
        List<T> list = container.getListOf(aClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The order matters. The consumer must configure the builder before execute runs the
     * container, because execute uses whatever the builder holds at that moment. The builder is
     * fetched with the same class the container was created for.
     */
    @NonNull
    private static <T extends IData> IDataContainer obtainDataContainer(@NonNull IDataCollection dataCollection,
                                                                        Class<T> aClass,
                                                                        @NonNull Consumer<QueryBuilder<? extends IData, ?>> consumer) {
        IClientTaskExecutor taskExecutor = dataCollection.getTaskExecutor();

        IQueryBuildersContainer queryBuilderContainer = taskExecutor
                .createQueryBuildersFor(Collections.singleton(aClass));
        consumer.accept(queryBuilderContainer.getBuilderFor(aClass));

        return taskExecutor.execute(queryBuilderContainer);
    }

    /**
     * Both bounds are inclusive and rows come newest first. For example, start 100 and end 200
     * returns rows stamped 100, 150 and 200 in the order 200, 150, 100.
     */
    @WorkerThread
    @NonNull
    public static <T extends IData> List<T> queryAllBetweenTimestampsDesc(@NonNull IDataCollection iDataCollection,
                                                                          @NonNull Class<T> aClass,
                                                                          @NonNull long startTimestamp,
                                                                          long endTimestamp) {
        return DataCollectionUtil.getEntries(iDataCollection,
                aClass,
                new Consumer<QueryBuilder<? extends IData, ?>>() {
                    @Override
                    public void accept(QueryBuilder<? extends IData, ?> queryBuilder) {
                        // The builder calls declare SQLException. It is rethrown unchecked so that
                        // this anonymous accept, which declares no checked exceptions, can
                        // propagate it.
                        try {
                            //noinspection unchecked
                            queryBuilder
                                    .orderBy("timestamp", false)
                                    .where()
                                    .le("timestamp", endTimestamp)
                                    .and()
                                    .ge("timestamp", startTimestamp);
                        } catch (SQLException e) {
                            throw new UnsupportedOperationException(e);
                        }
                    }
                });
    }

    /**
     * Limits the query to one row ordered by timestamp. asc true yields the oldest row and false
     * the newest. The result is null when the table holds no rows.
     */
    @WorkerThread
    @Nullable
    public static <T extends IData> T queryFirstByTimestamp(@NonNull IDataCollection iDataCollection,
                                                            @NonNull Class<T> aClass, @NonNull boolean asc) {
        return DataCollectionUtil.getEntry(iDataCollection,
                aClass,
                new Consumer<QueryBuilder<? extends IData, ?>>() {
                    @Override
                    public void accept(QueryBuilder<? extends IData, ?> queryBuilder) {
                        queryBuilder
                                .orderBy("timestamp", asc)
                                .limit(1L);
                    }
                });
    }

    /**
     * Shortcut that always asks for the oldest row by timestamp.
     */
    @Nullable
    @WorkerThread
    public static <T extends IData> T queryFirstByTimestampAsc(@NonNull IDataCollection dataCollection,
                                                               Class<T> aClass) {
        return queryFirstByTimestamp(dataCollection, aClass, true);
    }
}
