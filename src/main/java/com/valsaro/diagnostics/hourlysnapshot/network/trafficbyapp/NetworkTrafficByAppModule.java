/*
 * Collects per-app network traffic for hourly snapshots and stores the heaviest users against the
 * current report configuration. It starts when the diagnostic-agreement intent arrives. On start
 * it either opens a new snapshot or refreshes reference values for the one already open. Each
 * "HsReportModule.lastTick" event first reads and saves the top apps since the stored start time,
 * then opens the next snapshot. The start time is shared between calls through a preference key,
 * and every database step runs inside tasks handed to the module task executor.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.UsageAccessSettingManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class NetworkTrafficByAppModule extends DiagnosticAgreementBasedModule {

    /**
     * Count passed to the reader on each last-tick event; the reader decides how the ranking is
     * done and how many it returns.
     */
    private static final int NUMBER_OF_TOP_APPS_TO_SAVE = 10;
    private final UsageAccessSettingManager usageAccessSettingManager;
    private final SystemTimeProvider systemTimeProvider;
    private final NetworkTrafficByAppReaderProvider usagesReaderProvider;
    private static final String SETTINGS_NAME = "NetworkTrafficByAppModuleSettings";
    private final DiagnosticPreferences diagnosticPreferences;
    /**
     * Appended to the class simple name, giving the preference key
     * "NetworkTrafficByAppModule_start_time" that is read in putTopAppsToDB and written in
     * onNewSnapshotStart.
     */
    private static final String TIME_KEY = "_start_time";
    private static final Event STARTING_EVENT = new Event(new Intent("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED"));
    private final DataType<NetworkTrafficByAppHSAggregateModel> aggregateDataType = DataType.of(NetworkTrafficByAppHSAggregateModel.class);
    private final DataType<NetworkTrafficByAppHSModel> modelDataType = DataType.of(NetworkTrafficByAppHSModel.class);
    private final DataType<NetworkTrafficByAppModel> referenceModelDataType = DataType.of(NetworkTrafficByAppModel.class);
    private final DataType<NetworkTrafficByAppHSModelToAppRelation> relationDataType = DataType.of(NetworkTrafficByAppHSModelToAppRelation.class);

    public NetworkTrafficByAppModule(PermissionChecker permissionChecker,
                                     Context context,
                                     NetworkTrafficByAppReaderProvider usagesReaderProvider,
                                     UsageAccessSettingManager usageAccessSettingManager,
                                     SystemTimeProvider systemTimeProvider) {
        super(permissionChecker, context);
        this.usagesReaderProvider = usagesReaderProvider;
        this.systemTimeProvider = systemTimeProvider;
        this.usageAccessSettingManager = usageAccessSettingManager;
        // The preferences object is built here rather than passed in, so the stored start time
        // cannot be replaced through the constructor.
        this.diagnosticPreferences = new DiagnosticPreferences();
    }

    @Override
    public ModuleId getId() {
        return ModuleId.NETWORK_TRAFFIC_BY_APP;
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        final IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerStartingEvent(STARTING_EVENT);
        eventRegistrator.registerStoppingEvent(STOPPING_EVENT);
        // These two local actions are the only ones onEvent handles; both are matched by exact
        // string.
        eventRegistrator.registerLocalActions(Arrays.asList(
                "USAGE_ACCESS_PERMISSION_CHANGED_ACTION",
                "HsReportModule.lastTick"
        ));

        // Data from these modules is declared as required, but the dependency callbacks below do
        // nothing with it.
        final Set<ModuleId> dependencies = new HashSet<>();
        dependencies.add(ModuleId.APP_IDENTIFIER);
        dependencies.add(ModuleId.APP_INSTALL);
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

        final Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(aggregateDataType);
        dataTypes.add(modelDataType);
        dataTypes.add(relationDataType);
        dataTypes.add(referenceModelDataType);
        registrators.getDataTypeRegistrator().register(dataTypes);
        Timber.d("Module registered");
    }

    /**
     * Opens a snapshot: it records the start time and stores reference values with both flags
     * true. A stored time is kept only when it is non-zero and not earlier than the wall clock.
     * With stored 5000 and a clock of 9000 it is overwritten with timeStamp; a stored value later
     * than the clock is left as it is.
     */
    private void onNewSnapshotStart(long timeStamp, IDaoContainer daoContainer, INetworkTrafficByAppReader usagesReader) {

        final long storedStartTime = diagnosticPreferences.fetch(NetworkTrafficByAppModule.class.getSimpleName() + TIME_KEY, 0L);
        if (storedStartTime == 0L || System.currentTimeMillis() > storedStartTime) {
            diagnosticPreferences.store(NetworkTrafficByAppModule.class.getSimpleName() + TIME_KEY, timeStamp);
        }
        // References are stored whether or not the start time changed, so the next last-tick
        // reading is measured from this call.
        usagesReader.storeReferenceValues(timeStamp, true, true, daoContainer);
    }

    /**
     * Reads the top apps for the snapshot that is ending and saves them as one aggregate plus its
     * usages. It does nothing if the report configuration is missing or no app produced traffic.
     */
    private void putTopAppsToDB(IDaoContainer daoContainer, IModuleTaskExecutor moduleTaskExecutor, int amountOfAppsToSave, long timeStamp, INetworkTrafficByAppReader usagesReader) {

        HsReportConfigurationData hsReportConfigurationData = null;
        try {
            HsReportDatabaseUtils hsReportDatabaseUtils = new HsReportDatabaseUtils();
            hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeStamp);
        } catch (SQLException e) {
            Timber.e(e);
        }

        if (hsReportConfigurationData == null) {
            Timber.d("hsReport is null during putTopAppsToDB");
            return;
        }

        final long storedStartTime = diagnosticPreferences.fetch(NetworkTrafficByAppModule.class.getSimpleName() + TIME_KEY, 0L);
        // Zero means no snapshot start was ever stored, so the report configuration's own start
        // time is used instead. For example, stored 0 with a configuration start of 1000 gives a
        // window starting at 1000.
        final long startTime = storedStartTime == 0L ? hsReportConfigurationData.startTime : storedStartTime;

        List<NetworkTrafficByAppHSModel> usages = usagesReader.getTopNetworkUsage(amountOfAppsToSave, startTime, timeStamp, timeStamp, daoContainer);

        if (usages.isEmpty()) {
            Timber.d("there were no apps which generated traffic during snapshot");
            return;
        }

        // The aggregate gets its timestamp and an empty foreign collection before the usages are
        // attached.
        NetworkTrafficByAppHSAggregateModel parent = createAggregateModel(daoContainer, moduleTaskExecutor, timeStamp);

        parent.networkTrafficModels.addAll(usages);

        Timber.d("generated %s usages:\n %s ", usages.size(), usages);

        // The aggregate is saved before the usages, so it already carries the configuration when
        // they are written.
        saveAggregateModel(parent, hsReportConfigurationData, daoContainer, moduleTaskExecutor);
        saveUsages(usages, hsReportConfigurationData, daoContainer, moduleTaskExecutor);
    }

    @Override
    public void onStart(final IModuleTaskExecutor moduleTaskExecutor) {

        // The time is taken when onStart is called, not when the task later runs, so any delay in
        // the executor does not shift the reference time.
        final long currentTimeStamp = systemTimeProvider.currentTimeMillis();

         moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                INetworkTrafficByAppReader usagesReader = usagesReaderProvider.getReader(usageAccessSettingManager);
                // A fresh reader is chosen on each start because usage-access permission may have
                // changed since the last run.
                if (!usagesReader.isAnyReferenceDataStored(daoContainer)) {
                    Timber.d("onStart - starting new snapshot");
                    onNewSnapshotStart(currentTimeStamp, daoContainer, usagesReader);
                } else {
                    Timber.d("onStart - resuming previous snapshot");
                    // Resuming keeps the stored start time and only refreshes the references, with
                    // the first flag false.
                    storeReferenceValues(currentTimeStamp, daoContainer);
                }
            }
        });
    }

    @Override
    public void onStop(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStop(moduleTaskExecutor);
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {

    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {

    }

    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor moduleTaskExecutor) {
        moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                if (event.isIntentType()) {
                    if ("USAGE_ACCESS_PERMISSION_CHANGED_ACTION".equals(event.getAction())) {
                        Timber.d("permission value has changed. New one is: %s ", event.getExtras().getBoolean("USAGE_ACCESS_PERMISSION_CHANGED_EXTRA"));
                        // Refreshes the references at the moment of the permission change.
                        // storeReferenceValues asks for a new reader, so the switch between the
                        // real and the dummy reader happens here.
                        storeReferenceValues(event.getOccurrenceTime(), daoContainer);

                    } else if ("HsReportModule.lastTick".equals(event.getAction())) {

                        Timber.d("onEvent() timeout received %s ", event.getTimeout());

                        INetworkTrafficByAppReader usagesReader = usagesReaderProvider.getReader(usageAccessSettingManager);

                        long currentTimeStamp = event.getOccurrenceTime();
                        long startTimeDB = System.currentTimeMillis();
                        // Order matters: the top apps must be read against the old start time and
                        // references before onNewSnapshotStart overwrites them with this tick's
                        // time.
                        putTopAppsToDB(daoContainer, moduleTaskExecutor, NUMBER_OF_TOP_APPS_TO_SAVE, currentTimeStamp, usagesReader);
                        DevLogUtils utils = new DevLogUtils();
                        utils.logEventTimeMessage("NetworkTrafficByAppModule: Put Apps to BD", System.currentTimeMillis() - startTimeDB);

                        startTimeDB = System.currentTimeMillis();
                        onNewSnapshotStart(currentTimeStamp, daoContainer, usagesReader);
                        utils.logEventTimeMessage("NetworkTrafficByAppModule: onNewSnapshotStart", System.currentTimeMillis() - startTimeDB);
                    }
                }
            }
        });
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor moduleTaskExecutor) {

    }

    /**
     * Writes each usage and its app relations in a separate transaction. Each relation is linked
     * to the report configuration first. The transaction returns true only if the item had at
     * least one relation, and only then is a relation change announced. A model change is
     * announced for every item that completes. An SQLException leaves the loop, so items after the
     * failing one are not written.
     */
    private void saveUsages(final List<NetworkTrafficByAppHSModel> usages, final HsReportConfigurationData hsReport, final IDaoContainer daoContainer, IModuleTaskExecutor moduleTaskExecutor) {
        try {
            final Dao<NetworkTrafficByAppHSModel, ?> modelDao = daoContainer.getDao(modelDataType);
            final Dao<NetworkTrafficByAppHSModelToAppRelation, ?> relationDao = daoContainer.getDao(relationDataType);

            for (final NetworkTrafficByAppHSModel item : usages) {
                if (TransactionManager.callInTransaction(modelDao.getConnectionSource(), new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        modelDao.createOrUpdate(item);
                        boolean saved = false;
                        for (NetworkTrafficByAppHSModelToAppRelation relation : item.appRelations) {
                            relation.hsReportConfiguration = hsReport;
                            relationDao.createOrUpdate(relation);
                            saved = true;
                        }
                        return saved;
                    }
                })) {
                    moduleTaskExecutor.notifyDataChanged(relationDataType);
                }
                moduleTaskExecutor.notifyDataChanged(modelDataType);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Links the aggregate to the report configuration, then creates or updates it and announces
     * the change. A failure is only logged.
     */
    private void saveAggregateModel(NetworkTrafficByAppHSAggregateModel aggregateModel, HsReportConfigurationData hsReportConfiguration, IDaoContainer daoContainer, IModuleTaskExecutor moduleTaskExecutor) {
        try {
            Dao<NetworkTrafficByAppHSAggregateModel, ?> dao = daoContainer.getDao(aggregateDataType);
            aggregateModel.hsReportConfiguration = hsReportConfiguration;
            dao.createOrUpdate(aggregateModel);
            moduleTaskExecutor.notifyDataChanged(aggregateDataType);
        } catch (SQLException sqlException) {
            Timber.e(sqlException);
        }
    }

    /**
     * Builds the aggregate for the given time and asks the DAO for an empty
     * "applicationNetworkTraffic" collection. The model is returned even when that step throws, so
     * callers always get a non-null object.
     */
    private NetworkTrafficByAppHSAggregateModel createAggregateModel(IDaoContainer daoContainer, IModuleTaskExecutor moduleTaskExecutor, long now) {
        NetworkTrafficByAppHSAggregateModel parent = new NetworkTrafficByAppHSAggregateModel(now);
        try {
            Dao<NetworkTrafficByAppHSAggregateModel, ?> dao = daoContainer.getDao(aggregateDataType);
            dao.assignEmptyForeignCollection(parent, "applicationNetworkTraffic");
            moduleTaskExecutor.notifyDataChanged(aggregateDataType);
        } catch (SQLException sqlException) {
            Timber.e(sqlException);
        }

        return parent;
    }

    /**
     * Re-checks permission through the provider on every call and stores references with the first
     * flag false, leaving the snapshot start time unchanged.
     */
    private void storeReferenceValues(long creationTime, IDaoContainer daoContainer) {
        INetworkTrafficByAppReader usagesReader = usagesReaderProvider.getReader(usageAccessSettingManager);
        usagesReader.storeReferenceValues(creationTime, false, true, daoContainer);
    }
}
