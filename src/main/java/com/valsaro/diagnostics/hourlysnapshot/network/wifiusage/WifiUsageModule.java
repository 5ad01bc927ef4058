/*
 * Records Wi-Fi usage for each hourly snapshot report. Each Wi-Fi connection gets one session row,
 * and each report gets one counter row for connects, disconnects and radio enable/disable events.
 * onEvent runs each event as a task on the executor: intents go to the state machine, whose
 * observer callbacks this module implements, and the snapshot timeout opens a fresh session if
 * Wi-Fi is connected. A session is created with -1 available access points, and a scan result
 * later fills that in; the wifiScanScheduled flag ties the two paths together. onStart closes
 * sessions left open in the current report before opening a new one.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import android.Manifest;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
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
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Module to collect the wifi usage.
 */
public class WifiUsageModule extends DiagnosticAgreementBasedModule implements IWifiChangesObserver {

    /**
     * HS and DC are used only as prefixes for log messages.
     */
    private static final String HS = "Hourly Snapshot";
    private static final String DC = "Data Collection";
    /**
     * getSSID uses this to strip the quotes that surround an SSID.
     */
    private static final String QUOTATION_MARK = "\"";
    /**
     * Wifi manager
     */
    private final WifiManager wifiManager;
    /**
     * Data type for created wifi sessions
     */
    private final DataType<WifiSessionModel> wifiSessionType;
    /**
     * Data type of the per-report event counter row, which createOrGetCounter fetches or builds
     * before each counter change.
     */
    private final DataType<WifiEventCounterModel> wifiEventCounterType;
    /**
     * Flag indicating if wifi scan has been scheduled
     */
    private boolean wifiScanScheduled;
    /**
     * Wifi state machine that receives wifi related intents
     */
    private final WiFiStateMachine stateMachine;
    /**
     * Public so the members injector can assign it; every query in this class goes through it, so
     * it must be set before any task runs.
     */
    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;
    private static final String CLASS_NAME = "WifiUsageModule";
    /**
     * Checked before scan results are read, since those require a location permission.
     */
    private final PermissionChecker permissionChecker;

    /**
     * Construct a new WifiUsageModule.
     * @param permissionChecker permission checker
     * @param context the application context.
     */
    public WifiUsageModule(PermissionChecker permissionChecker, Context context) {

        super(permissionChecker, context);
        // Fills hsReportDatabaseUtils through the component before the module can receive any
        // event or start call.
        Injection.instance().getComponent().inject(this);
        wifiManager = ManagerUtils.getWiFiManager(context);
        wifiSessionType = DataType.of(WifiSessionModel.class);
        wifiEventCounterType = DataType.of(WifiEventCounterModel.class);
        // The state machine gets this module as its observer, so its callbacks arrive back at
        // onConnectionStateChange, onWifiStateChange and onScanResultsAvailable.
        stateMachine = new WiFiStateMachine(context, this);
        this.permissionChecker = permissionChecker;
    }

    /**
     * Closes all open sessions by setting their termination time. Used when the module
     * starts, to close sessions left open by an unexpected stop
     *
     * @param dataModuleTaskExecutor task executor used to save end events
     * @param timestamp timestamp of event
     */
    private void closeAllOpenSessions(IModuleTaskExecutor dataModuleTaskExecutor,
            IDaoContainer daoContainer, long timestamp) {
        try {
            // A null result means the query failed, while an empty list still goes on to save the
            // counter below.
            List<WifiSessionModel> notClosedSessions = getNotClosedSessions(daoContainer, timestamp);

            if(notClosedSessions == null) {
                return;
            }

            Dao<WifiSessionModel, ?> dao = daoContainer.getDao(wifiSessionType);
            Dao<WifiEventCounterModel, ?> counterDao =
                    (Dao<WifiEventCounterModel,?>) daoContainer.getDao(wifiEventCounterType);
            // The counter is fetched once, incremented for every closed session and saved once
            // after the loop.
            WifiEventCounterModel wifiEventCounterModel =
                    createOrGetCounter(daoContainer, timestamp);

            for(WifiSessionModel activity : notClosedSessions) {
                activity.sessionEnd = timestamp;
                //Notifying session as interrupted, as unexpected diagnostic stop occurred while session opened
                //we record it as closed session as we might need to know about it later
                int updatedRows = dao.update(activity);
                // Only sessions the update actually changed are counted: with three open sessions
                // and two updated rows, sessionsTerminated grows by 2.
                if (updatedRows > 0) {
                    dataModuleTaskExecutor.notifyDataChanged(wifiSessionType);
                    wifiEventCounterModel.sessionsTerminated++;
                }
            }
           // A counter save failure is logged on its own here, but a failing dao.update in the
           // loop jumps to the outer catch and skips the counter save entirely.
           try{
                // Saved even when no session was closed, so a fresh counter for the report is
                // inserted at start.
                Dao.CreateOrUpdateStatus updateStatus = counterDao.createOrUpdate(wifiEventCounterModel);
                if(updateStatus.isUpdated() || updateStatus.isCreated()){
                    dataModuleTaskExecutor.notifyDataChanged(wifiEventCounterType);
                }
            } catch(SQLException ex) {
               Timber.d(DC+" : "+ "Failed to create or update record in db for " + wifiEventCounterModel);
               Timber.e(DC+" : "+ ex.toString());
            }
        } catch (SQLException ex) {
            Timber.d("Failed to close all open sessions");
            Timber.e(DC+" : "+ ex.toString());
        }
    }

