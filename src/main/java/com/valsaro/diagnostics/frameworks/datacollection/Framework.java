/*
 * Runs a set of registered data collection modules, routing events to them and keeping their
 * stored data tidy. Modules are added with registerModule, then onStart asks each one to register
 * events, dependencies, data types and data-change interests. From those answers it builds routing
 * maps, orders handlers with the sorter, gives each module an executor whose DAO container also
 * covers its dependencies, then hooks up receivers, a content observer and timeouts. Events
 * arriving through onEvent start, stop and reach working modules; stopping a module cascades to
 * modules that require it and prunes its tables down to rows its retaining queries select. onStop
 * undoes the setup in a fixed order.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticStateChangedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataPersistenceException;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IDataCollectionDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IDbListener;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.event.DataCollectionDbCleanEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

public class Framework implements IFramework, EventListener, IDbListener, IDataCollection {
    /**
     * Used as the log tag, the wake lock tag, the handler thread name and the delivery timer key.
     */
    public static final String CLASS_NAME = "Framework";

    /**
     * Broadcast Action: This is broadcast to force all schedule timeout alarms.
     */
    public static final String IMITATED_TIMEOUT_INTENT = "imitated.timeout.intent";

    /**
     * Key under which getIntentFilters stores the single filter that collects every action without
     * a scheme.
     */
    private static final String EMPTY_SCHEME_KEY = "empty_scheme";
    /**
     * Passed as the fourth argument of createAndScheduleJob when the cleaning job is scheduled.
     */
    private static final long INITIAL_DELAY_WHEN_FAILURE = 1000L;
    /**
     * Trigger delay handed to updateTrigger when a timeout is overdue and must fire right away.
     */
    private static final long MINIMUM_TIMEOUT_DELAY = 1;

    /**
     * Default starting event: createDependencyGraph maps every module to it first, and onStart
     * marks it as having occurred directly instead of broadcasting it.
     */
    private static final Event FRAMEWORK_STARTED_EVENT = new Event(new Intent("com.valsaro.diagnostics.frameworks.datacollection.Framework.FRAMEWORK_STARTED"));

    /**
     * The injected fields are filled by the inject call at the top of the constructor; that call
     * must come first because cleanDataCollectionListener, still inside the constructor, already
     * uses diagnosticsBus and disposableManager.
     */
    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public DatabaseFlushedReporter databaseFlushedReporter;

    @Inject
    public JobSchedulerManager jobSchedulerManager;

    @Inject
    public DisposableManager disposableManager;
    /**
     * Module to the modules it depends on, optional and required alike. registerModule seeds an
     * empty set for each module, and the map feeds the sorter, DAO sharing in createExecutors and
     * the dependents lookup.
     */
    private final Map<ModuleId, Set<ModuleId>> adjacencyMap = new EnumMap<>(ModuleId.class);
    /**
     * Registered modules by id; it is the source of the module loops in onStart, onStop and
     * cleaning.
     */
    private final Map<ModuleId, IModule> idMap = new EnumMap<>(ModuleId.class);
    /**
     * Reverse of the data-change registrations: observed module to the modules that want
     * onDependencyDataChanged calls for it.
     */
    private final Map<ModuleId, Set<ModuleId>> dataChangesObserversMap = new EnumMap<>(ModuleId.class);
    /**
     * Per-module runtime state: working flag, starting-event flag, required dependencies, DAO
     * container, task executor and query handler.
     */
    private final Map<ModuleId, ModuleStateData> moduleStructureMap = new EnumMap<>(ModuleId.class);
    private final Context appContext;
    /**
     * Event to the modules that handle it, for global and local intent events and timeout
     * triggers; lookups rely on Event equality.
     */
    private final Map<Event, List<ModuleId>> eventMap = new HashMap<>();
    /**
     * Owner module of each data type. Writes, clearing and the database callbacks hold
     * typeModuleMapLock. The client executor only sees a read-only view of it.
     */
    private final Map<DataType<? extends StoredData>, ModuleId> typeModuleMap = new HashMap<>();
    /**
     * Exposed IData class to the DAO backing it; each IData class may be mapped only once.
     */
    private final Map<Class<? extends IData>, Dao<? extends StoredData, ?>> iDataToDaoMap = new HashMap<>();
    /**
     * Events that start modules and the modules each one starts; the default start event is a key
     * here once any module is registered.
     */
    private final Map<Event, List<ModuleId>> startingEventMap = new HashMap<>();
    private final Map<Event, List<ModuleId>> stoppingEventMap = new HashMap<>();
    /**
     * Local and global intent registrations in registration order; duplicates stay and only matter
     * when filters are built.
     */
    private final List<Event> localEventRegistrationList = new ArrayList<>();
    private final List<Event> globalEventRegistrationList = new ArrayList<>();
    /**
     * Object event class to the modules registered for it, matched by assignability in
     * getHandlerModuleIds.
     */
    private final Map<Class<?>, java.util.List<ModuleId>> objectEventsRegistrationMap = new HashMap<>();
    private final ITaskExecutorFactory taskExecutorFactory;
    private final ISorter sorter;
    private final IFrameworkDbHelper dbHelper;
    /**
     * Guards typeModuleMap, which is reached from the database helper callbacks as well as from
     * registration.
     */
    private final Object typeModuleMapLock = new Object();
    private final FrameworkBroadcastReceiver intentReceiver;
    private final TimeoutManager timeoutManager;
    private final IClientTaskExecutor clientRequestExecutor;
    private final ConversationObserver conversationObserver;
    private final PowerManager.WakeLock wakeLock;
    private final ITaskExecutor taskExecutor;
    private final Handler mainThreadHandler;
    /**
     * Id of the most recently scheduled cleaning job; a new schedule overwrites it, so only the
     * newest job can be cancelled.
     */
    private int databaseCleaningJobId;
    /**
     * Queue for onEventWakeful; events are buffered here and drained one by one on intentLooper.
     */
    private PublishSubject intentObservable = PublishSubject.create();
    /**
     * True when acquireWakeLock found the lock already held. A queued release task then leaves the
     * lock in place.
     */
    private final AtomicBoolean cancelReleaseOfWakeLock = new AtomicBoolean();
    private final Runnable TASK_RELEASE_WAKELOCK = new Runnable() {
        @Override
        public void run() {
            // The condition is checked when the task runs, not when it is queued, so an acquire
            // between queueing and running keeps the lock held.
            if (wakeLock.isHeld() && !cancelReleaseOfWakeLock.get()) {
                wakeLock.release();
            }
        }
    };
    private HandlerThread intentHandlerThread;

    private Looper intentLooper;

    /**
     * @param context           application context
     * @param sorter            sorts the data collection modules
     * @param intentReceiver    receiver for device level intents
     * @param taskExecutorFactory factory for creating task executors
     */
    public Framework(Context context, ISorter sorter, IFrameworkDbHelper dbHelper,
                     FrameworkBroadcastReceiver intentReceiver, TimeoutManager timeoutManager,
                     ITaskExecutorFactory taskExecutorFactory) {

        // Injection has to come before the listener and bus setup below, which reads the injected
        // fields.
        Injection.instance().getComponent().inject(this);

        this.taskExecutorFactory = taskExecutorFactory;
        this.appContext = context.getApplicationContext();
        this.sorter = sorter;
        this.dbHelper = dbHelper;
        // The db helper, receiver and timeout manager all get this framework as their listener, so
        // their callbacks come back into the methods below.
        this.dbHelper.setListener(this);
        this.intentReceiver = intentReceiver;
        this.intentReceiver.setListener(this);
        this.timeoutManager = timeoutManager;
        this.timeoutManager.setListener(this);
        // Every later post (passEventToFramework, cleaning notifications, DataChangedObserver)
        // goes to this handler, so those callbacks run one at a time on its looper.
        mainThreadHandler = ThreadUtils.getHandlerWithHandlerThreadLooper(CLASS_NAME);
        intentHandlerThread = new HandlerThread("FrameWorkIntentsThread");
        intentHandlerThread.start();
        // getLooper waits until the started thread has prepared its looper, so intentLooper is
        // non-null for the subscription below.
        intentLooper = intentHandlerThread.getLooper();

        // Events are buffered without a bound and handled one at a time on intentLooper, so
        // onEvent runs on this thread for wakeful events and on the mainThreadHandler looper for
        // posted ones.
        intentObservable.toFlowable(BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.from(intentLooper)).subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws InterruptedException {
                long startTime = System.currentTimeMillis();
                // Each queued event waits two seconds before dispatch, so three queued events take
                // at least six seconds to drain.
                Thread.sleep(2000);
                onEvent(event);
                // The logged duration includes the two-second wait and is labelled with the
                // timeout for timeout events, otherwise with the intent action.
                new DevLogUtils().logEventTimeMessage("Wakelock held for: " + (event.isTimeoutType() ? event.getTimeout().toString() : event.getAction()), System.currentTimeMillis() - startTime);
            }
        });
        // Collections.unmodifiableMap returns live views, so the client executor sees the entries
        // filled in later during onStart and loses them when clearDependencyGraph clears the maps.
        clientRequestExecutor = taskExecutorFactory.create(Collections.unmodifiableMap(typeModuleMap), Collections.unmodifiableMap(moduleStructureMap), Collections.unmodifiableMap(iDataToDaoMap));

        // General executor used for table cleaning and for releasing the wake lock off the calling
        // thread.
        this.taskExecutor = taskExecutorFactory.create();

        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CLASS_NAME);
        // new Handler() binds to the constructing thread's looper, so the constructor must run on
        // a thread that has one.
        this.conversationObserver = new ConversationObserver(new Handler());
        // Subscribes to clean requests from the bus now, before onStart, so they are handled from
        // construction onward.
        cleanDataCollectionListener();
    }

    /**
     * Records whether the lock was already held so a pending release task skips it; otherwise
     * acquires the lock with a 60,000 ms timeout, after which Android releases it.
     */
    private void acquireWakeLock() {
        boolean wasHeld = wakeLock.isHeld();
        cancelReleaseOfWakeLock.set(wasHeld);
        if (!wasHeld) {
            wakeLock.acquire(60000);
        }
    }

    private void cancelDatabaseCleaningJob() {
        // Cancels only when the scheduler still reports a pending job under the stored id.
        if (jobSchedulerManager.getPendingJobInfoForJobId(databaseCleaningJobId) != null) {
            jobSchedulerManager.cancelJob(databaseCleaningJobId);
        }
    }

    /**
     * Empties every table of every registered module on taskExecutor, without retaining queries
     * and without firing data-removed events.
     */
    private void cleanAllDataCollectionTables() {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (IModule module : Framework.this.idMap.values()) {
                    Collection<DataType<? extends StoredData>> types = getModuleDaoContainer(module.getId()).getDataTypes();
                    for (DataType type : types) {
                        Dao dao = getDataTypeDao(type);
                        // Entries without a class are skipped, because clearTable needs the class
                        // to find the table.
                        if (type == null || type.type == null) {
                            Timber.d("Data type is required to identify table and cannot be null.");
                            continue;
                        }

                        try {
                            // clearTable returns the removed row count. A failure is logged for
                            // that table only and the loop moves on.
                            int deletedCount = TableUtils.clearTable(dao.getConnectionSource(), type.type);
                            Timber.d("Clearing table with type " + type.type.toString() + " count " + deletedCount);
                        } catch (SQLException ex) {
                            Timber.d("Can't clear table with type " + type.type.toString());
                            Timber.e(ex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each DataCollectionDbCleanEvent on the bus triggers a full table clear; the subscription is
     * handed to disposableManager for disposal.
     */
    private void cleanDataCollectionListener() {
        Disposable dataCollectionDbCleanEventDisposable = diagnosticsBus.register(DataCollectionDbCleanEvent.class)
                .subscribe(new Consumer<DataCollectionDbCleanEvent>() {
                    @Override
                    public void accept(DataCollectionDbCleanEvent dataCollectionDbCleanEvent) {
                        cleanAllDataCollectionTables();
                    }
                });
        disposableManager.add(dataCollectionDbCleanEventDisposable);

    }

    /**
     * Builds one rule map per module, with every registered data type mapped to a list of
     * retaining queries, then cleans on taskExecutor. Types whose list stays empty are passed on
     * as null and are left untouched.
     */
    private void cleanDatabaseWithRetainingQueries(final Map<ModuleId, IModule> modulesToClear) {
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (IModule module : modulesToClear.values()) {
                    Map<DataType<? extends StoredData>, List<QueryBuilder<? extends StoredData, Long>>> cleaningRules = new HashMap<>();

                    //initial cleaning rules for all module data types with empty rules list
                    Collection<DataType<? extends StoredData>> types = Framework.this.getModuleDaoContainer(module.getId()).getDataTypes();
                    for (DataType<? extends StoredData> type : types) {
                        cleaningRules.put(type, new ArrayList<QueryBuilder<? extends StoredData, Long>>());
                    }

                    //add retaining rules from module
                    Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> retainingQueries = module.getRetainingDataQueries(Framework.this.getModuleDaoContainer(module.getId()));
                    for (Map.Entry<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> entry : retainingQueries.entrySet()) {
                        // A retaining query keyed by a type the module did not register makes get
                        // return null here, so modules must key their queries by their own data
                        // types.
                        cleaningRules.get(entry.getKey()).add(entry.getValue());
                    }

                    //clean module with specified cleaning rules
                    doCleanDatabaseWithRetainingQueries(module, cleaningRules);
                }
            }
        });
    }

    /**
     * Wraps one module in a map so single-module and whole-database cleaning share one path.
     */
    private void cleanModuleDatabase(ModuleId moduleId) {
        Map<ModuleId, IModule> module = new EnumMap<>(ModuleId.class);
        module.put(moduleId, getModuleForId(moduleId));
        cleanDatabaseWithRetainingQueries(module);
    }

    /**
     * Returns true only when rows were deleted. With null rules it does nothing and returns false.
     * Otherwise it gathers the ids every retaining query selects, then deletes all other rows and
     * reports them in a DataRemovedEvent.
     */
    private boolean cleanTableWithRules(final IModule module, final DataType<? extends StoredData> dataType, final List<QueryBuilder<? extends StoredData, Long>> retainingQueries) {
        Timber.d("Cleaning database table for dataType= %s", dataType);

        boolean isTableRemoved = false;
        Set<Long> idsToRetain = new HashSet<>();
        Dao<? extends StoredData, Long> dao = getDataTypeDao(dataType);

        if (null != retainingQueries) {
            long maxQuerySize = PercentageUtils.toValue(10, 3500L);
            for (QueryBuilder<? extends StoredData, Long> queryBuilder : retainingQueries) {
                // Restricts each query to the id column so every raw row carries the id in res[0].
                queryBuilder.selectColumns("id");
                long toGet = maxQuerySize;
                long toSkip = 0;
                try {
                    // read the ids to retain page by page
                    do {
                        // Reads page by page: offset toSkip, limit toGet. The loop stops by the
                        // whole table's countOf, not by the query's matches; with page size P and
                        // 2.5P rows it reads at offsets 0, P and 2P, then stops because 3P is more
                        // than 2.5P.
                        String query = queryBuilder.offset(toSkip).limit(toGet).prepareStatementString();
                        CloseableIterator<String[]> iterator = dao.queryRaw(query).closeableIterator();
                        if (iterator.hasNext()) {
                            transformResultsToSetOfLongs(iterator, idsToRetain);
                        }
                        toSkip += toGet;
                    } while (dao.countOf() > toSkip);
                } catch (SQLException | OutOfMemoryError e) {
                    Timber.e(e);
                    return false;
                }
            }

            try {
                // Row count taken before the delete so the event can report the table's size
                // before cleaning.
                long totalItems = dao.countOf();

                // Get deleted rows id before to delete rows.
                List<? extends StoredData> deletedRows = dao.queryBuilder().where().notIn("id", idsToRetain).query();

                boolean tableRemoved = deleteRemainingEntries(dao, idsToRetain);

                if (tableRemoved) {
                    // The event is posted to the handler rather than dispatched here, so it
                    // reaches modules on the mainThreadHandler looper.
                    passEventToFramework(new Event(new DataRemovedEvent(module.getId(), totalItems, deletedRows, dao.getTableName())));
                }

                isTableRemoved = tableRemoved;
            } catch (SQLException | OutOfMemoryError e) {
                Timber.e(e);
            }
        }

        return isTableRemoved;
    }

    /**
     * Clears routing and data-type maps only. idMap, adjacencyMap, moduleStructureMap, data-change
     * observers and object registrations are kept, so data types can be registered again on a
     * later onStart.
     */
    private void clearDependencyGraph() {
        iDataToDaoMap.clear();
        synchronized (typeModuleMapLock) {
            typeModuleMap.clear();
        }
        eventMap.clear();
        startingEventMap.clear();
        stoppingEventMap.clear();
        localEventRegistrationList.clear();
        globalEventRegistrationList.clear();
    }

    private void createAndScheduleDatabaseCleaningJob() {
        // The returned id is stored so cancelDatabaseCleaningJob and the listener can refer to
        // this job.
        int jobId = jobSchedulerManager.createAndScheduleJob(172800000L,
                DatabaseCleaningJobService.class, false,
                INITIAL_DELAY_WHEN_FAILURE, 0, null);

        this.databaseCleaningJobId = jobId;

        jobSchedulerManager.addListenerForJob(jobId, new DatabaseCleaningListenerImpl(jobId, this));
    }

    /**
     * Gives each module a query handler bound to the executor it has at this point, so it must run
     * after createExecutors or the captured executor would be null.
     */
    private void createDataQueryHandlers() {
        for (ModuleStateData stateData : moduleStructureMap.values()) {
            final IModuleTaskExecutor localTaskExecutor = stateData.getTaskExecutor();
            stateData.setDataQueryHandler(new IModuleDataQuery() {
                @NonNull
                @Override
                public <T extends IData> QueryBuilder<T, ?> getQueryBuilder(final Class<T> dataType) {
                    // Throws for an IData class no module registered.
                    Constraints.throwIfFalse(iDataToDaoMap.containsKey(dataType));

                    BaseDaoImpl<T, ?> dao = (BaseDaoImpl<T, ?>) iDataToDaoMap.get(dataType);
                    // Builders come wrapped so that query can prepare them. A builder created any
                    // other way fails the cast in query.
                    return new QueryBuilderSecured<>(dao);
                }

                @Override
                public <T extends IData> void query(final Class<T> dataType,
                                                    final QueryBuilder<T, ?> queryBuilder,
                                                    final IDataQueryResult<List<T>> resultHandler) {
                    Constraints.throwIfNull(dataType);
                    Constraints.throwIfNull(queryBuilder);
                    Constraints.throwIfNull(resultHandler);

                    // Runs on the module's executor. The handler receives the rows on completion
                    // and an empty list on exception, so an empty result may also mean a failed
                    // query.
                    localTaskExecutor.execute(new IResultingModuleTask<List<T>>() {
                        @Override
                        public List<T> run(IDaoContainer daoContainer) throws SQLException {

                            Dao<T, ?> dao = (Dao<T, ?>) iDataToDaoMap.get(dataType);

                            List<T> result = dao.query(((QueryBuilderSecured<T, ?>) queryBuilder).prepare());

                            return result;
                        }

                        @Override
                        public void onException(Throwable e) {
                            resultHandler.onResult(Collections.<T>emptyList());
                        }

                        @Override
                        public void onCompleted(List<T> result) {
                            resultHandler.onResult(result);
                        }
                    });
                }

                @Override
                public <T extends IData> void queryForAll(final Class<T> dataType, final IDataQueryResult<List<T>> resultHandler) {
                    Constraints.throwIfNull(dataType);
                    Constraints.throwIfNull(resultHandler);

                    // The handler is called inside run on the executor's thread, and no
                    // onException is supplied, so there is no empty-list fallback here.
                    localTaskExecutor.execute(new IModuleTask() {
                        @Override
                        public void run(IDaoContainer daoContainer) throws SQLException {
                            Dao<T, ?> dao = (Dao<T, ?>) iDataToDaoMap.get(dataType);
                            resultHandler.onResult(dao.queryForAll());
                        }
                    });
                }
            });
        }
    }

    /**
     * For each module, maps it to the default start event, builds registrators that close over its
     * id, and calls onRegister; whatever the module registers lands in the shared maps.
     */
    private void createDependencyGraph() {
        for (final ModuleId moduleId : idMap.keySet()) {
            // Each module must be registered for start
            updateEventMap(startingEventMap, FRAMEWORK_STARTED_EVENT, moduleId);

            // the moduleId will remain consistent for subsequent method calls
            IEventRegistrator eventRegistrator = new IEventRegistrator() {
                @Override
                public void registerForIntents(Set<IIntentDescription> intents) {
                    for (IIntentDescription intent : intents) {
                        doRegisterForIntent(intent);
                        // An event with a scheme is a distinct key from the same action without
                        // one, and gets its own filter later.
                        registerGlobalEvent(intent.isSchemeDefined() ?
                                new Event(new Intent(intent.getAction()), intent.getScheme()) :
                                new Event(new Intent(intent.getAction())));
                    }
                }

                @Override
                public void registerForObjectEvents(Collection<Class<?>> classes) {
                    Framework.this.registerForObjectEvents(moduleId, classes);
                }

                private Utils.SimpleIntentMatcherBuilder matcherBuilder = new Utils.SimpleIntentMatcherBuilder();

                public void doRegisterForIntent(IIntentDescription intentDescription) {
                    String action = intentDescription.getAction();
                    Utils.IIntentMatchBuilder actionBuilder = matcherBuilder
                            .addAction(action);
                    if (intentDescription.isExtrasDefined()) {
                        Map<String, Object[]> extrasMap = intentDescription.getExtras();
                        for (Map.Entry<String, Object[]> extras : extrasMap.entrySet()) {
                            actionBuilder.selectExtras(extras.getKey(), extras.getValue());
                        }
                    }
                }

                public void registerGlobalEvent(Event event) {
                    // Global events go to the routing map and to the list later turned into
                    // context-wide receiver filters.
                    updateEventMap(eventMap, event, moduleId);
                    globalEventRegistrationList.add(event);
                }

                @Override
                public void registerLocalActions(Collection<String> actions) {
                    for (String action : actions) {
                        doRegisterForIntent(IntentDescription.from(action));
                        registerLocalEvent(new Event(new Intent(action)));
                    }
                }

                public void registerLocalEvent(Event event) {
                    // Local events are routed the same way but their filters are registered with
                    // LocalBroadcastManager only.
                    updateEventMap(eventMap, event, moduleId);
                    localEventRegistrationList.add(event);
                }

                @Override
                public void registerStartingEvent(Event startingEvent) {
                    // Remove module from list mapped to default framework start event.
                    startingEventMap.get(FRAMEWORK_STARTED_EVENT).remove(moduleId);

                    updateEventMap(startingEventMap, startingEvent, moduleId);
                }

                @Override
                public void registerStoppingEvent(Event stoppingEvent) {
                    updateEventMap(stoppingEventMap, stoppingEvent, moduleId);
                }

                @Override
                public void registerTrigger(Timeout timeout) {
                    // Timeouts are keyed as Event(timeout) in eventMap, which is where getTimeouts
                    // later finds them for scheduling.
                    updateEventMap(eventMap, new Event(timeout), moduleId);
                }

                @Override
                public void registerLocalActions(Map<String, String> actions) {
                    for (Map.Entry<String, String> entry : actions.entrySet()) {
                        String action = entry.getKey();
                        String scheme = entry.getValue();

                        doRegisterForIntent(IntentDescription.from(action, scheme));
                        registerLocalEvent(new Event(new Intent(action), scheme));
                    }
                }

                @Override
                public void registerActions(Collection<String> intents) {
                    for (String action : intents) {
                        doRegisterForIntent(IntentDescription.from(action));
                        registerGlobalEvent(new Event(new Intent(action)));
                    }
                }

                @Override
                public void registerActions(Map<String, String> actions) {
                    for (Map.Entry<String, String> entry : actions.entrySet()) {
                        String action = entry.getKey();
                        String scheme = entry.getValue();
                        doRegisterForIntent(IntentDescription.from(action, scheme));
                        registerGlobalEvent(new Event(new Intent(action), scheme));
                    }
                }
            };

            IDependencyRegistrator dependencyRegistrator = new IDependencyRegistrator() {

                @Override
                public void registerOptionalDependencies(Set<ModuleId> optionalDependencies) {
                    // Optional dependencies only shape ordering, DAO sharing and notifications;
                    // they are not recorded as required.
                    updateAdjacencyMap(moduleId, optionalDependencies);
                }

                @Override
                public void registerRequiredDependencies(Set<ModuleId> requiredDependencies) {
                    updateAdjacencyMap(moduleId, requiredDependencies);
                    // Required dependencies are also stored in the state data, where the start and
                    // stop cascades treat them as hard prerequisites.
                    getModuleStateData(moduleId).setRequiredDependencies(requiredDependencies);
                }
            };

            IDataTypeRegistrator dataTypeRegistrator = new IDataTypeRegistrator() {

                @Override
                public void register(Set<? extends DataType> dataTypes) {
                    // Each call creates a fresh container and replaces the module's previous one.
                    DaoContainer localDaoContainer = new DaoContainer();
                    getModuleStateData(moduleId).setDaoContainer(localDaoContainer);

                    for (DataType<? extends StoredData> dataType : dataTypes) {
                        // A data type may belong to one module only; a second registration throws
                        // and names both modules.
                        Constraints.throwIfTrue(typeModuleMap.containsKey(dataType),
                                String.format("Can't register %s for %s since it was already " +
                                                "registered by %s", dataType, moduleId,
                                        typeModuleMap.get(dataType)));

                        Class<? extends IData> iDataClass = getExposedDataType(dataType);

                        Dao<? extends StoredData, Long> dao = getDataTypeDao(dataType);

                        // Throws as well when two data types expose the same IData class.
                        mapIDataToDao(iDataClass, dao);
                        mapDataTypeToModule(dataType, moduleId);
                        mapDataTypeToDao(dataType, localDaoContainer);
                    }
                }

                @SuppressWarnings("unchecked")
                @NonNull
                public Class<? extends IData> getExposedDataType(DataType<? extends StoredData> dataType) {
                    Class<? extends IData> iDataClass = (Class<? extends IData>)
                            DataCollectionUtils.ClassHelper.search(IData.class, dataType.type);

                    Constraints.throwIfTrue(iDataClass == null, "dataTypes must implement IData type");

                    // When the search returns IData.class itself, the stored class is used as the
                    // key instead of the bare interface.
                    return iDataClass == IData.class ? dataType.type : iDataClass;
                }
            };

            IDataChangesRegistrator dataChangeRegistrator = new IDataChangesRegistrator() {

                @Override
                public void register(Set<ModuleId> moduleIds) {
                    // Observed modules must already be in this module's adjacency set, so a module
                    // has to register its dependencies before its data-change interests.
                    Constraints.throwIfFalse(adjacencyMap.get(moduleId).containsAll(moduleIds),
                            "Module may observe data changes from its adjacent modules only");

                    for (ModuleId observedModuleId : moduleIds) {
                        // Fills the reverse map: for each observed module, the set of modules
                        // listening to it; the set ignores repeats.
                        Set<ModuleId> dataChangesObservers = dataChangesObserversMap.get(observedModuleId);
                        if (dataChangesObservers == null) {
                            dataChangesObservers = new HashSet<>();
                            dataChangesObserversMap.put(observedModuleId, dataChangesObservers);
                        }
                        dataChangesObservers.add(moduleId);
                    }
                }
            };

            IRegistrators registrators = new IRegistrators() {
                @Override
                public IEventRegistrator getEventRegistrator() {
                    return eventRegistrator;
                }

                @Override
                public IDependencyRegistrator getDependencyRegistrator() {
                    return dependencyRegistrator;
                }

                @Override
                public IDataTypeRegistrator getDataTypeRegistrator() {
                    return dataTypeRegistrator;
                }

                @Override
                public IDataChangesRegistrator getDataChangesRegistrator() {
                    return dataChangeRegistrator;
                }
            };

            // Routing for this module exists only as far as onRegister calls the registrators it
            // is given here.
            idMap.get(moduleId).onRegister(registrators);
        }
    }

    /**
     * Builds one executor per module with a DAO container holding the module's own DAOs plus those
     * of every module it depends on; if A depends on B, A's executor can reach A's and B's tables.
     * All executors share one DataChangedObserver.
     */
    private void createExecutors() {
        IDataChangedObserver dataObserver = new DataChangedObserver();

        for (ModuleId moduleId : adjacencyMap.keySet()) {

            // Setup common daoContainer with all the relevant dao instances
            DaoContainer daoContainer = new DaoContainer();
            daoContainer.putAll(getModuleDaoContainer(moduleId));
            Set<ModuleId> observers = adjacencyMap.get(moduleId);
            for (ModuleId observedModuleId : observers) {
                // Dependencies must be registered modules, since an unknown id has no state data
                // to read a container from.
                DaoContainer daoC = getModuleDaoContainer(observedModuleId);
                daoContainer.putAll(daoC);
            }

            IModuleTaskExecutor taskExecutor = taskExecutorFactory.create(
                    moduleId,
                    daoContainer,
                    dataObserver);

            getModuleStateData(moduleId).setTaskExecutor(taskExecutor);
        }
    }

    /**
     * Groups actions by scheme into one filter per scheme; events (A, http), (B, http) and (C,
     * file) give two filters, A and B under http and C under file.
     */
    private void createOrUpdateFilter(Map<String, IntentFilter> filters, Event event) {
        String action = event.getAction();
        String scheme = event.getScheme();

        if (filters.keySet().contains(scheme)) {
            IntentFilter filter = filters.get(scheme);
            filter.addAction(action);

        } else {
            IntentFilter intentFilter = new IntentFilter(action);
            intentFilter.addDataScheme(scheme);
            filters.put(scheme, intentFilter);
        }
    }

    /**
     * Deletes every row whose id is not in the retain set and reports whether the delete count was
     * positive.
     */
    private boolean deleteRemainingEntries(Dao<? extends StoredData, Long> dao, Set<Long> idsToRetain) throws SQLException {
        DeleteBuilder<? extends StoredData, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().notIn("id", idsToRetain);
        int deleted = deleteBuilder.delete();

        //deleted is 0 or negative when nothing was deleted
        return (deleted > 0);
    }

    /**
     * Creates a table for every registered data type when the database is first created.
     */
    @Override
    public void onCreateDatabase(IDataCollectionDbHelper dbHelper) {
        synchronized (typeModuleMapLock) {
            for (DataType<? extends StoredData> dataType : typeModuleMap.keySet()) {
                dbHelper.create(dataType);
            }
        }
    }

    /**
     * Cancels every module executor and the client executor. It runs last in onStop because
     * stopping modules still hands executors to onStop.
     */
    private void disposeExecutors() {
        for (ModuleStateData stateData : moduleStructureMap.values()) {
            IModuleTaskExecutor taskExecutor = stateData.getTaskExecutor();
            if (taskExecutor != null) {
                taskExecutor.cancel();
            }
            stateData.setTaskExecutor(null);
        }

        clientRequestExecutor.cancel();
    }

    /**
     * Cleans every module's tables with their retaining queries, then schedules a fresh cleaning
     * job whose id replaces the stored one.
     */
    public void cleanWholeDatabaseAndReschedule() {
        cleanDatabaseWithRetainingQueries(idMap);
        createAndScheduleDatabaseCleaningJob();
    }

    private void doCleanDatabaseWithRetainingQueries(final IModule module, final Map<DataType<? extends StoredData>, List<QueryBuilder<? extends StoredData, Long>>> cleaningRulesMap) {
        //check if any data were deleted
        for (final Map.Entry<DataType<? extends StoredData>, List<QueryBuilder<? extends StoredData, Long>>> entry : cleaningRulesMap.entrySet()) {
            boolean isCleaned;
            // An empty rule list becomes null, which makes cleanTableWithRules skip the table
            // entirely.
            if (entry.getValue().isEmpty()) {
                isCleaned = cleanTableWithRules(module, entry.getKey(), null);
            } else {
                isCleaned = cleanTableWithRules(module, entry.getKey(), entry.getValue());
            }

            //notify module via module's onDependencyDataChanged method that some data was deleted in a table with provided dataType and module data change enabled
            if (isCleaned) {
                // Data-change notifications are sent only when rows were really deleted, and they
                // run on the handler looper alongside the DataRemovedEvent posted during cleaning.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyModulesThatDataChanged(module.getId(), entry.getKey());
                    }
                });
            }
        }
    }

    /**
     * Clears both the working and starting-event flags before onStop, so the module needs its
     * starting event again to restart. Dependents that require it are stopped in turn; if C
     * requires B and B requires A, stopping A stops B and then C. Working dependents with an
     * optional link get onDependencyStopped instead.
     */
    private void doStopModule(final ModuleId moduleId) {
        getModuleStateData(moduleId).setIsWorking(false);
        getModuleStateData(moduleId).setHasStartingEventOccurred(false);
        getModuleForId(moduleId).onStop(getExecutor(moduleId));
        diagnosticsBus.submit(new OnDcfModuleStateChangedEvent(moduleId, OnDcfModuleStateChangedEvent.DcfModuleState.STOPPED));
        for (ModuleId dependentModuleId : getDependingModulesIds(moduleId)) {
            ModuleStateData stateData = getModuleStateData(dependentModuleId);
            Set<ModuleId> requiredDependencies = stateData.getRequiredDependenciesIds();
            if (requiredDependencies.contains(moduleId)) {
                stateData.setDependencyStopped(moduleId);
                stopModule(dependentModuleId);
            } else if (isWorking(dependentModuleId)) {
                getModuleForId(dependentModuleId).onDependencyStopped(
                        moduleId, getExecutor(dependentModuleId));
            }
        }

    }

    /**
     * Turns the checked SQLException into the unchecked DataPersistenceException so callers inside
     * registration and cleaning need no try block.
     */
    @SuppressWarnings("unchecked")
    private <T extends StoredData> Dao<T, Long> getDataTypeDao(DataType<T> dataType) {
        try {
            return dbHelper.getDao(dataType);
        } catch (SQLException e) {
            throw new DataPersistenceException(e);
        }
    }

    /**
     * Finds dependents by scanning every adjacency set for the given id.
     */
    private Set<ModuleId> getDependingModulesIds(final ModuleId moduleId) {
        Set<ModuleId> dependentModulesIds = new HashSet<>();
        for (Map.Entry<ModuleId, Set<ModuleId>> entry : adjacencyMap.entrySet()) {
            if (entry.getValue().contains(moduleId)) {
                dependentModulesIds.add(entry.getKey());
            }
        }
        return dependentModulesIds;
    }

    private IModuleTaskExecutor getExecutor(ModuleId moduleId) {
        ModuleStateData stateData = getModuleStateData(moduleId);
        return stateData.getTaskExecutor();
    }

    private List<ModuleId> getHandlerModuleIds(Event event) {
        if (event.isObjectType()) {
            List<ModuleId> registeredObjectHandlersIds = new ArrayList<>();
            Object eventObject = event.getObject();
            for (Class<?> clazz : objectEventsRegistrationMap.keySet()) {
                // IS SUB CLASS OR IMPLEMENTED INTERFACE
                if (clazz.isAssignableFrom(eventObject.getClass())) {
                    registeredObjectHandlersIds.addAll(objectEventsRegistrationMap.get(clazz));
                }
            }
            return registeredObjectHandlersIds;
        } else {
            // Returns null for events no module registered, which onEvent treats as nothing to
            // dispatch.
            return eventMap.get(event);
        }
    }

    /**
     * Falls back to the shared empty container for modules that registered no data types.
     */
    private DaoContainer getModuleDaoContainer(final ModuleId moduleId) {
        ModuleStateData stateData = getModuleStateData(moduleId);
        DaoContainer daoContainer = stateData.getDaoContainer();
        if (daoContainer == null) {
            return DaoContainer.EMPTY;
        }
        return daoContainer;
    }

    private IModule getModuleForId(ModuleId id) {
        return idMap.get(id);
    }

    private ModuleStateData getModuleStateData(final ModuleId moduleId) {
        return moduleStructureMap.get(moduleId);
    }

    /**
     * Builds receiver filters from intent events only: events with a scheme are grouped per
     * scheme, and all schemeless actions share one filter that is added only when it has at least
     * one action.
     */
    @VisibleForTesting
    public Set<IntentFilter> getIntentFilters(List<Event> sources) {
        Map<String, IntentFilter> filters = new HashMap<>();
        IntentFilter filterWithEmptyScheme = new IntentFilter();

        for (Event event : sources) {
            if (!event.isIntentType()) {
                continue;
            }

            if (event.hasScheme()) {
                createOrUpdateFilter(filters, event);
            } else {
                filterWithEmptyScheme.addAction(event.getAction());
            }
        }

        //add rest Action without extra scheme
        if (filterWithEmptyScheme.countActions() > 0) {
            filters.put(EMPTY_SCHEME_KEY, filterWithEmptyScheme);
        }

        return new HashSet<>(filters.values());
    }

    /**
     * Returns what is left of the period since the last start, or the full period when no start is
     * recorded or the elapsed time falls outside it. With a 60,000 ms period, a last start at
     * 100,000 and scheduledTime 130,000, it returns 30,000.
     */
    private long getRemainingTimeoutTime(Timeout timeout, long scheduledTime) {
        long remainingTime = timeout.getMilliseconds();
        if (timeoutManager.existLastStartTime(timeout)) {
            long passedExecutionTime = scheduledTime - timeoutManager.getLastStartTime(timeout);
            if (remainingTime > passedExecutionTime
                    && passedExecutionTime > 0) {
                remainingTime -= passedExecutionTime;
            }
        }
        return remainingTime;
    }

    /**
     * With a 60,000 ms period: elapsed time of 0 or less gives NONE, 30,000 gives RESCHEDULE, and
     * 90,000 gives TRIGGER_NOW only when fire-immediately is enabled, otherwise NONE. No recorded
     * start also gives NONE.
     */
    private UpdateState getTimeoutUpdateState(Timeout timeout, long scheduledTime) {
        if (timeoutManager.existLastStartTime(timeout)) {
            long passedExecutionTime = scheduledTime - timeoutManager.getLastStartTime(timeout);

            if (passedExecutionTime <= 0) {
                return UpdateState.NONE;
            } else if (passedExecutionTime <= timeout.getMilliseconds()) {
                return UpdateState.RESCHEDULE;
            } else if (timeout.isFireImmediatelyEnabled()) {
                return UpdateState.TRIGGER_NOW;
            } else {
                return UpdateState.NONE;
            }
        }
        return UpdateState.NONE;
    }

    /**
     * Collects the timeouts behind the non-intent keys of eventMap; the set drops a timeout that
     * several modules registered.
     */
    private Set<Timeout> getTimeouts() {
        Set<Timeout> timeouts = new HashSet<>();
        for (Event event : eventMap.keySet()) {
            if (!event.isIntentType()) {
                timeouts.add(event.getTimeout());
            }
        }
        return timeouts;
    }

    private boolean isWorking(ModuleId moduleId) {
        ModuleStateData stateData = getModuleStateData(moduleId);
        return stateData.isWorking();
    }

    private <T extends StoredData> void mapDataTypeToDao(DataType<T> dataType, DaoContainer daoContainer) {
        daoContainer.putDao(dataType, getDataTypeDao(dataType));
    }

    private void mapDataTypeToModule(DataType<? extends StoredData> dataType, ModuleId moduleId) {
        synchronized (typeModuleMapLock) {
            typeModuleMap.put(dataType, moduleId);
        }
    }

    private void mapIDataToDao(Class<? extends IData> dataTypeIface, Dao<? extends StoredData, ?> dao) {
        Constraints.throwIfTrue(iDataToDaoMap.containsKey(dataTypeIface));
        iDataToDaoMap.put(dataTypeIface, dao);
    }

    /**
     * Only observers that are currently working are told, and they receive the changed module's
     * executor, not their own.
     */
    private void notifyModulesThatDataChanged(final ModuleId dataChangedModuleId,
                                              final DataType<?> dataType) {
        Set<ModuleId> dataChangesObservers = dataChangesObserversMap.get(dataChangedModuleId);
        if (dataChangesObservers != null) {
            for (ModuleId dataChangesObserverModuleId : dataChangesObservers) {
                if (isWorking(dataChangesObserverModuleId)) {
                    idMap.get(dataChangesObserverModuleId)
                            .onDependencyDataChanged(dataChangedModuleId,
                                    dataType,
                                    getModuleStateData(dataChangedModuleId).getTaskExecutor());

                }
            }
        }
    }

    /**
     * Posts the event to the handler looper so it is handled after the current work instead of
     * reentrantly.
     */
    private void passEventToFramework(final Event event) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                onEvent(event);
            }
        });
    }

    /**
     * Timeouts first record their occurrence time for later rescheduling. Then starting, then
     * stopping, then dispatch, so an event can start a module and reach it in the same call.
     */
    @Override
    public void onEvent(final Event event) {
        Timber.d("onEvent: %s", event);

        if (event.isTimeoutType()) {
            timeoutManager.setLastStartTime(event.getTimeout(), event.getOccurrenceTime());
        }

        if (startingEventMap.containsKey(event)) {
            startModules(event);
        }

        if (stoppingEventMap.containsKey(event)) {
            stopModules(event);
        }

        List<ModuleId> moduleIds = getHandlerModuleIds(event);
        if (moduleIds == null) {
            return;
        }

        for (ModuleId moduleId : moduleIds) {
            // The working check runs per module at dispatch time, so a module stopped by this same
            // event is skipped. The state data also decides whether the module asked for this
            // event.
            if (isWorking(moduleId) && wasEventRequested(event, moduleId)) {
                IModule module = getModuleForId(moduleId);
                IModuleTaskExecutor taskExecutor = getExecutor(moduleId);

                ObjectDeliveryTimer.getInstance(CLASS_NAME).received(CLASS_NAME, event);

                module.onEvent(event, taskExecutor);
            }
        }
    }

    /**
     * Queues the event for the intent thread instead of handling it on the caller's thread.
     */
    @Override
    public void onEventWakeful(Event event) {
        intentObservable.onNext(event);
    }

    /**
     * This method is invoked during data collection framework construction (start)
     * During construction, event and other types of registrations occur and the state gets
     * settled into its proper form.
     */
    public void onStart() {

        // analyse registrations to determined event distribution routing
        // and operational interdependencies (order of module execution)
        createDependencyGraph();
        // Orders every routing list by the sorter's order over the dependency graph; it needs the
        // graph built above, and must run before any module starts.
        updateExecutionOrder();

        // Executors come before query handlers because createDataQueryHandlers captures each
        // module's executor.
        createExecutors();
        createDataQueryHandlers();

        registerDiagnosticSdkStateEvent();
        registerDiagnosticSdkStateChangeEvent();

        // Schedules or cancels the cleaning job based on the stored acceptance preference.
        toggleDatabaseCleaningJob(diagnosticPreferences.getCIqDiagnosticsAccepted());

        // register intents or events with sources
        registerIntentReceivers();
        registerObservers();

        // register timeouts
        registerTimeouts();

        // start modules bound to the default framework start event
        if (!startingEventMap.isEmpty()) {
            List<ModuleId> moduleIds = startingEventMap.get(FRAMEWORK_STARTED_EVENT);
            for (ModuleId id : moduleIds) {
                getModuleStateData(id).setHasStartingEventOccurred(true);
                // A module skipped here can still start later through the cascade in startModule,
                // once a required dependency reports started.
                if (getModuleStateData(id).canStartModule()) {
                    startModule(id);
                }
            }
        }
    }

    /**
     * This method is invoked during data collection framework destruction.
     */
    public void onStop() {
        // Timeouts are unregistered before clearDependencyGraph because getTimeouts reads
        // eventMap, which would be empty afterwards.
        unregisterTimeouts();
        clearDependencyGraph();
        unregisterIntentReceivers();
        unregisterObservers();
        cancelDatabaseCleaningJob();

        // Each module is stopped and its tables pruned even after the maps are cleared, since its
        // state data and DAO container are kept.
        for (ModuleId id : idMap.keySet()) {
            stopModule(id);
        }

        disposeExecutors();
    }

    /**
     * On upgrade every registered table is cleared, whatever the old and new versions are.
     */
    @Override
    public void onUpgradeDatabase(IDataCollectionDbHelper dbHelper, int oldVersion, int newVersion) {
        synchronized (typeModuleMapLock) {
            for (DataType<? extends StoredData> dataType : typeModuleMap.keySet()) {
                dbHelper.clearTable(dataType);
            }
        }
    }

    /**
     * Register module to be called during data collection framework construction.
     *
     * @param module identifiable module to be registered within the framework
     * @throws IllegalArgumentException if given module or module id are null
     */
    @Override
    public void registerModule(IModule module) {
        // Throws for a null module, a null id or an id already registered. Modules must be
        // registered before onStart, which is where they get wired in.
        Constraints.throwIfNull(module, new IllegalArgumentException("Module to be registered must not be null"));

        ModuleId id = module.getId();
        Constraints.throwIfNull(id, new IllegalArgumentException("Module to be registered must have nonnull id"));
        Constraints.throwIfTrue(idMap.containsKey(id), "Module with id: " + module + " already registered");

        idMap.put(id, module);
        // Seeds the empty dependency set and state data that later steps read for every module.
        adjacencyMap.put(id, new HashSet<ModuleId>()); // initialize dependency map
        moduleStructureMap.put(id, new ModuleStateData());
    }

    /**
     * Schedules the cleaning job when the diagnostics state turns true and cancels it when it
     * turns false.
     */
    private void registerDiagnosticSdkStateChangeEvent() {
        Disposable diagnosticStateEventDisposable = diagnosticsBus.register(DiagnosticStateChangedEvent.class)
                .subscribe(new Consumer<DiagnosticStateChangedEvent>() {
                    @Override
                    public void accept(DiagnosticStateChangedEvent diagnosticStateChangedEvent) {
                        toggleDatabaseCleaningJob(diagnosticStateChangedEvent.getState());
                    }
                });
        disposableManager.add(diagnosticStateEventDisposable);
    }

    private void registerDiagnosticSdkStateEvent() {
        Disposable diagnosticSdkStateDisposable = diagnosticsBus.register(DiagnosticSdkStateEvent.class)
                .subscribe(new Consumer<DiagnosticSdkStateEvent>() {
                    @Override
                    public void accept(DiagnosticSdkStateEvent diagnosticSdkStateEvent) {
                        // Only DESTROY cancels the cleaning job; every other state is ignored.
                        switch (diagnosticSdkStateEvent.getState()) {
                            case DESTROY:
                                cancelDatabaseCleaningJob();
                                break;
                            default:
                                break;
                        }
                    }
                });
        disposableManager.add(diagnosticSdkStateDisposable);
    }

    /**
     * Adds the module under each class at most once per class.
     */
    private void registerForObjectEvents(final ModuleId moduleId, Collection<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            if (objectEventsRegistrationMap.containsKey(clazz)) {
                List<ModuleId> registeredModulesForObject = objectEventsRegistrationMap.get(clazz);
                if (!registeredModulesForObject.contains(moduleId)) {
                    registeredModulesForObject.add(moduleId);
                }
            } else {
                List<ModuleId> moduleIds = new ArrayList<>();
                moduleIds.add(moduleId);

                objectEventsRegistrationMap.put(clazz, moduleIds);
            }
        }
    }

    private void registerIntentReceivers() {
        LocalBroadcastManager lbmInstance = LocalBroadcastManager.getInstance(appContext);
        // The same receiver object is registered many times with different filters, locally for
        // the rebroadcast action and framework events and context-wide for global actions.
        lbmInstance.registerReceiver(intentReceiver, new IntentFilter("rebroadcast.intent"));

        // Intents used to communicate with other entities (broadcasts)
        for (IntentFilter filter : getIntentFilters(globalEventRegistrationList)) {
            appContext.registerReceiver(intentReceiver, filter);
        }

        // The imitated timeout action is registered context-wide like the global actions.
        appContext.registerReceiver(intentReceiver, new IntentFilter(IMITATED_TIMEOUT_INTENT));

        // Intents used for intra framework communication (local)
        for (IntentFilter filter : getIntentFilters(new ArrayList<>(startingEventMap.keySet()))) {
            lbmInstance.registerReceiver(intentReceiver, filter);
        }
        for (IntentFilter filter : getIntentFilters(new ArrayList<>(stoppingEventMap.keySet()))) {
            lbmInstance.registerReceiver(intentReceiver, filter);
        }
        for (IntentFilter filter : getIntentFilters(localEventRegistrationList)) {
            lbmInstance.registerReceiver(intentReceiver, filter);
        }
    }

    private void registerObservers() {
        // The second argument, true, also reports changes to descendant URIs.
        appContext.getContentResolver().registerContentObserver(Uri.parse("content://mms-sms/conversations?simple=true"), true, conversationObserver);
    }

    /**
     * Uses one timestamp for all timeouts. Editable timeouts are first adjusted against the
     * previously recorded start; only then is the start overwritten with now, since updateTimeout
     * has to read the old value.
     */
    private void registerTimeouts() {
        long scheduledTime = System.currentTimeMillis();
        for (Timeout timeout : getTimeouts()) {
            Timber.d("created trigger " + timeoutManager.initTrigger(timeout).getUniqueId() + " for timeout " + timeout.name());
            if (timeout.isEditableTimeout()) {
                updateTimeout(timeout, scheduledTime);
            }
            timeoutManager.setLastStartTime(timeout, scheduledTime);
        }
    }

    private void unregisterIntentReceivers() {
        Timber.d("Unregustering Intent Receivers");
        // Removes every local registration of the receiver at once.
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(intentReceiver);
        try {
            // Context.unregisterReceiver removes all of the receiver's filters and throws when the
            // receiver is not registered, which is caught and logged here.
            appContext.unregisterReceiver(intentReceiver);
        } catch (Exception nee) {
            Timber.i("Receiver already unregistered");
        }
    }

    private void unregisterObservers() {
        appContext.getContentResolver().unregisterContentObserver(conversationObserver);
    }

    /**
     * Unschedules each timeout and forgets its last start, so a later registerTimeouts schedules
     * it without adjustment.
     */
    private void unregisterTimeouts() {
        for (Timeout timeout : getTimeouts()) {
            timeoutManager.unschedule(timeout);
            timeoutManager.clearLastStartTime(timeout);
        }
    }

    /**
     * Clears the flag, then releases on taskExecutor; the task still skips the release if an
     * acquire sets the flag again before it runs.
     */
    private void releaseWakeLock() {
        cancelReleaseOfWakeLock.set(false);
        taskExecutor.execute(TASK_RELEASE_WAKELOCK);
    }

    /**
     * Applies the state: RESCHEDULE sets the trigger to the remaining time, TRIGGER_NOW to
     * MINIMUM_TIMEOUT_DELAY, and NONE keeps the trigger from initTrigger.
     */
    private void updateTimeout(Timeout timeout, long scheduledTime) {
        UpdateState state = getTimeoutUpdateState(timeout, scheduledTime);
        switch (state) {
            case NONE:
                break;
            case RESCHEDULE:
                long delta = getRemainingTimeoutTime(timeout, scheduledTime);
                updateTrigger(timeout, delta);
                break;
            case TRIGGER_NOW:
                updateTrigger(timeout, MINIMUM_TIMEOUT_DELAY);
                break;
            default:
                Timber.d("Unexpected %s value: %s", UpdateState.class.getSimpleName(), state);
        }
    }

    private void updateTrigger(Timeout timeout, long triggerStartTime) {
        timeoutManager.updateTrigger(timeout, triggerStartTime);
    }

    /**
     * Defers to the module's state data on whether it asked for this event.
     */
    private boolean wasEventRequested(Event event, ModuleId moduleId) {
        ModuleStateData stateData = getModuleStateData(moduleId);
        return stateData.wasEventRequested(event);
    }

    /* ======= private api ========== */
    private void startModule(ModuleId moduleId) {
        //the order is important here...
        getModuleStateData(moduleId).setIsWorking(true);
        getModuleForId(moduleId).onStart(getExecutor(moduleId));
        diagnosticsBus.submit(new OnDcfModuleStateChangedEvent(moduleId, OnDcfModuleStateChangedEvent.DcfModuleState.STARTED));

        // Dependents that require this module record it as started and start too once they can,
        // which may cascade further; working dependents with an optional link get
        // onDependencyStarted instead.
        for (ModuleId dependentModuleId : getDependingModulesIds(moduleId)) {
            ModuleStateData stateData = getModuleStateData(dependentModuleId);
            Set<ModuleId> requiredDependencies = stateData.getRequiredDependenciesIds();
            if (requiredDependencies.contains(moduleId)) {
                stateData.setDependencyStarted(moduleId);
                if (stateData.canStartModule()) {
                    startModule(dependentModuleId);
                }
            } else if (stateData.isWorking()) {
                getModuleForId(dependentModuleId).onDependencyStarted(moduleId, getExecutor(dependentModuleId));
            }
        }
    }

    /**
     * Every module mapped to the event records that its starting event occurred; only those whose
     * state allows it start now.
     */
    private void startModules(Event event) {
        List<ModuleId> moduleIds = startingEventMap.get(event);

        for (ModuleId moduleId : moduleIds) {
            getModuleStateData(moduleId).setHasStartingEventOccurred(true);
            if (getModuleStateData(moduleId).canStartModule()) {
                startModule(moduleId);
                Timber.d("Module " + moduleId + " started with event " + event);
            }
        }
    }

    /**
     * Cleaning runs even when the module was not working, so onStop prunes every module's tables.
     */
    private void stopModule(ModuleId moduleId) {
        if (isWorking(moduleId)) {
            doStopModule(moduleId);
        }
        //Clean database from unnecessary data and fire 'DataRemoveEvent' when data has been deleted.
        cleanModuleDatabase(moduleId);
    }


    private void stopModules(Event event) {
        // Stops modules in the order the sorter gave this list.
        List<ModuleId> moduleIds = stoppingEventMap.get(event);
        for (ModuleId moduleId : moduleIds) {
            stopModule(moduleId);
        }
    }

    /**
     * Shared by onStart and the state-change subscription, so scheduling follows the latest known
     * state.
     */
    private void toggleDatabaseCleaningJob(boolean diagnosticsState) {
        if (diagnosticsState) {
            createAndScheduleDatabaseCleaningJob();
        } else {
            cancelDatabaseCleaningJob();
        }
    }

    /**
     * Parses the first column of each row as a long, logs and skips values that do not parse, and
     * closes the iterator in the finally block whatever happens.
     */
    private void transformResultsToSetOfLongs(@NonNull CloseableIterator<String[]> iterator, Set<Long> setToTransform) {
        try {
            while (iterator.hasNext()) {
                String[] res = iterator.next();

                try {
                    setToTransform.add(Long.parseLong(res[0]));
                } catch (NumberFormatException nfe) {
                    Timber.e(nfe);
                }
            }
        } finally {
            iterator.closeQuietly();
        }

    }

    /**
     * registerModule seeds every module's set, so the first branch is the one normally taken; the
     * else branch would store the caller's own set.
     */
    private void updateAdjacencyMap(ModuleId moduleId, Set<ModuleId> dependencies) {
        if (adjacencyMap.containsKey(moduleId)) {
            Set<ModuleId> connectedModulesSet = adjacencyMap.get(moduleId);
            connectedModulesSet.addAll(dependencies);
        } else {
            adjacencyMap.put(moduleId, dependencies);
        }
    }

    /**
     * Appends without checking for duplicates, so a module registering the same event twice
     * appears twice in that list.
     */
    private void updateEventMap(Map<Event, List<ModuleId>> eventMap, Event event, ModuleId moduleId) {
        if (eventMap.containsKey(event)) {
            eventMap.get(event).add(moduleId);
        } else {
            List<ModuleId> moduleIds = new ArrayList<>();
            moduleIds.add(moduleId);
            eventMap.put(event, moduleIds);
        }
    }

    /**
     * Sorts each routing list in place against one reference order, so modules handle a shared
     * event in that order.
     */
    private void updateExecutionOrder() {
        List<ModuleId> executionReferenceList = sorter.getExecutionOrder(adjacencyMap);

        for (Map.Entry<Event, List<ModuleId>> entry : eventMap.entrySet()) {
            sorter.sort(entry.getValue(), executionReferenceList);
        }

        for (Map.Entry<Event, List<ModuleId>> entry : startingEventMap.entrySet()) {
            sorter.sort(entry.getValue(), executionReferenceList);
        }

        for (Map.Entry<Event, List<ModuleId>> entry : stoppingEventMap.entrySet()) {
            sorter.sort(entry.getValue(), executionReferenceList);
        }
    }

    @Override
    public IModuleDataQuery getDataLoaderOf(final ModuleId moduleId) {
        // Throws for an unregistered module; the handler itself is only set by
        // createDataQueryHandlers during onStart.
        Constraints.throwIfFalse(moduleStructureMap.containsKey(moduleId));
        return getModuleStateData(moduleId).getDataQueryHandler();
    }

    @Override
    public IClientTaskExecutor getTaskExecutor() {
        // Single executor created in the constructor over read-only views of the type, state and
        // DAO maps.
        return clientRequestExecutor;
    }

    /**
     * Outcome of getTimeoutUpdateState, applied by updateTimeout.
     */
    public enum UpdateState {
        NONE, RESCHEDULE, TRIGGER_NOW
    }

    /**
     * One instance is shared by all module executors; notifications are posted to the handler so
     * observers are called on its looper.
     */
    public class DataChangedObserver implements IDataChangedObserver {

        private DataChangedObserver() {
        }

        @Override
        public void notifyDataChanged(final ModuleId moduleId, final DataType<?> dataType) {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyModulesThatDataChanged(moduleId, dataType);
                }
            });
        }
    }

    /**
     * Submitted to the diagnostics bus each time startModule or doStopModule changes a module's
     * state.
     */
    public static class OnDcfModuleStateChangedEvent {
        private final ModuleId moduleId;

        private final DcfModuleState dcfModuleState;

        public OnDcfModuleStateChangedEvent(ModuleId moduleId, DcfModuleState dcfModuleState) {
            this.moduleId = moduleId;
            this.dcfModuleState = dcfModuleState;
        }

        public DcfModuleState getDcfModuleState() {
            return dcfModuleState;
        }

        public ModuleId getModuleId() {
            return moduleId;
        }

        public enum DcfModuleState {
            STARTED, STOPPED
        }

        @Override
        public String toString() {
            // Gives the module id and its new state, for logging.
            return moduleId + " module is now " + dcfModuleState;
        }
    }
}
