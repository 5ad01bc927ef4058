/*
 * Counts application starts and records terminations in one open aggregate row, then closes that
 * row when the hourly-snapshot timeout fires. onEvent runs on the caller's thread. It drops an
 * intent whose package, reason and state extras match the previous one, and queues the rest as
 * handleIntent tasks. Timeout events queue takeSnapshot. The open aggregate is never held in
 * memory between tasks. Every task reloads it through getOrCreateCurrentAggregate, so the database
 * row is the only state shared between them. onStart sets the starting process count only when it
 * opens a new cycle.
 */
package com.valsaro.diagnostics.hourlysnapshot.applifecycle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IIntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.IntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Collects information about launched and terminated applications.
 * <p>
 * Application state intents are accumulated into an aggregate model. On each snapshot timeout the
 * aggregate is bound to the current report configuration, stored, and a new aggregate is created.
 */
public class AppLifecycleModule extends DiagnosticAgreementBasedModule {

    /**
     * These values are passed as the accepted values of the ApplicationState extra at
     * registration. handleIntent still maps anything else to UNSUPPORTED and ignores it.
     */
    private static final Object[] ACCEPTED_STATES = {
            ApplicationState.START.name(),
            ApplicationState.EXITED.name()
    };

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    {
        // This instance initializer runs after the superclass constructor and before the
        // constructor body. hsReportDatabaseUtils is therefore set before any task can use it.
        Injection.instance().getComponent().inject(AppLifecycleModule.this);
    }

    private final DataType<AppsLifecycleAggregateModel> appLifecycleType;
    private final DataType<TerminatedAppModel> appTerminatedType;
    private final DataType<AppIdentifierModel> appInfoType;

    /**
     * This is only read and written in onEvent and starts as null. It is replaced by each intent
     * that passes the duplicate check.
     */
    private Intent previousIntent;
    /**
     * Only the three named extras are compared. A repeat with the same package, reason and state
     * is dropped even if it happened later.
     */
    private final DataCollectionUtils.ISimpleIntentEqualityChecker equalityChecker;

    public AppLifecycleModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        appLifecycleType = DataType.of(AppsLifecycleAggregateModel.class);
        appTerminatedType = DataType.of(TerminatedAppModel.class);
        appInfoType = DataType.of(AppIdentifierModel.class);

