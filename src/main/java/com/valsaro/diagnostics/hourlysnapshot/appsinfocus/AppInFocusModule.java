/*
 * Turns application focus broadcasts into stored focus durations for the hourly snapshot.
 * onRegister subscribes to the application state action with the two focus states, sets device
 * shutdown as the stopping event, and declares the report configuration and app identifier modules
 * as dependencies. onEvent keeps the latest gain time per package in focusGainTimes. A later loss
 * for that package removes the entry and hands the pair to a task on the module executor, which
 * writes the row through storeFocusTime and then reports the change of the time data type. onStop
 * empties the map, so a gain seen before a stop never pairs with a loss seen after it.
 */
package com.valsaro.diagnostics.hourlysnapshot.appsinfocus;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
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
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Records how long each application stays in focus. A focus gain remembers the time; the matching
 * focus loss stores one AppInFocusTimeData under the current report's AppInFocusAggregateData.
 * One focus period is counted for at most one report period.
 */
public class AppInFocusModule extends DiagnosticAgreementBasedModule {

    /**
     * Broadcast action this module listens for; onRegister pairs it with the ApplicationState
     * extra filter.
     */
    private static final String APPLICATION_STATE_ACTION = "diagandroid.app.ApplicationState";
    /**
     * Allowed ApplicationState values, built from the enum constant names that onEvent compares
     * against.
     */
    private static final String[] ACCEPTED_STATES = {
            ApplicationState.FOCUS_GAIN.name(),
            ApplicationState.FOCUS_LOSS.name()
    };
    /**
     * Upper bound in milliseconds for one stored duration, read once at class load from the base
     * hourly snapshot timeout.
     */
    private static final long MAX_APP_FOCUS_TIME = HsReportModule.getBaseHsTimeout().getMilliseconds();

    /**
     * Both types are registered in onRegister and used to fetch their DAOs inside tasks; the time
     * type is the one passed to notifyDataChanged.
     */
    private final DataType<AppInFocusAggregateData> aggregateDataType = DataType.of(AppInFocusAggregateData.class);
    private final DataType<AppInFocusTimeData> timeDataType = DataType.of(AppInFocusTimeData.class);
    /**
     * Pending gain time per package name. Only onEvent and onStop touch it; a task receives its
     * gain time by value.
     */
    private final Map<String, Long> focusGainTimes = new HashMap<>();

    public AppInFocusModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.APP_IN_FOCUS;
    }

    @Override
    public void onEvent(Event event, final IModuleTaskExecutor moduleTaskExecutor) {
        // Both extras are required; a missing or empty one drops the event before any state
        // changes.
        final String packageName = event.getExtras().getString("ApplicationPackageName");
        String appState = event.getExtras().getString("ApplicationState");
        final long occurrenceTime = event.getOccurrenceTime();
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appState)) {
            return;
        }
        // Case-insensitive match. A second gain before the loss replaces the first, so the
        // duration runs from the latest gain.
        if (appState.equalsIgnoreCase(ApplicationState.FOCUS_GAIN.name())) {
            focusGainTimes.put(packageName, occurrenceTime);
        } else if (appState.equalsIgnoreCase(ApplicationState.FOCUS_LOSS.name())) {
            // remove rather than get, so each gain pairs with at most one loss; a repeated loss
            // finds null.
            final Long gainTime = focusGainTimes.remove(packageName);
            // A loss without a recorded gain (module started while the app was in focus) is
            // skipped.
            if (gainTime == null) {
                return;
            }
            // Database work runs as a module task; it captures final copies of the package, gain
            // and loss times, so later events cannot change them.
            moduleTaskExecutor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) throws SQLException {
                    storeFocusTime(daoContainer, packageName, gainTime, occurrenceTime);
                    // Runs only after storeFocusTime returns; an SQLException from it skips this
                    // notification.
                    moduleTaskExecutor.notifyDataChanged(timeDataType);
                }
            });
        }
    }

    /**
     * Configuration and aggregate are looked up for lossTime, not gainTime, so a focus spanning a
     * report boundary is filed whole under the report in which it ended.
     */
    private void storeFocusTime(IDaoContainer daoContainer, String packageName, long gainTime, long lossTime) throws SQLException {
        HsReportDatabaseUtils hsReportDatabaseUtils = new HsReportDatabaseUtils();
        HsReportConfigurationData configuration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, lossTime);
        Dao<AppInFocusAggregateData, Object> aggregateDao = daoContainer.getDao(aggregateDataType);
        AppInFocusAggregateData aggregateData =
                hsReportDatabaseUtils.getObjectForCurrentHsReport(daoContainer, aggregateDataType, lossTime);
        // The first loss in a period creates the aggregate, timestamped at the loss and tied to
        // the configuration; later losses in that period reuse it.
        if (aggregateData == null) {
            aggregateData = new AppInFocusAggregateData(lossTime);
            aggregateData.hsReportConfiguration = configuration;
            aggregateDao.create(aggregateData);
        }
        AppInFocusTimeData timeData = new AppInFocusTimeData(lossTime);
        timeData.packageName = packageName;
        timeData.appIdentifier = AppIdentifierModule.getAppIdentifierModel(daoContainer, packageName);
        timeData.focusGainTimeStamp = gainTime;
        // Clamped to 0..MAX_APP_FOCUS_TIME. Gain 10000 and loss 12500 give 2500; a loss earlier
        // than its gain gives 0; a gap above the cap is stored as the cap.
        timeData.focusTime = Math.min(Math.max(lossTime - gainTime, 0), MAX_APP_FOCUS_TIME);
        timeData.appFocusAggregateModel = aggregateData;
        timeData.hsReportConfiguration = configuration;
        Dao<AppInFocusTimeData, Object> timeDao = daoContainer.getDao(timeDataType);
        timeDao.create(timeData);
        Timber.d("%s in focus for %d ms", packageName, timeData.focusTime);
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);
        Map<String, Object[]> intentKeyValuePairs = new HashMap<>();
        intentKeyValuePairs.put("ApplicationState", ACCEPTED_STATES);
        Set<IIntentDescription> intentDescriptions = new HashSet<>();
        intentDescriptions.add(IntentDescription.from(APPLICATION_STATE_ACTION, intentKeyValuePairs));
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerForIntents(intentDescriptions);
        eventRegistrator.registerStoppingEvent(new Event(new Intent(Intent.ACTION_SHUTDOWN)));

        Set<ModuleId> dependencies = new HashSet<>();
        // storeFocusTime reads report configurations and app identifiers, which these two
        // dependencies provide.
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        dependencies.add(ModuleId.APP_IDENTIFIER);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

        Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(aggregateDataType);
        dataTypes.add(timeDataType);
        registrators.getDataTypeRegistrator().register(dataTypes);
    }

    @Override
    public void onStop(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStop(moduleTaskExecutor);
        // Drops pending gains; a loss arriving after a restart finds no gain and is skipped.
        focusGainTimes.clear();
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor taskExecutor) {
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor taskExecutor) {
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor taskExecutor) {
    }
}
