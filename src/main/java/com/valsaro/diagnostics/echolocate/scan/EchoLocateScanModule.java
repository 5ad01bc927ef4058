/*
 * Collects Wi-Fi scan results and cell information for an hourly report by reacting to framework
 * events. The hourly retentive trigger reaches handleTimeout, which stores report configuration
 * and asks EchoLocateWifiScanLauncher to broadcast EL_HS_WIFI_SCAN. handleIntent then raises
 * shouldMeasureBandCondition, starts a Wi-Fi scan and arms a three-minute timeout alarm. Whichever
 * arrives first, SCAN_RESULTS or the matching WIFI_SCAN_TIMEOUT_EVENT, clears the flag, marks the
 * launcher's request as delivered and passes data to CellInfoHandler; Wi-Fi results are stored
 * only in the first case. The timeout IDs, the queue of pending alarm intents and startScanTime
 * are shared between these handlers, so results cancel every outstanding timeout before they are
 * processed.
 */
package com.valsaro.diagnostics.echolocate.scan;

import java.sql.SQLException;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateIntents;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateEvent;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.GenerateCellInfoReportEvent;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanTimeoutEvent;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.CellInfoHandler;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.EchoLocateScanIntentHandler;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.WifiScanResultsHandler;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.Timeout;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.PowerManagerUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Echolocate Scan module implementation.
 * <p>
 * Following module subscribes to:
 * android.net.wifi.SCAN_RESULTS to get results from the scan.
 * android.net.wifi.WIFI_STATE_CHANGED to validate scan is available
 * HS_WIFI_SCAN broadcast to trigger scan and collect band condition measurements
 * <p>
 * Overrides from BaseModule:
 * onStart - to initialize first scan
 * onNewConfiguration - to initialize first scan
 * handleIntent - to process results from EL scan
 * handleTimeout - to react on hourly HS report building, Launches scan and initiate hs report
 */
public class EchoLocateScanModule extends EchoLocateModule {

    /**
     * Three minutes in milliseconds that a requested scan may wait for SCAN_RESULTS before the
     * timeout event reports cell info without Wi-Fi data.
     */
    private static final long SCAN_RESULT_TIMEOUT = 180000L;
    // add retentive timeouts for HS
    private static final Timeout BASE_HS_HOURLY_TIMEOUT = Timeout.ONE_HOUR_RETENTIVE;

    @Inject
    public EchoLocateWifiScanLauncher echoLocateWifiScanLauncher;
    @Inject
    public EchoLocateUtils echoLocateUtils;
    @Inject
    public AlarmManagerInstance alarmManagerInstance;
    @Inject
    public Utils utils;
    @Inject
    public LocationUpdateHandler locationUpdateHandler;

    /**
     * Alarm PendingIntents for scan timeouts that are still armed. A non-empty queue means a
     * requested scan has not yet produced results, and WIFI_STATE_CHANGED uses that to decide on a
     * rescan. unscheduleWifiScanTimeout drains it.
     */
    private final ConcurrentLinkedQueue<PendingIntent> scanTimeoutPendingIntentQueue =
            new ConcurrentLinkedQueue<>();
    /**
     * IDs of timeouts scheduled since the last SCAN_RESULTS. A timeout event whose ID is absent
     * was already superseded by results and is ignored.
     */
    private final Set<String> wifiScanTimeoutSet = new HashSet<>();
    /**
     * True only between an EL_HS_WIFI_SCAN request and its results or timeout. SCAN_RESULTS that
     * arrive while it is false are not stored.
     */
    private boolean shouldMeasureBandCondition = false;
    /**
     * Wall-clock milliseconds of the latest scan start or result, used as the base for
     * getScanTime.
     */
    private long startScanTime = 0L;