        equalityChecker = DataCollectionUtils.SimpleIntentEqualityCheckerBuilder.create()
            .include("ApplicationPackageName")
            .include("ApplicationTermReason")
            .include("ApplicationState")
            .build();
    }

    /**
     * The new aggregate has zero counts and no report configuration. The lookup in
     * getOrCreateCurrentAggregate selects rows that have no report configuration, so this row is
     * what it returns next.
     */
    private AppsLifecycleAggregateModel createNewAggregate(IDaoContainer daoContainer, long timestamp) throws SQLException {
        Timber.i("createNewAggregate");
        Dao<AppsLifecycleAggregateModel, Integer> aggregateDao = daoContainer.getDao(appLifecycleType);
        AppsLifecycleAggregateModel model = new AppsLifecycleAggregateModel(timestamp);
        aggregateDao.createOrUpdate(model);
        return model;
    }

    /**
     * The intent extras may be null. If the identifier query throws, appIndentifier stays null and
     * isValid rejects the model, so handleIntent does not attach it.
     */
    private TerminatedAppModel createTerminatedApp(IDaoContainer daoContainer, String packageName,
            String termReson, long timestamp) {
        Timber.i("createTerminatedApp() package: " + packageName + ", reason: " + termReson);
        TerminatedAppModel terminatedAppModel = new TerminatedAppModel(timestamp);
        terminatedAppModel.packageName = packageName;
        terminatedAppModel.termReson = termReson;
        try {
            terminatedAppModel.appIndentifier = AppIdentifierModule.getAppIdentifierModel(daoContainer, packageName);
        } catch (SQLException exception) {
            Timber.e("Failed to query " + daoContainer.getDao(appInfoType));
        	Timber.e(new Throwable("Exception in AppLifeCycleModule - ") + exception.getMessage());
        }
        return terminatedAppModel;
    }

    /**
     * This returns null only when the lookup or the creation throws SQLException. Every caller
     * then skips its work.
     */
    private AppsLifecycleAggregateModel getOrCreateCurrentAggregate(IDaoContainer container, long timestamp) {
        Timber.i("getOrCreateCurrentAggregate");
        AppsLifecycleAggregateModel aggregate = null;
        try {
            aggregate = hsReportDatabaseUtils.getFirstDataWithoutHsConfig(container, appLifecycleType);
            if (aggregate == null) {
                Timber.i("getOrCreateCurrentAggregate() stored aggregate is null, creating new");
                aggregate = createNewAggregate(container, timestamp);
            }
        } catch (SQLException exception) {
            Timber.e("logExceptionWithStackTrace" + exception.getStackTrace());
        }
        return aggregate;
    }

    private int getRunningProcessesCount() {
        Timber.d("getRunningProcessesCount");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list is counted as 0.
        return processes != null ? processes.size() : 0;
    }

    /**
     * This requires the ApplicationState action and throws through Constraints otherwise. For
     * example, an EXITED intent for a known package sets the child's back-reference and then adds
     * it to the foreign collection, which ORMLite stores as a child row. terminatedCount goes from
     * 2 to 3, and the update then persists the counts.
     */
    private void handleIntent(Intent intent, IDaoContainer daoContainer, long timestamp) {
         Constraints.throwIfFalse("diagandroid.app.ApplicationState".equals(intent.getAction()));

        Timber.d("handleIntent");
        AppsLifecycleAggregateModel aggregate = getOrCreateCurrentAggregate(daoContainer, timestamp);

        if (aggregate == null) {
            Timber.d("Intent cannot be handled because app lifecycle aggregate is null");
            return;
        }

        // Missing intent or extra does not constitute a problem. We just don't update the aggregate.
        // We want to survive bad or unparseable intent values.
        ApplicationState state = EnumParser.parse(ApplicationState.class,
         intent.getStringExtra("ApplicationState"), ApplicationState.UNSUPPORTED);

        switch (state) {
            case START:
                Timber.d("START");
                aggregate.launchedCount++;
                break;
            case EXITED:
                Timber.d("EXITED");
                TerminatedAppModel terminatedApp = createTerminatedApp(daoContainer,
                    intent.getStringExtra("ApplicationPackageName"),
                    intent.getStringExtra("ApplicationTermReason"), timestamp);
                if (isValid(terminatedApp)) {
                    // The back-reference must be set before the add, so the child row's foreign
                    // key points at this aggregate.
                    terminatedApp.aggregateModel = aggregate;
                    aggregate.terminatedApps.add(terminatedApp);
                    aggregate.terminatedCount++;
                } else {
                    Timber.w("FAILURE: invalid TerminatedAppModel");
                }
                break;
            default:
                // unsupported state, aggregate stays untouched
                return;
        }

        // If the update fails, the increment exists only in memory. It is lost because the next
        // task reloads the aggregate from the database.
        try {
            daoContainer.getDao(appLifecycleType).update(aggregate);
        } catch (SQLException exception) {
            Timber.e("Failed to update " + daoContainer.getDao(appLifecycleType));
            Timber.e(new Throwable("Exception in AppLifeCycleModule - " + exception.getMessage()));
        }
    }

    /**
     * A usable record needs an identifier from AppIdentifierModule with a non-empty package name.
     * A failed query or an unknown package both fail this check.
     */
    private boolean isValid(TerminatedAppModel terminatedApp) {
        return terminatedApp.appIndentifier != null &&
                !TextUtils.isEmpty(terminatedApp.appIndentifier.packageName);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.APP_LIFECYCLE;
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor) {
        throw new UnsupportedOperationException(AppLifecycleModule.class.getSimpleName() + " didn't register for dependency data changes");
    }

    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        Timber.d("onEvent %s", event);
        // Taken before the task is queued, so the logged time includes the time the task waited in
        // the queue.
        final long time1 = System.currentTimeMillis();
        if (event.isIntentType()) {
            // Any intent event must be the ApplicationState action; another action throws here.
            Constraints.throwIfFalse("diagandroid.app.ApplicationState".equals(event.getAction()));
            Intent intent = event.getIntent();
            // The check and the update of previousIntent both happen before queuing, so duplicates
            // are filtered in arrival order.
            if (equalityChecker.isEqual(previousIntent, intent)) {
                Timber.d("ignored same event");
                DevLogUtils utils = new DevLogUtils();
                utils.logEventTimeMessage("OnEvent IGNORED- AppLifecycleModule: ", System.currentTimeMillis() - time1);
                return;
            }
            previousIntent = intent;
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) {
                    handleIntent(event.getIntent(), daoContainer, event.getOccurrenceTime());
                    DevLogUtils utils = new DevLogUtils();
                    utils.logEventTimeMessage("OnEvent INTENT- AppLifecycleModule: ", System.currentTimeMillis() - time1);
                }
            });
        } else if (event.isTimeoutType()) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) {
                    takeSnapshot(executor, daoContainer, event.getOccurrenceTime());
                    DevLogUtils utils = new DevLogUtils();
                    utils.logEventTimeMessage("OnEvent TIMEOUT- AppLifecycleModule: ", System.currentTimeMillis() - time1);
                }
            });
        }
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        Set<IIntentDescription> intents = new HashSet<>();
        HashMap<String, Object[]> params = new HashMap<>();
        params.put("ApplicationState", ACCEPTED_STATES);
        intents.add(IntentDescription.from("diagandroid.app.ApplicationState", params));
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerForIntents(intents);
        // This trigger produces the timeout events that drive takeSnapshot, at the base
        // hourly-snapshot interval.
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

        Set<ModuleId> requiredDependencies = new HashSet<>(1);
        requiredDependencies.add(ModuleId.APP_IDENTIFIER);
        requiredDependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencies);

        Set<DataType> dataTypes = new HashSet<>();
        dataTypes.add(appLifecycleType);
        dataTypes.add(appTerminatedType);
        registrators.getDataTypeRegistrator().register(dataTypes);
    }

    @Override
    public void onDependencyStarted(ModuleId dependencyId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyStopped(ModuleId dependencyId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onStart(IModuleTaskExecutor executor) {
        super.onStart(executor);
        // The timestamp is taken when onStart is called, not when the task runs.
        final long timestamp = DataCollectionUtils.getCurrentTimeInMillis();
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) throws SQLException {
                // pidsAtStart is recorded only when no open aggregate is stored yet; one is created
                // here. A stored open aggregate is resumed as it is.
                if (startingNewCycle(container)) {
                    Timber.d("starting new app lifecycle module aggregate");
                    AppsLifecycleAggregateModel aggregate = getOrCreateCurrentAggregate(container, timestamp);
                    if (aggregate == null) {
                        Timber.d("app lifecycle aggregate is null, won't be updated");
                        return;
                    }

                    // The aggregate is written back only after pidsAtStart is set. Dependents are
                    // notified only when at least one row was updated.
                    aggregate.pidsAtStart = getRunningProcessesCount();

                    int result = container.getDao(appLifecycleType).update(aggregate);
                    if (result > 0) {
                        executor.notifyDataChanged(appLifecycleType);
                    }
                } else Timber.d("resuming app lifecycle module snapshot");
            }
        });
    }

    /**
     * This closes the open aggregate and opens the next one, in that order. Once the closed row
     * has its configuration, the fresh row is the only one without one. If any step throws, no new
     * aggregate is created, and the old one stays open and keeps collecting. For example, an
     * aggregate with 5 launches and 2 terminations is saved with pidsAtEnds and its configuration,
     * and the next one starts at 0 and 0.
     */
    private void takeSnapshot(IModuleTaskExecutor executor, IDaoContainer daoContainer, long timestamp) {
        Timber.d("takeSnapshot");
        AppsLifecycleAggregateModel aggregate = getOrCreateCurrentAggregate(daoContainer, timestamp);
        if (aggregate == null) {
            Timber.d("takingSnapshot failed, app lifecycle aggregate is null");
            return;
        }
        aggregate.pidsAtEnds = getRunningProcessesCount();

        try {
            aggregate.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timestamp);
            int result = daoContainer.getDao(appLifecycleType).update(aggregate);
            if (result > 0) {
                executor.notifyDataChanged(appLifecycleType);
            }
            createNewAggregate(daoContainer, timestamp);
        } catch (SQLException exception) {
            Timber.e("Failed to update " + daoContainer.getDao(appLifecycleType));
            Timber.e(new Throwable("Exception in AppLifecyclemodule - " + exception.getMessage()));
        }
    }

    /**
     * Checks that no aggregate not yet bound to a report configuration is stored
     * (existDataWithoutHsConfig is true when none is).
     *
     * @param daoContainer DAO container
     */
    private boolean startingNewCycle(IDaoContainer daoContainer) {
        return hsReportDatabaseUtils.existDataWithoutHsConfig(daoContainer, appLifecycleType);
    }
}
