/*
 * Turns package added, removed and replaced broadcasts into AppInstallData rows, one per logical
 * change. onEvent picks the kind of change on the caller's thread and queues a task on the
 * executor. The task runs storeModel with the framework's DAO container. storeModel looks up the
 * package's AppIdentifierModel, attaches the report configuration current at the event time, saves
 * the row, and tells dependents when the store reports a change. Nothing is stored for a package
 * whose identifier the AppIdentifierModule dependency has not recorded.
 */
package com.valsaro.diagnostics.hourlysnapshot.appinstall;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class AppInstallModule extends DiagnosticAgreementBasedModule {


    /**
     * These three values are written into AppInstallData.action to mark the kind of change.
     */
    public static final String ACTION_INSTALLED = "event.application.installed";
    public static final String ACTION_UNINSTALLED = "event.application.uninstalled";
    public static final String ACTION_UPGRADED = "event.application.upgraded";

    /**
     * Package broadcasts carry a "package:<name>" data URI, so registration must name this scheme
     * or those intents would not match.
     */
    private static final String PACKAGE_SCHEME = "package";

    /**
     * This one key is used for DAO lookup, for data type registration and for change
     * notifications.
     */
    private DataType<AppInstallData> appInstallDataDataType = DataType.of(AppInstallData.class);

    public AppInstallModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.APP_INSTALL;
    }

    @Override
    public void onDependencyStarted(ModuleId dependencyId, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStopped(ModuleId dependencyId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor) {
    }

    // Translate INTENT event into new runnable and post it to scheduler.
    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        final Intent intent = event.getIntent();
        // The extra defaults to false, so a plain install or uninstall with no extra is treated as
        // a fresh add or remove.
        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // The occurrence time is captured now, not when the task runs, so a queued task still
        // records when the broadcast happened.
        final long timestamp = event.getOccurrenceTime();
        final String action = intent.getAction();
        final String packageName = getPackageNameFromIntent(intent);

        if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            onUpdate(packageName, timestamp, executor);
            return;
        }

        if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !replacing) {
            onRemove(packageName, timestamp, executor);
            return;
        }

        if (action.equals(Intent.ACTION_PACKAGE_ADDED) && !replacing) {
            onInstall(packageName, timestamp, executor);
            return;
        }
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        // Each action maps to the data scheme its intent filter needs.
        Map<String, String> eventActions = new HashMap<>();
        eventActions.put(Intent.ACTION_PACKAGE_REPLACED, PACKAGE_SCHEME);
        eventActions.put(Intent.ACTION_PACKAGE_REMOVED, PACKAGE_SCHEME);
        eventActions.put(Intent.ACTION_PACKAGE_ADDED, PACKAGE_SCHEME);

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerActions(eventActions);

        Set<ModuleId> requiredDependencies = new HashSet<>();
        // Both dependencies are read in storeModel: the report configuration for the timestamp,
        // and the identifier for the package.
        requiredDependencies.add(ModuleId.HS_REPORT_CONFIG);     // get info about HS configuration
        requiredDependencies.add(ModuleId.APP_IDENTIFIER);       // get info about application
        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencies);

        // Registering the type lets storeModel get its DAO from the container and notify
        // dependents about it.
        Set<DataType> mRegisterDataType = new HashSet<>();
        mRegisterDataType.add(appInstallDataDataType);
        registrators.getDataTypeRegistrator().register(mRegisterDataType);
    }

    /**
     * onInstall, onRemove and onUpdate differ only in the action constant and the log label. Each
     * queues storeModel on the executor and logs how long the task took to run.
     */
    private void onInstall(final String packageName, final long timestamp, final IModuleTaskExecutor executor) {
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long time1 = System.currentTimeMillis();
                Timber.i("AppInstallModel INSTALL. packageName %s, timestamp: %s", packageName, timestamp);
                storeModel(packageName, ACTION_INSTALLED, daoContainer, executor, timestamp);
                DevLogUtils utils = new DevLogUtils();
                utils.logEventTimeMessage("OnEvent- AppInstallModel INSTALL: ", System.currentTimeMillis() - time1);
            }
        });
    }

    private void onRemove(final String packageName, final long timestamp, final IModuleTaskExecutor executor) {
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long time1 = System.currentTimeMillis();
                Timber.i("AppInstallModel REMOVE. packageName %s, timestamp: %s", packageName, timestamp);
                storeModel(packageName, ACTION_UNINSTALLED, daoContainer, executor, timestamp);
                DevLogUtils utils = new DevLogUtils();
                utils.logEventTimeMessage("OnEvent- AppInstallModel REMOVE: ", System.currentTimeMillis() - time1);
            }
        });
    }

    private void onUpdate(final String packageName, final long timestamp, final IModuleTaskExecutor executor) {
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long time1 = System.currentTimeMillis();
                Timber.i("AppInstallModel UPDATE. packageName %s, timestamp: %s", packageName, timestamp);
                storeModel(packageName, ACTION_UPGRADED, daoContainer, executor, timestamp);
                DevLogUtils utils = new DevLogUtils();
                utils.logEventTimeMessage("OnEvent- AppInstallModel UPDATE: ", System.currentTimeMillis() - time1);
            }
        });
    }

    /**
     * A null from getInitialData means the identifier is unknown or its query failed, and then
     * nothing is saved or notified. The configuration is looked up for the event timestamp, not
     * for the current time. notifyDataChanged fires only when DataCollectionUtils judges the
     * createOrUpdate result to be a change.
     */
    private void storeModel(String packageName, String action, IDaoContainer daoContainer, IModuleTaskExecutor executor, long timestamp) throws SQLException {
        AppInstallData appInstallData = getInitialData(packageName, timestamp, daoContainer);
        if(appInstallData == null) return;

        Dao<AppInstallData, Integer> dao = daoContainer.getDao(appInstallDataDataType);
        appInstallData.action = action;
        appInstallData.hsReportConfiguration = new HsReportDatabaseUtils().getCurrentReportConfigData(daoContainer, timestamp);
        if (DataCollectionUtils.dataChanged(dao.createOrUpdate(appInstallData))) {
            executor.notifyDataChanged(appInstallDataDataType);
        }
    }

    /**
     * For data "package:com.example.app", getSchemeSpecificPart returns "com.example.app".
     */
    private String getPackageNameFromIntent(Intent intent) {
        Timber.d("getPackageNameFromExtras");
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * Builds the install data for the given package from its stored app identifier.
     *
     * @return the install data, or null when no app identifier is found or the query fails
     */
    private AppInstallData getInitialData(String packageName, long timestamp, IDaoContainer container) {
        Timber.i("AppInstallModel INITIAL DATA. packageName" + packageName + ", timestamp: " + timestamp);

        // The object is built first, but it is returned only once an identifier has been attached.
        AppInstallData data = new AppInstallData(timestamp);

        try {
            AppIdentifierModel model = AppIdentifierModule.getAppIdentifierModel(container, packageName);
            if (model == null) {
                return null;
            }
            data.identifier = model;
        } catch (SQLException e) {
            // A failed identifier query is logged and treated like a missing identifier, so
            // storeModel skips the event instead of failing the task.
            Timber.e(e.toString());
            Timber.e(e);
            return null;
        }
        return data;
    }

}