    public EchoLocateScanModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Requests field injection from the application component, so the @Inject fields are set
        // before any handler below uses them.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void onStart(IDaoContainer daoContainer) {
        // Starts or resumes a scan cycle on module start; see initFirstScan.
        initFirstScan();
    }

    @Override
    public boolean isEnabled() {
        // Enabled when either the general Echo Locate switch or the scan-specific switch is on.
        // initFirstScan returns early otherwise.
        if (echoLocateConfiguration.isEchoLocateEnabled()
                || echoLocateConfiguration.isEchoLocateScanEnabled()) {
            return true;
        }
        Timber.d("Echo Locate Scan disabled");
        return false;
    }

    @Override
    public void handleIntent(Event event, IDaoContainer daoContainer) throws SQLException {
        Timber.i("Intent with action: " + event.getAction() + " delivered");
        switch (event.getAction()) {
            case "android.net.wifi.SCAN_RESULTS":
                // Cancels every armed timeout and forgets its ID first. A timeout alarm that
                // already fired but is not yet handled is then skipped as old, not reported as a
                // second result.
                unscheduleWifiScanTimeout();
                Timber.d("New scan results available - should be processed: %s",
                        shouldMeasureBandCondition);
                // Results not preceded by an EL_HS_WIFI_SCAN request only reset the timer below.
                if (shouldMeasureBandCondition) {
                    echoLocateWifiScanLauncher.markAsDelivered();
                    shouldMeasureBandCondition = false;
                    // Read before waitForNextWifiScan resets startScanTime. For example, a scan
                    // started at 10000 ms with results at 12500 ms gives 2.5 seconds.
                    float scanTime = getScanTime();
                    WifiScanResultsHandler wifiScanResultsHandler =
                            new WifiScanResultsHandler(context);
                    CellInfoHandler cellInfoHandler = new CellInfoHandler();
                    // Wi-Fi results are persisted through the DAO container; the cell handler
                    // receives only the event and the elapsed scan time.
                    wifiScanResultsHandler.handleResult(event, daoContainer);
                    cellInfoHandler.handleResult(event, scanTime);
                }
                // Resets the timer after every result, so the next measured scan time counts from
                // here.
                waitForNextWifiScan();
                break;
            case "EL_HS_WIFI_SCAN":
                Timber.d("Launch action to collect EL data in HS report");
                // The flag is raised before the scan starts, so results that arrive quickly are
                // still processed.
                shouldMeasureBandCondition = true;
                startWifiScan();
                // Armed after the scan starts. Its ID and PendingIntent let SCAN_RESULTS cancel
                // it.
                scheduleWifiScanTimeout();
                break;
            case "android.net.wifi.WIFI_STATE_CHANGED":
                boolean wifiEnabled = new CommonNetworkUtils().isWiFiEnabled(context);
                boolean isScanAlwaysAvailable = new CommonNetworkUtils().isScanAlwaysAvailable(context);
                Timber.d("Wifi state changed. Is enabled: %s is scan always available: %s", wifiEnabled, isScanAlwaysAvailable);
                // Rescans only while a requested scan still awaits results and scanning is
                // possible, so a Wi-Fi toggle outside a request cycle does nothing. The original
                // timeout stays armed.
                if ((wifiEnabled || isScanAlwaysAvailable) &&
                        !scanTimeoutPendingIntentQueue.isEmpty()) {
                    startWifiScan();
                }
                break;
            case "WIFI_SCAN_TIMEOUT_EVENT":
                WifiScanTimeoutEvent timeoutEvent = WifiScanTimeoutEvent.fromIntent(event.getIntent());
                // IDs are cleared when results arrive, so a missing ID means this timeout lost the
                // race to SCAN_RESULTS.
                if (!wifiScanTimeoutSet.contains(timeoutEvent.getId())) {
                    Timber.d("Old wifi scan timeout - skip");
                    break;
                }
                CellInfoHandler cellInfoHandler = new CellInfoHandler();
                Timber.d("Wifi scan timeout - no results obtained");
                echoLocateWifiScanLauncher.markAsDelivered();
                shouldMeasureBandCondition = false;
                // Without Wi-Fi results, cell info is reported with the current time instead of a
                // scan duration.
                cellInfoHandler.handleResult(System.currentTimeMillis());
                break;
            case "SCAN_LOCATION_UPDATED_EVENT":
                LocationUpdateEvent locationUpdateEvent = LocationUpdateEvent.fromIntent(event.getIntent());
                // Location updates for other Echo Locate types share this action and are ignored
                // here.
                if (!locationUpdateEvent.getEchoLocateType().equals(Type.SCAN)) {
                    break;
                }
                // Maps the action that requested the location to the data class whose record
                // receives it. An unmapped action is only logged.
                Class clazz = EchoLocateIntents.ACTION_CLASS_MAPPING
                        .get(locationUpdateEvent.getRequestingEventAction());
                if (clazz != null) {
                    locationUpdateHandler.execute(locationUpdateEvent, DataType.of(clazz), daoContainer);
                } else {
                    Timber.d("Can't get class from location request");
                }
                break;
            case "GENERATE_CELL_INFO_REPORT_EVENT":
                EchoLocateScanIntentHandler cellInfoHandler1 = new CellInfoHandler();
                GenerateCellInfoReportEvent reportEvent =
                        GenerateCellInfoReportEvent.fromIntent(event.getIntent());
                Dao dao = daoContainer.getDao(DataType.of(CellInfoData.class));
                CellInfoData data = reportEvent.getCellInfoData();
                // The cell record is created or overwritten first, then passed to updateLocation.
                dao.createOrUpdate(data);
                cellInfoHandler1.updateLocation(data);
                break;
            default:
                Timber.i("Action not handled by Echo Locate Scan: %s", event.getAction());
                break;
        }
    }

    /**
     * On the hourly HS timeout adds the HS configuration to the scan data and launches a Wi-Fi scan.
     *
     * @param event
     * @param daoContainer
     */
    @Override
    public void handleTimeout(Event event, IDaoContainer daoContainer) {
        Timber.d("Handle timeout: %s", event.getTimeout().name());
        Timber.d("Is in doze: %s is on white list: %s", PowerManagerUtils.isInDozeMode(context),
                PowerManagerUtils.isOnWhiteList(context));
        // Only the hourly retentive trigger registered in setRegisteredSystemActions is acted on;
        // other timeouts are only logged.
        if (BASE_HS_HOURLY_TIMEOUT.equals(event.getTimeout())) {
            // Configuration is stored with the trigger's occurrence time before the scan request
            // is broadcast.
            echoLocateUtils.addHSConfigurationToScanData(daoContainer, event.getOccurrenceTime());
            // launching scan
            echoLocateWifiScanLauncher.launchNow();
        }
    }

    @Override
    public void onNewConfiguration(IDaoContainer daoContainer) {
        // A new configuration may switch the module on, so the same check-and-launch runs as on
        // start.
        initFirstScan();
    }

    @Override
    public ModuleId getId() {
        return ModuleId.ECHO_LOCATE_SCAN;
    }

    @Override
    public void setRegisteredDataTypes(IDataTypeRegistrator registrator) {
        // Raw set that registers Wi-Fi results and cell info as the data types this module stores.
        Set typeSet = new HashSet<>();
        typeSet.add(DataType.of(WifiScanResultsData.class));
        typeSet.add(DataType.of(CellInfoData.class));
        registrator.register(typeSet);
    }

    @Override
    public void setRegisteredSystemActions(IEventRegistrator registrator) {
        Set<String> actionSet = new HashSet<>();
        // EL_HS_WIFI_SCAN is sent by EchoLocateWifiScanLauncher through LocalBroadcastManager, so
        // it is registered among the local actions. The timeout event comes back through the alarm
        // PendingIntent and is registered with the system broadcasts.
        actionSet.add("android.net.wifi.SCAN_RESULTS");
        actionSet.add("android.net.wifi.WIFI_STATE_CHANGED");
        actionSet.add("WIFI_SCAN_TIMEOUT_EVENT");
        registrator.registerActions(actionSet);
        registrator.registerLocalActions(Arrays.asList("EL_HS_WIFI_SCAN",
                "SCAN_LOCATION_UPDATED_EVENT",
                "GENERATE_CELL_INFO_REPORT_EVENT"));
        // Registers the hourly retentive trigger that handleTimeout checks for.
        registrator.registerTrigger(BASE_HS_HOURLY_TIMEOUT);
    }

    private float getScanTime() {
        // The cast to float happens before dividing by 1000, which keeps the fraction: 2500 ms
        // elapsed gives 2.5, not 2.
        return (float) (System.currentTimeMillis() - startScanTime) / 1000;
    }

    private void initFirstScan() {
        if (!isEnabled()) {
            return;
        }
        // The delivered flag lives in preferences. A request launched before a restart and never
        // answered by results or a timeout is therefore launched again.
        if (!echoLocateWifiScanLauncher.isDelivered()) {
            echoLocateWifiScanLauncher.launchNow();
        }
        // Starts the timer whether or not a scan was launched.
        waitForNextWifiScan();
    }

    private void scheduleWifiScanTimeout() {
        // A fresh random ID per request lets each timeout event be matched against
        // wifiScanTimeoutSet.
        String id = UUID.randomUUID().toString();
        wifiScanTimeoutSet.add(id);
        Intent alarmIntent = new WifiScanTimeoutEvent(id, System.currentTimeMillis()).toIntent();
        final PendingIntent alarmPendingIntent = echoLocateUtils
                .scheduleEchoLocateTimeout(context, alarmIntent, SCAN_RESULT_TIMEOUT);
        // Queued so unscheduleWifiScanTimeout can cancel the alarm later.
        scanTimeoutPendingIntentQueue.add(alarmPendingIntent);
    }

    private void startWifiScan() {
        WifiManager wiFiManager = ManagerUtils.getWiFiManager(context);
        if (wiFiManager != null) {
            if (!wiFiManager.isWifiEnabled()) {
                Timber.d("Wifi is disabled, scan results may be unavailable");
                if (wiFiManager.isScanAlwaysAvailable()) {
                    Timber.d("But Scan is always available, so scan results may be received");
                }
            }
            // The result of startScan is only logged; a refused scan still ends through the
            // timeout.
            boolean scanStarted = wiFiManager.startScan();
            // Restarting the timer here makes getScanTime measure from the latest scan start,
            // including rescans after Wi-Fi state changes.
            waitForNextWifiScan();
            Timber.d("Scan started successfully: %s", scanStarted);
        } else {
            Timber.d("WifiManager is returning null value.");
        }
    }

    private void unscheduleWifiScanTimeout() {
        while (!scanTimeoutPendingIntentQueue.isEmpty()) {
            // Each polled entry is cancelled both at the alarm manager and as a PendingIntent,
            // until the queue is empty.
            PendingIntent intentToCancel = scanTimeoutPendingIntentQueue.poll();
            alarmManagerInstance.cancel(context, intentToCancel);
            intentToCancel.cancel();
        }
        // clear alarm IDs list
        wifiScanTimeoutSet.clear();
    }

    private void waitForNextWifiScan() {
        Timber.d("Start waiting for wifi scan - waitForNextWifiScan");
        // Only resets the start time; it does not start a scan.
        startScanTime = System.currentTimeMillis();
    }
}