    /**
     * Creates new wifi session and requests a wifi scan. Generally used when
     * new connection is established
     *
     * @param dataModuleTaskExecutor task executor used to save end events
     * @param timestamp timestamp of event
     */
    private void createNewSessionAndStartScan(IModuleTaskExecutor dataModuleTaskExecutor,
            IDaoContainer daoContainer, long timestamp, WifiInfo wifiInfo) {

        Dao<WifiSessionModel, ?> dao = daoContainer.getDao(wifiSessionType);

        //Remember that we've started scanning, otherwise we will receive scan complete notification
        //even when scan has been started by someone else
        if(wifiManager.startScan()) {
            // onScanResultAvailable ignores results unless this flag is set, and clears it once it
            // has handled them.
            wifiScanScheduled = true;
        } else {
            Timber.d(DC + HS +" : "+ "wifi scan can't be started");
        }

        // A positive sessionStart and a null sessionEnd are what make this row match
        // getQueryForCurrentSessions as an open session.
        WifiSessionModel wifiActivity = new WifiSessionModel(timestamp);
        wifiActivity.sessionStart = timestamp;
        wifiActivity.encryptAndSetBSSID(wifiInfo.getBSSID());
        wifiActivity.encryptAndSetSSID(getSSID(wifiInfo));
        // -1 marks that no scan count is known yet; onScanResultAvailable looks for exactly this
        // value to find the session to fill in.
        wifiActivity.availableAccessPoints = -1;
        // Counts saved network configurations, not networks in range; a null list from the manager
        // counts as 0.
        wifiActivity.knownAccessPoints = getKnownAPNsNumber();
        try{
            // If the report configuration lookup throws, the session row is never created,
            // although the scan flag above may already be set.
            wifiActivity.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timestamp);
            dao.create(wifiActivity);
            dataModuleTaskExecutor.notifyDataChanged(wifiSessionType); //new session record has been added
        } catch(SQLException e) {
            Timber.d(DC+" : "+ "Failed to create new record in db for " + wifiActivity);
            Timber.e(DC+" : "+ e.toString());
        }
    }

    /**
     * Returns the counter row of the report that contains the timestamp, or a new unsaved one
     * carrying the current report configuration, so callers never get null; a failed lookup also
     * falls through to a fresh object.
     */
    private WifiEventCounterModel createOrGetCounter(IDaoContainer daoContainer, long timestamp) {
        WifiEventCounterModel eventCounterModel = null;
        try{
            // We need to retrieve counter object for current HS
            eventCounterModel = hsReportDatabaseUtils.getObjectForCurrentHsReport(daoContainer,
                    wifiEventCounterType, timestamp);
        } catch(SQLException ex) {
            Timber.e(DC+" : "+ ex.toString());
        }

        if(eventCounterModel == null) {
            eventCounterModel = new WifiEventCounterModel(timestamp);
            try{
                eventCounterModel.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timestamp);
            } catch (SQLException ex) {
                Timber.e(DC+" : "+ ex.toString());
            }
        }

        return eventCounterModel;
    }

    /**
     * Returns the first open session of the current report, or null both when none matches and
     * when the query fails.
     */
    private WifiSessionModel getCurrentSession(IDaoContainer daoContainer, long timestamp) {
        try {
            return  getQueryForCurrentSessions(daoContainer, timestamp).queryForFirst();
        } catch (SQLException ex) {
            Timber.e(DC+" : "+ ex.toString());
            return null;
        }
    }

    /**
     * Number of networks the device has configured, used as knownAccessPoints for a new session.
     */
    private int getKnownAPNsNumber() {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if(configuredNetworks == null) {
            return 0;
        } else {
            return configuredNetworks.size();
        }
    }

    /**
     * Retrieves all open wifi sessions
     *
     *
     * @return Open sessions; <br/>null - when error occurred
     */
    private List<WifiSessionModel> getNotClosedSessions(IDaoContainer daoContainer, long timestamp) {
        try {
            //Check which sessions from previous data collection did not finish
            return  getQueryForCurrentSessions(daoContainer, timestamp).query();
        } catch (SQLException e) {
            Timber.e(DC +" : "+ e.toString());
            return null;
        }
    }

    /**
     * An open session is one in the current report with sessionStart above 0 and no sessionEnd;
     * each call builds a new Where, so callers can add their own terminal query.
     */
    private Where<WifiSessionModel, Object> getQueryForCurrentSessions(IDaoContainer daoContainer, long timestamp) throws SQLException
    {
        return  hsReportDatabaseUtils.prepareWhereStatementForGetForCurrentHsReport(daoContainer, wifiSessionType, timestamp)
                .and().gt("sessionStart", 0).and().isNull("sessionEnd");
    }

    /**
     * A null SSID becomes an empty string. "\"Home\"" becomes Home, and an unquoted name is
     * returned unchanged.
     */
    private String getSSID(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        if(ssid == null) {
            return "";
        }

        //trim surrounding quotation marks
        if(ssid.startsWith(QUOTATION_MARK) && ssid.endsWith(QUOTATION_MARK) &&
                ssid.length() >= 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }

    @Override
    public ModuleId getId() {
        return ModuleId.WIFI_TRAFFIC;
    }

    private void initNewSnapshot(IModuleTaskExecutor dataModuleTaskExecutor, IDaoContainer daoContainer, long timestamp) {
        //If wifi is connected, then we have to create new empty wifi session.
        //On the other case the recorded session should be empty.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A network id of -1 means the radio is not associated with any network, so no session is
        // opened then.
        if(wifiManager.isWifiEnabled() && wifiInfo != null && wifiInfo.getNetworkId() >= 0) {
            createNewSessionAndStartScan(dataModuleTaskExecutor, daoContainer, timestamp, wifiInfo);
        }
    }

    private void onScanResultAvailable(IModuleTaskExecutor dataModuleTaskExecutor,
            IDaoContainer daoContainer, long timestamp) {
        // Ignores scan broadcasts that were not requested by createNewSessionAndStartScan, such as
        // scans started by other apps.
        if(!wifiScanScheduled) {
            Timber.d("onScanResultAvailable but wifiScanScheduled is false");
            return;
        }

        Dao<WifiSessionModel, ?> dao = daoContainer.getDao(wifiSessionType);

        if(permissionChecker.hasOneOfLocationPermissions()) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            try{
                // Takes the first row of the current report that still has -1, which need not be
                // the open session; for example 12 scan results set availableAccessPoints to 12.
                WifiSessionModel wifiActivity = hsReportDatabaseUtils.prepareWhereStatementForGetForCurrentHsReport(daoContainer, wifiSessionType, timestamp)
                        .and().eq("availableAccessPoints", -1).queryForFirst();
                if(wifiActivity != null) {
                    wifiActivity.availableAccessPoints = scanResults.size();

                    wifiActivity.hsReportConfiguration =
                            hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timestamp);

                    dao.update(wifiActivity);
                    dataModuleTaskExecutor.notifyDataChanged(wifiSessionType);
                }
            } catch(SQLException exception) {
                Timber.d(DC+" : "+ "Can't get wifi sessions for current snapshot " + exception.toString());
                Timber.e(DC+" : "+ exception.toString());
            }
        }else{
            // Without location permission the scan results are not read, so the session keeps -1.
            Timber.w("missing permission %s or %s", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Cleared on every path past the guard, including a missing permission or a failed query,
        // so each requested scan is handled at most once.
        wifiScanScheduled = false;
    }

    private void onWiFiConnectionStateChanged(NetworkInfo.State newState,
            IModuleTaskExecutor dataModuleTaskExecutor,
            IDaoContainer daoContainer, long timestamp) {
        WifiSessionModel currentSession = null;

        Dao<WifiEventCounterModel,?> counterDao =
                (Dao<WifiEventCounterModel,?>) daoContainer.getDao(wifiEventCounterType);
        Dao<WifiSessionModel, ?> sessionDao = daoContainer.getDao(wifiSessionType);
        // The counter is fetched before the switch, so the intermediate states below also pay for
        // the lookup even though they return without saving.
        WifiEventCounterModel wifiEventCounterModel = createOrGetCounter(daoContainer, timestamp);

        switch(newState) {
            case CONNECTED:
                // Opens a session from the current connection info and counts one established
                // session.
                createNewSessionAndStartScan(dataModuleTaskExecutor, daoContainer, timestamp, wifiManager.getConnectionInfo());
                wifiEventCounterModel.sessionsEstablished++;
                break;

            case DISCONNECTED:
                try{
                    // Closes only the first open session found; sessionsTerminated grows only when
                    // one existed.
                    currentSession = this.getCurrentSession(daoContainer, timestamp);
                    if(currentSession != null) {
                        currentSession.sessionEnd = timestamp;
                        sessionDao.update(currentSession);
                        dataModuleTaskExecutor.notifyDataChanged(wifiSessionType);
                        wifiEventCounterModel.sessionsTerminated++;
                    }
                } catch(SQLException e) {
                    Timber.d(DC +" : "+ "Failed to create new record in db for " + currentSession);
                    Timber.e(DC +" : "+ e.toString());
                    // Returning here skips the counter save, so a failed session update leaves the
                    // counter unchanged.
                    return;
                }

                break;
            // Intermediate states change nothing and write nothing.
            case CONNECTING:
            case DISCONNECTING:
            case SUSPENDED:
            case UNKNOWN:
                return;
        }
        // Reached only for CONNECTED and DISCONNECTED; listeners are notified only when the
        // counter row was actually created or updated.
        try{
            Dao.CreateOrUpdateStatus updateStatus = counterDao.createOrUpdate(wifiEventCounterModel);
            if(updateStatus.isUpdated() || updateStatus.isCreated()){
                dataModuleTaskExecutor.notifyDataChanged(wifiEventCounterType);
            }
        } catch(SQLException ex) {
            Timber.d(DC +" : "+ "Failed to create or update record in db for " + wifiEventCounterModel);
            Timber.e(DC +" : "+ ex.toString());
        }

    }

    /**
     * Counts radio enable and disable events in the report's counter; any other state returns
     * before anything is written.
     */
    private void onWifiStateChanged(int newState, IModuleTaskExecutor dataModuleTaskExecutor, IDaoContainer daoContainer, long timestamp) {
        Dao<WifiEventCounterModel,?> counterDao =
                (Dao<WifiEventCounterModel,?>) daoContainer.getDao(wifiEventCounterType);
        WifiEventCounterModel wifiEventCounterModel = createOrGetCounter(daoContainer, timestamp);

        // The extras filter in onRegister limits these intents to the enabled and disabled states.
        switch(newState) {
            // we registered only for enabled/disabled
            // so we might have only following values
            case WifiManager.WIFI_STATE_ENABLED:
                wifiEventCounterModel.wifiEnabledCount++;
                break;

            case WifiManager.WIFI_STATE_DISABLED:
                wifiEventCounterModel.wifiDisabledCount++;
                break;

            default:
                return;
        }

        try {
            // Unlike the other counter saves, this notifies listeners without checking the
            // create-or-update status.
            counterDao.createOrUpdate(wifiEventCounterModel);
            dataModuleTaskExecutor.notifyDataChanged(wifiEventCounterType);
        } catch (SQLException ex) {
            Timber.e(DC +" : "+ ex.toString());
            Timber.e(DC +" : "+ ex.toString());
        }
    }

    @Override
    public void onConnectionStateChange(NetworkInfo networkInfo,
            IModuleTaskExecutor dataModuleTaskExecutor,
            IDaoContainer daoContainer, long timestamp) {
        // Forwards only the connection state taken from the NetworkInfo.
        onWiFiConnectionStateChanged(networkInfo.getState(), dataModuleTaskExecutor, daoContainer, timestamp);
    }

    /**
     * Any call to this or the two dependency callbacks below fails with
     * UnsupportedOperationException, because this class does not handle dependency events.
     */
    @Override
    public void onDependencyDataChanged(ModuleId sourceModule, DataType<?> dataType,
            IModuleTaskExecutor dataModuleTaskExecutor) {
        //we registered for no changes
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency data changes");
    }

    @Override
    public void onDependencyStarted(ModuleId sourceModule, IModuleTaskExecutor dataModuleTaskExecutor) {
        //we didn't register for that
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency");
    }

    @Override
    public void onDependencyStopped(ModuleId sourceModule, IModuleTaskExecutor dataModuleTaskExecutor) {
        //we didn't register for that
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency");
    }

    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        // Runs on the executor so the DAO container is available; the event's occurrence time, not
        // the run time, is used as the timestamp for all writes.
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) {
                long startTime = System.currentTimeMillis();
                // Intent events go to the state machine and timeout events start the next
                // snapshot's session; other event types only log the elapsed time.
                if(event.isIntentType()){
                    stateMachine.onIntent(event.getIntent(), executor, container, event.getOccurrenceTime());
                }else if(event.isTimeoutType()){
                    initNewSnapshot(executor, container, event.getOccurrenceTime());
                }
                long finishTime = System.currentTimeMillis();
                new DevLogUtils().logEventTimeMessage("OnEvent- WifiUsageModule: ", finishTime - startTime);
            }
        });
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);
        //We listen for intents typical for wifi usage we register for wifi received module timeouts
        Set<IIntentDescription> intentsDescription = new HashSet<>();
        Map<String, Object[]> extras = new HashMap<>();
        // Only the enabled and disabled states are requested, which is why onWifiStateChanged
        // counts just those two.
        extras.put(WifiManager.EXTRA_WIFI_STATE, new Object[] {WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_DISABLED });
        intentsDescription.add(IntentDescription.from(WifiManager.WIFI_STATE_CHANGED_ACTION, extras));
        intentsDescription
            .add(IntentDescription.from(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        intentsDescription
            .add(IntentDescription.from(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerForIntents(intentsDescription);
        //Listen for HS report timeout
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());
        // Register required dependency on HS report configuration
        Set<ModuleId> dependencies = new HashSet<>();
        // Required because every session and counter row stores the current report configuration.
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);
        Set<DataType<?>> typesToRegister = new HashSet<>();
        typesToRegister.add(wifiSessionType);
        typesToRegister.add(wifiEventCounterType);
        // Both data types must be registered, since the module writes sessions and counters and
        // notifies listeners about each.
        registrators.getDataTypeRegistrator().register(typesToRegister);
    }

    @Override
    public void onScanResultsAvailable(IModuleTaskExecutor dataModuleTaskExecutor, IDaoContainer daoContainer, long timestamp) {
        onScanResultAvailable(dataModuleTaskExecutor, daoContainer, timestamp);
    }

    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        super.onStart(executor);
        // Taken before the task is queued so that closing old sessions and opening the new one
        // share the same timestamp.
        final long timestamp= DataCollectionUtils.getCurrentTimeInMillis();
        //Address unexpected diagnostic stop. We should close currently open sessions
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) {
                // Closing must come first, otherwise closeAllOpenSessions would also end the
                // session that initNewSnapshot has just created.
                closeAllOpenSessions(executor, container, timestamp);
                initNewSnapshot(executor, container, timestamp);
            }
        });
    }

    @Override
    public void onWifiStateChange(int newState, IModuleTaskExecutor dataModuleTaskExecutor, IDaoContainer daoContainer, long timestamp) {
        onWifiStateChanged(newState, dataModuleTaskExecutor, daoContainer, timestamp);
    }

}
