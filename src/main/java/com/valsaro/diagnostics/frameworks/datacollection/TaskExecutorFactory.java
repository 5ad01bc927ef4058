/*
 * Builds the executors that run data-collection work on one shared Executor, by default a single
 * background thread, so every task from every executor built by one factory runs one at a time in
 * submission order. create() returns a plain pass-through executor. ModuleTaskExecutor runs module
 * tasks against a DAO container and posts results or exceptions through a handler.
 * ClientTaskExecutorImpl either runs queries and blocks the caller until they finish, or runs
 * client tasks asynchronously with callbacks on the caller's Looper. Each of the last two has a
 * one-way cancel flag, checked when work is submitted, before it runs, and before and inside each
 * posted callback.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class TaskExecutorFactory implements ITaskExecutorFactory {

    /**
     * Serves as both the ObjectDeliveryTimer instance key and the tag, so each sent() here pairs
     * with a received() under the same name.
     */
    public static final String TIMER_TAG = "ModuleTaskExecutor";

    private final Executor executorService;

    @Inject
    public TaskExecutorFactory() {
        // One worker thread serialises every task from every executor this factory creates.
        this(Executors.newSingleThreadExecutor());
    }

    /**
     * Ordering and blocking behaviour depend on the Executor supplied here; a multi-threaded one
     * lets tasks overlap.
     */
    public TaskExecutorFactory(Executor executorService) {
        this.executorService = executorService;
    }



    @Override
    public ITaskExecutor create() {
        // A plain forwarder with no cancellation, no logging and no result delivery.
        return new ITaskExecutor() {
            @Override
            public void execute(Runnable runnable) {
                executorService.execute(runnable);
            }
        };
    }

    /**
     * An inner class, so every instance submits to the enclosing factory's executorService.
     */
    public class ModuleTaskExecutor implements IModuleTaskExecutor {

        private final ModuleId moduleId;

        private final IDaoContainer daoContainer;

        // results and exceptions are posted through this handler
        private Handler handler;

        private final IDataChangedObserver dataChangedObserver;

        /**
         * Set once by cancel() and never reset, so a cancelled executor ignores all later
         * submissions and pending callbacks.
         */
        private AtomicBoolean cancelled = new AtomicBoolean(false);

        @Override
        public void cancel() {
            cancelled.set(true);
        }

        private ModuleTaskExecutor(ModuleId moduleId, IDaoContainer daoContainer, IDataChangedObserver dataChangedObserver) {
            this.moduleId = moduleId;
            this.daoContainer = daoContainer;
            this.dataChangedObserver = dataChangedObserver;
        }

        /**
         * Checks the flag, obtains the handler on first use, then queues a runnable that runs the
         * task with the DAO container and, when publishResult is true, hands the result or
         * throwable to the publish methods.
         */
        private <T> void doExecute(final IResultingModuleTask<T> moduleTask, final boolean publishResult) {
            if (this.cancelled.get()) {
                Timber.w("Execution of task " + moduleTask + " is not possible since cancel() was called on Executor");
                return;
            }

            // Obtained lazily on the first submission and reused for every later result of this
            // executor.
            if (handler == null) {

                handler = ThreadUtils.getHandlerWithHandlerThreadLooper("TaskExecutor");
            }
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again because cancel() may arrive while the runnable waits in the
                    // executor queue.
                    if(cancelled.get()) {
                        Timber.w("Module task " + moduleTask + "will not be performed due to cancel() was called.");
                        return;
                    }

                    Timber.d(String.format("Starting %s module task %s", moduleId, moduleTask));
                    try {
                        T result = moduleTask.run(daoContainer);
                        Timber.d("Module task " + moduleTask + " completed, result: " + result);
                        if (publishResult) {
                            publishResult(result, moduleTask);
                        }
                    } catch (Throwable t) {
                        Timber.w("Module task " + moduleTask + " has thrown an exception " + t);
                        Timber.e(t);
                        if (publishResult) {
                            publishException(t, moduleTask);
                        }
                    }
                }
            });
        }

        private void publishException(final Throwable t, final IResultingModuleTask<?> task) {
            // Cancellation is checked before posting and again inside the posted runnable, because
            // cancel() may come while the message sits in the handler queue.
            if (this.cancelled.get()) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled.get()) return;

                    task.onException(t);
                }
            });
        }

        private <T> void publishResult(final T result, final IResultingModuleTask<T> task) {
            if (this.cancelled.get()) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled.get()) return;

                    task.onCompleted(result);
                }
            });
        }

        @Override
        public void execute(IModuleTask moduleTask) {
            // The wrapper records the timer's received() when it runs; publishResult is false, so
            // its no-op callbacks are never invoked.
            doExecute(ResultingModuleTask.from(moduleTask), false);
        }

        @Override
        public <T> void execute(IResultingModuleTask<T> moduleTask) {
            // Records the send time here; the task's callbacks are delivered through the handler.
            ObjectDeliveryTimer.getInstance(TIMER_TAG).sent(TIMER_TAG, moduleTask);
            doExecute(moduleTask, true);
        }

        @Override
        public void notifyDataChanged(DataType<?> dataType) {
            // Adds this executor's moduleId, so observers learn which module changed which data
            // type.
            dataChangedObserver.notifyDataChanged(moduleId, dataType);
        }

    }

    @Override
    public IModuleTaskExecutor create(ModuleId moduleId, IDaoContainer daoContainer, IDataChangedObserver dataChangedObserver) {
        return new ModuleTaskExecutor(moduleId, daoContainer, dataChangedObserver);
    }



    /**
     * Runs read queries against the DAOs registered in iDataToDaoMap, keyed by data interface
     * class.
     */
    public class ClientTaskExecutorImpl implements IClientTaskExecutor {
        private AtomicBoolean cancelled = new AtomicBoolean(false);

        /**
         * this is the Map which pairs data type with module ID
         */
        public final Map<DataType<? extends StoredData>, ModuleId> typeModuleMap;

        public final Map<ModuleId, ModuleStateData> moduleStructureMap;
        /**
         * this is a Map which pairs the data interface with the real DAO
         */
        public final Map<Class<? extends IData>, Dao<? extends StoredData, ?>> iDataToDaoMap;

        /**
         * Returned on cancellation or interruption; unlike DataContainer, it answers any class
         * with an empty list instead of failing.
         */
        public final IDataContainer EMPTY_CONTAINER = new IDataContainer() {
            @NonNull
            @Override
            public <T extends IData> List<T> getListOf(Class<T> clazz) {
                return Collections.emptyList();
            }
        };


        @Override
        public void cancel() {
            this.cancelled.set(true);
        }

        public ClientTaskExecutorImpl(Map<DataType<? extends StoredData>, ModuleId> typeModuleMap, Map<ModuleId, ModuleStateData> moduleStructureMap, Map<Class<? extends IData>, Dao<? extends StoredData, ?>> iDataToDaoMap) {
            this.typeModuleMap = typeModuleMap;
            this.moduleStructureMap = moduleStructureMap;
            this.iDataToDaoMap = iDataToDaoMap;
        }

        @NonNull
        @Override
        public <T extends IData> QueryBuilder<T, ?> createQueryBuilderFor(@NonNull Class<T> clazz) {
            // The class must have a registered DAO, and that DAO must be a BaseDaoImpl, or the
            // cast throws ClassCastException.
            Constraints.throwIfFalse(iDataToDaoMap.containsKey(clazz));
            //noinspection unchecked
            BaseDaoImpl<T, ?> daoImpl = (BaseDaoImpl<T, ?>) iDataToDaoMap.get(clazz);
            return new QueryBuilderSecured<>(daoImpl);
        }

        @NonNull
        @Override
        public synchronized IQueryBuildersContainer createQueryBuildersFor(@NonNull Collection<Class<? extends IData>> classes) {
            QueryBuilderContainer container = new QueryBuilderContainer();
            for (Class<? extends IData> clazz : classes) {
                Constraints.throwIfFalse(iDataToDaoMap.containsKey(clazz));
                //noinspection unchecked
                BaseDaoImpl daoImpl = (BaseDaoImpl) iDataToDaoMap.get(clazz);
                container.put(clazz, new QueryBuilderSecured(daoImpl));
            }
            return container;
        }

        @NonNull
        @Override
        public IDataContainer execute(@NonNull final IQueryBuildersContainer queryBuildersMap) {
            if (cancelled.get()) {
                Timber.w("execute() won't do anything because cancel was called before on executor");
                return EMPTY_CONTAINER;
            }

            ObjectDeliveryTimer.getInstance(TIMER_TAG).sent(TIMER_TAG, queryBuildersMap);
            warnIfOnMainThread();
            final Map<Class<? extends IData>, List<? extends IData>> data = new HashMap<>();
            // Resolving DAOs on the calling thread makes an unregistered type fail before anything
            // is queued.
            final Map<Class<? extends IData>, Dao<? extends IData, ?>> daoMap = getDaoMapFor(queryBuildersMap.getAllTypes());
            final CountDownLatch latch = new CountDownLatch(1);
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (cancelled.get()) {
                        Timber.w("execute() won't do anything because cancel was called before on executor");
                        // Must count down before returning, or the caller would wait on the latch
                        // forever.
                        latch.countDown();
                        return;
                    }

                    ObjectDeliveryTimer.getInstance(TIMER_TAG).received(TIMER_TAG, queryBuildersMap);
                    try {
                        for (Class<? extends IData> dataType : queryBuildersMap.getAllTypes()) {
                            try {
                                PreparedQuery preparedQuery = queryBuildersMap.getBuilderFor(dataType).prepare();
                                data.put(dataType, ((Dao) daoMap.get(dataType)).query(preparedQuery));
                            } catch (SQLException e) {
                                Timber.e(e);
                            }
                        }
                    } finally {
                        // Counting down in finally releases the caller even when a query throws a
                        // runtime exception.
                        latch.countDown();
                    }
                }
            });
            try {
                // Waits for the runnable; the latch also makes the worker's writes to data visible
                // here. Calling this from a task already running on a single-thread executor would
                // wait forever, since the queued runnable could not start.
                latch.await();
            } catch (InterruptedException e) {
                Timber.e(e);
                return EMPTY_CONTAINER;
            }

            // A cancel() during the wait discards results already fetched.
            if(cancelled.get()) return EMPTY_CONTAINER;

            return new DataContainer(data);
        }

        public <T extends IData> Dao<T, ?> getDaoFor(Class<T> clazz) {
            Constraints.throwIfFalse(iDataToDaoMap.containsKey(clazz));
            //noinspection unchecked
            return (Dao<T, ?>) iDataToDaoMap.get(clazz);
        }

        /**
         * Throws on the first type without a registered DAO, returning nothing partial.
         */
        public Map<Class<? extends IData>, Dao<? extends IData, ?>> getDaoMapFor(Set<Class<? extends IData>> dataType) {
            Map<Class<? extends IData>, Dao<? extends IData, ?>> daos = new HashMap<>();
            for (Class<? extends IData> type : dataType) {
                daos.put(type, getDaoFor(type));
            }
            return daos;
        }

        public class DataContainer implements IDataContainer {

            public Map<Class<? extends IData>, List<? extends IData>> map;

            public DataContainer(Map<Class<? extends IData>, List<? extends IData>> map) {
                this.map = map;
            }

            @Override
            @NonNull
            public <T extends IData> List<T> getListOf(Class<T> clazz) {
                // Types whose query failed with SQLException are absent from the map and hit this
                // check too.
                Constraints.throwIfFalse(map.containsKey(clazz), "unknown type " + clazz);
                //noinspection unchecked
                return (List<T>) map.get(clazz);
            }
        }

        /**
         * With a handler the callback is posted to that handler's thread; with null it runs inline
         * on the current thread, which is the executor thread.
         */
        public <R> void onComplete(Handler handler, final IClientTask<R> task, final R result) {
            if (cancelled.get()) return;

            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled.get()) return;

                        task.onComplete(result);
                    }
                });
            } else {
                task.onComplete(result);
            }
        }

        public <R> void onException(Handler handler, final IClientTask<R> task, final Exception e) {
            if (cancelled.get()) return;

            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled.get()) return;

                        task.onException(e);
                    }
                });
            } else {
                task.onException(e);
            }
        }


        public void warnIfOnMainThread() {
            if (ThreadUtils.inMainThread()) {
                // Logs with a RuntimeException to capture the stack trace; it does not stop the
                // work.
                Timber.e(new RuntimeException("Heavy computation on the MAIN thread"));
            }
        }

        @NonNull
        @Override
        public <T extends IData> List<T> execute(@NonNull Class<T> dataType, @NonNull QueryBuilder<T, ?> builder) {
            QueryBuilderContainer container = new QueryBuilderContainer();
            container.put(Constraints.throwIfNull(dataType), Constraints.throwIfNull(builder));
            return execute(container).getListOf(dataType);
        }

        @Override
        public synchronized <R> void execute(@NonNull Collection<Class<? extends IData>> classes, @NonNull final IClientTask<R> task) {
            if (cancelled.get()) {
                Timber.w("execute() won't do anything because cancel was called before on executor");
                return;
            }

            ObjectDeliveryTimer.getInstance(TIMER_TAG).sent(TIMER_TAG, task);
            final Handler handler;
            // The handler binds to the calling thread's Looper. A caller without a Looper gets null,
            // and its callbacks then run on the executor thread.
            if (Looper.myLooper() != null) {
                handler = new Handler(Looper.myLooper());
            } else {
                handler = null;
            }
            final QueryBuilderContainer builders = new QueryBuilderContainer();
            for (Class<? extends IData> clazz : classes) {
                // Raw Dao cast, because getDaoFor's wildcard key type cannot be named here; any
                // unregistered class throws before submission.
                builders.put(clazz, ((Dao) getDaoFor(clazz)).queryBuilder());
            }
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (cancelled.get()) {
                        Timber.w("execute() won't do anything because cancel was called before on executor");
                        return;
                    }

                    try {
                        ObjectDeliveryTimer.getInstance(TIMER_TAG).received(TIMER_TAG, task);
                        R result = task.run(builders);
                        onComplete(handler, task, result);
                    } catch (Exception e) {
                        Timber.e(e);
                        onException(handler, task, e);
                    }
                }
            });

        }

        @Override
        public <R> void execute(@NonNull Class<? extends IData> type, @NonNull IClientTask<R> task) {
            // Wraps the single type in a one-element list for the collection-based execute.
            Collection<Class<? extends IData>> classes = new ArrayList<>();
            classes.add(type);
            execute(classes, task);
        }
    }


    @Override
    public IClientTaskExecutor create(
            Map<DataType<?>, ModuleId> typeModuleMap,
            Map<ModuleId, ModuleStateData> moduleStructureMap,
            Map<Class<? extends IData>, Dao<? extends StoredData, ?>> iDataToDaoMap) {

        // The raw Map cast is unchecked: keys are not verified to be DataType<? extends
        // StoredData>.
        return new ClientTaskExecutorImpl((Map) typeModuleMap, moduleStructureMap, iDataToDaoMap);
    }

    /**
     * Adapts a result-less IModuleTask to the resulting-task form: it runs the task, records the
     * timer's received(), returns null, and ignores both callbacks.
     */
    public static class ResultingModuleTask implements IResultingModuleTask<Void> {

        private final IModuleTask task;

        private ResultingModuleTask(IModuleTask task) {
            this.task = task;
        }

        public static IResultingModuleTask<Void> from(IModuleTask task) {
            return new ResultingModuleTask(task);
        }

        @Override
        public Void run(IDaoContainer container) throws SQLException {

            ObjectDeliveryTimer.getInstance(TIMER_TAG).received(TIMER_TAG, task);
            task.run(container);
            return null;
        }

        @Override
        public void onCompleted(Void result) {
            // no-op
        }

        @Override
        public void onException(Throwable t) {
            // no-op
        }
    }


}
