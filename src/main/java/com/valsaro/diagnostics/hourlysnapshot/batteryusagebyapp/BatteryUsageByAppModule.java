/*
 * Samples per-process battery usage on each timeout through BatteryUsageUtil. It keeps up to ten
 * entries whose package has an app-identifier row and stores them as one aggregate row plus child
 * rows. onRegister wires the timeout trigger, the app-identifier and report-config dependencies,
 * the two data types and a stopping event. onStart either broadcasts that stopping event when
 * DeviceUtils.isProcFsPidStatAccessible returns false, or takes a first sample as a baseline. All
 * database work runs inside tasks given to the module task executor, which supplies the DAOs, and
 * each write that changes data triggers a notification for its type.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class BatteryUsageByAppModule extends DiagnosticAgreementBasedModule {
    /**
     * The Event built from this action is both registered as the stopping event and broadcast from
     * onStart, so both sides use the same intent.
     */
    private static final String EVENT_STOP_MODULE =
            "com.valsaro.pr.mytmobile.datacollection.modules.batteryusagebyapp.BatteryUsageByAppModule.STOP";

    /**
     * This caps the stored rows per snapshot. Only entries whose package matched an identifier row
     * count toward it. For example, if the 10th known package is the 15th sorted entry, the loop
     * stops there.
     */
    private static final int NUMBER_OF_TOP_APPS = 10;

    private final Event stoppingEvent;
    /**
     * These keys are used to look up DAOs and to send data-change notifications, and both are
     * registered in onRegister.
     */
    private final DataType<BatteryUsageAggregateModel> batteryUsageType = DataType.of(BatteryUsageAggregateModel.class);
    private final DataType<AppBatteryUsageModel> appBatteryUsageType = DataType.of(AppBatteryUsageModel.class);

    /**
     * This object keeps the previous process snapshot between calls, so the one instance serves
     * onStart and every timeout and deltas span consecutive samples.
     */
    private BatteryUsageUtil batteryUsageUtil;

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    @Inject
    public Utils utils;

    /**
     * The BatteryUsageUtil constructor injects its own comparator and Context.
     */
    public BatteryUsageByAppModule(PermissionChecker permissionChecker, Context context) {
        this(permissionChecker, context, new BatteryUsageUtil());
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Field injection fills hsReportDatabaseUtils and utils, which are used only later in
     * addEventToDB.
     */
    public BatteryUsageByAppModule(PermissionChecker permissionChecker, Context context, BatteryUsageUtil batteryUsageUtil) {
        super(permissionChecker, context);
        Injection.instance().getComponent().inject(this);
        this.batteryUsageUtil = batteryUsageUtil;
        stoppingEvent = new Event(new Intent(EVENT_STOP_MODULE));


    }

    /**
     * Attaches the current report configuration to the aggregate and to each child. It writes the
     * parent before the children that reference it.
     */
    private void addEventToDB(IDaoContainer iDaoContainer, BatteryUsageAggregateModel batteryUsageAggregateModel,
                              Dao<BatteryUsageAggregateModel, Long> batteryUsageDao, Dao<AppBatteryUsageModel, Long> appBatteryUsageDao,
                              IModuleTaskExecutor moduleTaskExecutor, long timestamp) {
        Timber.d("add Battery usage Event To DB");
        batteryUsageAggregateModel.printData();
        try {
            // The configuration is looked up for the snapshot timestamp, and the same object is
            // assigned to the parent and every child.
            HsReportConfigurationData reportData = hsReportDatabaseUtils.getCurrentReportConfigData(iDaoContainer, timestamp);
            batteryUsageAggregateModel.hsReportConfiguration = reportData;

            Dao.CreateOrUpdateStatus rv = batteryUsageDao.createOrUpdate(batteryUsageAggregateModel);
            // A notification is sent only when utils.dataChanged judges the create-or-update
            // status to be a change.
            if (utils.dataChanged(rv)) {
                moduleTaskExecutor.notifyDataChanged(batteryUsageType);
            }
            // The loop walks the collection filled in updateValues. A SQLException on any write
            // skips the remaining children, and the exception is logged, not rethrown.
            for (HsReportBaseData hsReportBaseData : batteryUsageAggregateModel.applicationsBatteryUsages) {
                AppBatteryUsageModel appBatteryUsageModel = (AppBatteryUsageModel) hsReportBaseData;
                appBatteryUsageModel.hsReportConfiguration = reportData;
                Dao.CreateOrUpdateStatus rv1 = appBatteryUsageDao.createOrUpdate(appBatteryUsageModel);
                if (utils.dataChanged(rv1)) {
                    moduleTaskExecutor.notifyDataChanged(appBatteryUsageType);
                }
            }

        } catch (SQLException e) {
            Timber.e("Exception during saving BatteryUsage to DB!");
            Timber.e(e);
        }
    }

    /**
     * Gives the new parent an empty foreign collection so children can be added before any
     * database read. If that assignment fails, the error is only logged and the object is returned
     * with the collection unset.
     */
    private BatteryUsageAggregateModel getBatteryUsageAggregateModel(Dao<BatteryUsageAggregateModel, Long> dao, long timestamp) {
        BatteryUsageAggregateModel batteryUsageAggregateModel = new BatteryUsageAggregateModel(timestamp);
        try {
            dao.assignEmptyForeignCollection(batteryUsageAggregateModel, BatteryUsageAggregateModel.APPLICATIONS_BATTERY_USAGES_COLUMN_NAME);
        } catch (SQLException e) {
            Timber.e(e);
        }
        return batteryUsageAggregateModel;
    }

    /**
     * Takes one sample inside an executor task. A single timestamp taken at task start is used for
     * the parent, every child and the elapsed-time log.
     */
    private void updateValues(IModuleTaskExecutor moduleTaskExecutor, final long occurrenceTime) {
        moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer iDaoContainer) {
                long timestamp = System.currentTimeMillis();
                Dao<BatteryUsageAggregateModel, Long> batteryUsageDao = iDaoContainer.getDao(batteryUsageType);
                BatteryUsageAggregateModel batteryUsageAggregateModel = getBatteryUsageAggregateModel(batteryUsageDao,
                        timestamp);

                // The list is rebuilt in BatteryUsageUtil's onProcessListUpdate, sorted from
                // highest to lowest usage, and left empty when no earlier snapshot exists. Names
                // have any ':' suffix cut off, so com.x:remote is matched as com.x.
                List<BatteryUsageUtil.BatteryUsage> batteryUsages = batteryUsageUtil.getBatteryUsage();
                int topApps = 0;
                Dao<AppIdentifierModel, Long> appIdentifierModelDao = iDaoContainer.getDao(DataType.of(AppIdentifierModel.class));
                for (BatteryUsageUtil.BatteryUsage batteryUsage : batteryUsages) {
                    // Entries with no identifier row are skipped and do not count toward the cap.
                    AppIdentifierModel appIdentifierModel = AppIdentifierModule.getAppIdentifierModel(appIdentifierModelDao,
                            batteryUsage.getPackageName());
                    if (appIdentifierModel != null) {
                        // Each child shares the snapshot timestamp and points back to the
                        // aggregate.
                        AppBatteryUsageModel appBatteryUsageModel = new AppBatteryUsageModel(timestamp);
                        appBatteryUsageModel.batteryUsageModel = batteryUsageAggregateModel;
                        appBatteryUsageModel.appIdentifier = appIdentifierModel;
                        appBatteryUsageModel.processType = batteryUsage.getProcessType();
                        appBatteryUsageModel.batteryUsage = batteryUsage.getBatteryUsage();

                        // A notification is sent only when add returns true.
                        if (batteryUsageAggregateModel.applicationsBatteryUsages.add(appBatteryUsageModel)) {
                            moduleTaskExecutor.notifyDataChanged(appBatteryUsageType);
                        }
                        ++topApps;
                    }
                    // The cap is checked after every entry, so the loop ends as soon as the tenth
                    // known app is added.
                    if (topApps >= NUMBER_OF_TOP_APPS) {
                        break;
                    }
                }

                final Dao<AppBatteryUsageModel, Long> appBatteryUsageDao =
                        iDaoContainer.getDao(appBatteryUsageType);

                addEventToDB(iDaoContainer, batteryUsageAggregateModel,
                        batteryUsageDao, appBatteryUsageDao, moduleTaskExecutor,
                        timestamp);

                // Logs how long the whole task took, measured from the same start timestamp.
                new DevLogUtils().logEventTimeMessage("OnEvent- BatteryUsageByAppModule: ",
                        System.currentTimeMillis() - timestamp);
            }
        });
    }


    @Override
    public ModuleId getId() {
        return ModuleId.BATTERY_BY_APP;
    }

    /**
     * No action is taken here, because identifier rows are looked up afresh on every sample.
     */
    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dependentDataType,
                                        IModuleTaskExecutor moduleTaskExecutor) {

    }

    /**
     * The check runs inside a task. If the stat check fails, the intent matching the registered
     * stopping event is broadcast instead of sampling.
     */
    @Override
    public void onStart(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStart(moduleTaskExecutor);
        moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer iDaoContainer) {
                if (!DeviceUtils.isProcFsPidStatAccessible()) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(stoppingEvent.getIntent());
                } else {
                    // The result is ignored, because this call only stores the current process
                    // snapshot so the first timeout has a baseline to diff against.
                    batteryUsageUtil.getBatteryUsage();
                }
            }
        });
    }

    @Override
    public void onEvent(Event triggeringEvent, IModuleTaskExecutor moduleTaskExecutor) {

        // Only timeout events take a sample, and any other event is ignored.
        if (triggeringEvent.isTimeoutType()) {
            updateValues(moduleTaskExecutor, triggeringEvent.getOccurrenceTime());
        }
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

        // Identifier rows link each child to its app, and the report config is attached to every
        // saved row.
        Set<ModuleId> requiredDependencies = new HashSet<>();
        requiredDependencies.add(ModuleId.APP_IDENTIFIER);
        requiredDependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencies);

        final Set<DataType<?>> dataTypes = new HashSet<>();
        // These declare the two types this module writes and sends notifications for.
        dataTypes.add(batteryUsageType);
        dataTypes.add(appBatteryUsageType);

        registrators.getDataTypeRegistrator().register(dataTypes);

        eventRegistrator.registerStoppingEvent(stoppingEvent);

    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {

    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {

    }
}
