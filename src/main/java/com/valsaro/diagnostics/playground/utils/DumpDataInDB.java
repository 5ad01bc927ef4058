/*
 * Fills the app's local databases with generated test rows for many diagnostic data models. The
 * public entry fillDummyDatainDatabase shows a toast and calls fillHSModulesData, which starts six
 * AsyncTasks. Each task shows a start toast, writes rows on a background thread in a loop bounded
 * by the shared static lOOP_COUNT, and shows a finish toast on the UI thread. Battery,
 * hourly-snapshot and Wi-Fi rows go through FrameworkDbHelper DAOs looked up by DataType, while
 * the two issue-report generators use OrmDbHelperBase instances for their own helper classes.
 * Values are constants or derived from the current time, except a random app name and the cell
 * data read once by the report-issue task.
 */
package com.valsaro.diagnostics.playground.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valsaro.diagnostics.echolocate.lte.data.datametrics.BearerConfigurationData;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.echolocate.voice.data.UiCallState;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallImsSignallingMessage;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueErrorType;
import com.valsaro.diagnostics.frameworks.data.reportissue.storage.ReportIssueDataOrmDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl.FrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.SendState;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallData;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppsLifecycleAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.TerminatedAppModel;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusTimeData;
import com.valsaro.diagnostics.hourlysnapshot.autodatetime.AutoDateTimeData;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryDrainData;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatterySingleMeasurementData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceEndData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceStartData;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.AppBatteryUsageModel;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDeviceData;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.ConnectionData;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerHSAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerHSModel;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModel;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiEventCounterModel;
import com.valsaro.diagnostics.hourlysnapshot.permission.PermissionModel;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.TimeOnScreenModel;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportDbOpenHelper;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Holds no instance state; every generator reads only the static lOOP_COUNT and the Context passed
 * in.
 */
public class DumpDataInDB {

    /**
     * Iteration count for every generator loop and the number shown in their finish toasts. It is
     * public, static and not final, so changing it before or while tasks run alters both how many
     * rows later loops write and what the toasts report. The drain generator loops from 0 to this
     * value inclusive, the charge generator writes two rows per iteration, and the HS generator
     * writes one row per model per iteration.
     */
    public static int lOOP_COUNT = 1000;

    /**
     * Starts the six generators in this order, and each call returns as soon as its AsyncTask is
     * queued. With execute(), the tasks share AsyncTask's default serial executor, so their
     * background loops run one after another in this order. All six start toasts appear at once,
     * because onPreExecute runs synchronously inside execute().
     */
    private void fillHSModulesData(final Context context) {
        generateReportIssueDataToDB(context);
        generateIssueAssistModelDataToDB(context);
        generateBatteryDrainEvent(context);
        generateDummyHsData(context);
        generateWifiEventCounterModelDcf(context);
        generateBatteryChargeEvent(context);
    }


    /**
     * Writes lOOP_COUNT charge sessions, each as a start row plus an end row via
     * putBatteryChargeEventToDb. Every iteration passes the same offset, so all sessions get
     * nearly the same times. They differ only by how far System.currentTimeMillis() has moved
     * between calls.
     */
    private void generateBatteryChargeEvent(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                // onPreExecute runs on the calling thread inside execute(), so this toast appears
                // before any background work starts.
                Toast.makeText(context, "Battery Charge event Generating now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void ... params) {
                // The try wraps the whole loop, so the first SQLException silently stops all
                // remaining iterations. Rows already written stay, and onPostExecute still runs.
                try {
                    for (int i = 0; i < lOOP_COUNT ; i++) {
                        // 1 hour plus 1 minute is 3,600,000 + 60,000 = 3,660,000 ms; the session
                        // end is placed that far before the current time.
                        long rawTime = TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(1);
                        // 37 is the session length in minutes. With the offset above, the end
                        // falls 61 minutes before now and the start 3,660,000 + 2,220,000 =
                        // 5,880,000 ms (98 minutes) before now.
                        putBatteryChargeEventToDb(rawTime, 37, context);
                    }
                } catch (SQLException e) {
                   //ignore
                }

                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                // Runs on the UI thread after doInBackground returns, whether or not the loop
                // stopped early, and shows lOOP_COUNT as read at that moment.
                Toast.makeText(context, lOOP_COUNT + " rows of battery charge event data created", Toast.LENGTH_SHORT).show();
            }
        }.execute();


    }

    /**
     * Writes hourly drain periods going back from now, one per iteration. The charge level is a
     * sawtooth: it drops 5 points per hour, gets 30 points back every 12 hours (capped at 100),
     * and restarts at 100 after reaching 0.
     */
    private void generateBatteryDrainEvent(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                Toast.makeText(context, "Battery Data Generating now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void ... params) {
                long days7InHours = TimeUnit.DAYS.toHours(7);
                long now = System.currentTimeMillis();
                // Charge level carried across iterations. Each period's start equals the previous
                // period's end, except after a reset to 100.
                int rawVal = 100;
                // Runs for i = 0 to lOOP_COUNT inclusive, so it writes lOOP_COUNT + 1 rows. Period
                // i covers the hour from i + 1 hours ago to i hours ago, so with the default count
                // the periods reach back 1001 hours.
                for (int i = 0; i <= lOOP_COUNT; i++) {
                    // The row timestamp is the same instant as the period end set two lines below.
                    BatteryDrainData data = new BatteryDrainData(now  - TimeUnit.HOURS.toMillis(i));
                    data.setPeriodStart(now - TimeUnit.HOURS.toMillis(i + 1));
                    data.setPeriodEnd(now - TimeUnit.HOURS.toMillis(i));
                    data.setChargeAtStart(rawVal);

                    // The +30 is applied after chargeAtStart is set, so in that period the end is
                    // 25 above the start. Trace from 100: i=0 gives 100 → 95 (130 capped to 100,
                    // minus 5); i=11 ends at 40; i=12 goes 40 → 65; i=23 ends at 10; i=24 goes 10
                    // → 35; i=31 ends at exactly 0.
                    if ((i % 12) == 0) {
                        rawVal = rawVal + 30;
                        if (rawVal > 100)
                            rawVal = 100;
                    }


                    rawVal = rawVal - 5;

                    data.setChargeAtEnd(rawVal);
                    // chargeAtEnd already holds 0 for this period, so only the next period starts
                    // at 100, as after i=31 above. Every step is 5, +30 or a cap to 100, so the
                    // level stays a multiple of 5 and hits exactly 0 before it could go negative.
                    if (rawVal == 0) {
                        rawVal = 100;
                    }

                    data.printData("DRAIN_DATA");
                    // Failures are caught per row, so a failed write is printed and the loop goes
                    // on with the next period.
                    try {
                        putBatteryDrainEvent(data, context);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                Toast.makeText(context, lOOP_COUNT + " rows of battery Drain data created", Toast.LENGTH_SHORT).show();
            }
        }.execute();

    }

    /**
     * Each iteration builds and writes one object for each of many hourly-snapshot, scan and voice
     * models with fixed sample values. Each model's DAO therefore receives lOOP_COUNT
     * createOrUpdate calls. WifiEventCounterModel rows are written here as well as by the
     * dedicated Wi-Fi generator.
     */
    private void generateDummyHsData(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                Toast.makeText(context, "HS Data  Generating now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void... param) {

                try {
                    // A single try around the loop means any exception, runtime ones included,
                    // ends the whole generation at that point. Rows already written stay, and
                    // onPostExecute still shows lOOP_COUNT.
                    for (int i = 0; i < lOOP_COUNT ; i++) {
                        //App Identification Model

                        AppIdentifierModel appIdentifierModel = new AppIdentifierModel(System.currentTimeMillis());
                        // RandomStringUtils.random(4) draws four characters from the full
                        // character range, so names can contain non-printable or non-Latin
                        // characters.
                        appIdentifierModel.applicationName = RandomStringUtils.random(4);
                        appIdentifierModel.firstInstallDate = System.currentTimeMillis();
                        appIdentifierModel.installationSource = "From Playstore";
                        appIdentifierModel.lastUpdateDate = System.currentTimeMillis();
                        appIdentifierModel.location = "sdcard";
                        appIdentifierModel.preloaded = true;

                        //App Battery assest Model

                        AppBatteryUsageModel appBatteryUsageModel
                                = new AppBatteryUsageModel(System.currentTimeMillis());
                        appBatteryUsageModel.batteryUsage = 12.67f;
                        appBatteryUsageModel.processType = "dummy";
                        appBatteryUsageModel.appIdentifier = appIdentifierModel;
                        FrameworkDbHelper accessFramework = FrameworkDbHelper.getInstance(context
                                .getApplicationContext());
                        // The identifier is written before the battery-usage, install and
                        // focus-time models that reference it, so it already has its stored row
                        // when those are written.
                        accessFramework.getDao(DataType.of
                                (AppIdentifierModel.class)).createOrUpdate(appIdentifierModel);
                        accessFramework.getDao(DataType.of(AppBatteryUsageModel.class))
                                .createOrUpdate(appBatteryUsageModel);

                        //App Install action Model

                        AppInstallData model = new AppInstallData(System.currentTimeMillis());
                        model.action = "Installed";
                        model.identifier = appIdentifierModel;
                        accessFramework.getDao(DataType.of
                                (AppInstallData.class)).createOrUpdate(model);


                        //App FocustTime

                        AppInFocusTimeData appInFocusTimeData = new AppInFocusTimeData(System.currentTimeMillis());
                        appInFocusTimeData.appIdentifier = appIdentifierModel;
                        // Left null, so this focus-time row is not linked to the aggregate row
                        // created just below.
                        appInFocusTimeData.appFocusAggregateModel = null;
                        accessFramework.getDao(DataType.of
                                (AppInFocusTimeData.class)).createOrUpdate(appInFocusTimeData);


                        //App In Focus Aggregate Model

                        AppInFocusAggregateData appInFocusAggregateModel = new AppInFocusAggregateData(System.currentTimeMillis());
                        accessFramework.getDao(DataType.of
                                (AppInFocusAggregateData.class)).createOrUpdate(appInFocusAggregateModel);

                        //App Life Cycle Aggregate

                        AppsLifecycleAggregateModel appsLifecycleAggregateModel = new AppsLifecycleAggregateModel(System.currentTimeMillis());
                        appsLifecycleAggregateModel.launchedCount = 100;
                        appsLifecycleAggregateModel.pidsAtEnds = 101;
                        appsLifecycleAggregateModel.pidsAtStart = 102;
                        appsLifecycleAggregateModel.terminatedCount = 1000;
                        accessFramework.getDao(DataType.of
                                (AppsLifecycleAggregateModel.class)).createOrUpdate(appsLifecycleAggregateModel);

                        //Auto Date Time

                        AutoDateTimeData autoDateTimeData = new AutoDateTimeData(System.currentTimeMillis());
                        autoDateTimeData.changedByUser = "Yes";
                        accessFramework.getDao(DataType.of
                                (AutoDateTimeData.class)).createOrUpdate(autoDateTimeData);

                        //BatterySingleMeasurementData
                        BatterySingleMeasurementData batterySingleMeasurementData = new BatterySingleMeasurementData(System.currentTimeMillis());
                        batterySingleMeasurementData.isFull = true;
                        batterySingleMeasurementData.chargerType = "USB";
                        batterySingleMeasurementData.voltage = 20;
                        batterySingleMeasurementData.batteryLevel = 10;
                        accessFramework.getDao(DataType.of
                                (BatterySingleMeasurementData.class)).createOrUpdate(batterySingleMeasurementData);

                        //Bearer Configuration Data
                        BearerConfigurationData bearerConfigurationData = new BearerConfigurationData(System.currentTimeMillis());
                        bearerConfigurationData.setBearer1QCI(2);
                        bearerConfigurationData.setBearer1APN("-1");

                        bearerConfigurationData.setBearer2QCI(1);
                        bearerConfigurationData.setBearer2APN("-2");

                        bearerConfigurationData.setBearer3QCI(2);
                        bearerConfigurationData.setBearer3APN("-1");

                        bearerConfigurationData.setBearer4QCI(1);
                        bearerConfigurationData.setBearer4APN("-2");
                        accessFramework.getDao(DataType.of
                                (BearerConfigurationData.class)).createOrUpdate(bearerConfigurationData);

                        //BluetoothHistoryData
                        ConnectionData connectionData = new ConnectionData(System.currentTimeMillis());
                        connectionData.duration = System.currentTimeMillis();
                        accessFramework.getDao(DataType.of
                                (ConnectionData.class)).createOrUpdate(connectionData);

                        // The constructor receives the same mac and name strings that the next two
                        // lines assign again.
                        BluetoothDeviceData bluetoothDeviceData = new BluetoothDeviceData("10.20.1.1", "User",System.currentTimeMillis());
                        bluetoothDeviceData.mac = "10.20.1.1";
                        bluetoothDeviceData.name = "User";
                        accessFramework.getDao(DataType.of
                                (BluetoothDeviceData.class)).createOrUpdate(bluetoothDeviceData);


                        //BatteryChargingEndData
                        ChargingBySourceEndData chargingBySourceEndData = new ChargingBySourceEndData(System.currentTimeMillis());
                        chargingBySourceEndData.eventType = "event.charging.ended";
                        chargingBySourceEndData.processId = "11";
                        chargingBySourceEndData.finalCharge = 99.2f;
                        chargingBySourceEndData.chargeRatePctMins = 6.25f;
                        accessFramework.getDao(DataType.of
                                (ChargingBySourceEndData.class)).createOrUpdate(chargingBySourceEndData);

                        //BatteryChargingStartData
                        ChargingBySourceStartData chargingBySourcestartData = new ChargingBySourceStartData(System.currentTimeMillis());
                        chargingBySourcestartData.eventType = "event.charging.started";
                        chargingBySourcestartData.processId = "15";
                        chargingBySourcestartData.chargerType = "C-Type";
                        chargingBySourcestartData.currentCharge = 42.0f;
                        chargingBySourcestartData.voltage = 1000;
                        accessFramework.getDao(DataType.of
                                (ChargingBySourceStartData.class)).createOrUpdate(chargingBySourcestartData);

                        //PermissionDataModel
                        PermissionModel permissionModel = new PermissionModel(System.currentTimeMillis(),"Location",true);
                        permissionModel.setPermissionName("Location");
                        permissionModel.setOptedId(true);
                        accessFramework.getDao(DataType.of
                                (PermissionModel.class)).createOrUpdate(permissionModel);

                        //NetworkTrafficByBearerHSAggregate
                        NetworkTrafficByBearerHSAggregateModel networkTrafficByBearerHSAggregateModel = new NetworkTrafficByBearerHSAggregateModel(System.currentTimeMillis());
                        networkTrafficByBearerHSAggregateModel.startTime = System.currentTimeMillis();
                        accessFramework.getDao(DataType.of
                                (NetworkTrafficByBearerHSAggregateModel.class)).createOrUpdate(networkTrafficByBearerHSAggregateModel);


                        //NetworkTrafficByBearerHS
                        NetworkTrafficByBearerHSModel networkTrafficByBearerHSModel = new NetworkTrafficByBearerHSModel(System.currentTimeMillis());
                        networkTrafficByBearerHSModel.rx_bytes = 7778898L;
                        networkTrafficByBearerHSModel.tx_bytes = 5665L;
                        networkTrafficByBearerHSModel.network_type = 13;
                        networkTrafficByBearerHSModel.connectivity_state = 1;
                        networkTrafficByBearerHSModel.miliseconds = 1000L;
                        networkTrafficByBearerHSModel.isRoaming = true;
                        accessFramework.getDao(DataType.of
                                    (NetworkTrafficByBearerHSModel.class)).createOrUpdate(networkTrafficByBearerHSModel);

                        //NetworkTrafficByBearer
                        NetworkTrafficByBearerModel networkTrafficByBearerModel = new NetworkTrafficByBearerModel(System.currentTimeMillis());
                        networkTrafficByBearerModel.mobileRxBytes = 7778898L;
                        networkTrafficByBearerModel.mobileTxBytes = 5665L;
                        networkTrafficByBearerModel.wifiRxBytes = 6802788L;
                        networkTrafficByBearerModel.wifiTxBytes = 49738L;
                        networkTrafficByBearerModel.networkType = 1;
                        networkTrafficByBearerModel.connectivityState = 1;
                        networkTrafficByBearerModel.isRoaming = true;
                        accessFramework.getDao(DataType.of
                                    (NetworkTrafficByBearerModel.class)).createOrUpdate(networkTrafficByBearerModel);

                        //TerminatedAppModel
                        TerminatedAppModel terminatedAppModel = new TerminatedAppModel(System.currentTimeMillis());
                        terminatedAppModel.termReson = "ANR";
                        terminatedAppModel.packageName = "com.example.app";
                        accessFramework.getDao(DataType.of
                                (TerminatedAppModel.class)).createOrUpdate(terminatedAppModel);

                        //TimeOnScreenModel
                        TimeOnScreenModel timeOnScreenModel = new TimeOnScreenModel(System.currentTimeMillis());
                        timeOnScreenModel.isCharging = true;
                        timeOnScreenModel.totalTime = 798989L;
                        timeOnScreenModel.timeSinceBootup = 989887376L;
                        accessFramework.getDao(DataType.of
                                (TimeOnScreenModel.class)).createOrUpdate(timeOnScreenModel);

                        //WifiEventCounterModel
                        WifiEventCounterModel wifiEventdcf = new WifiEventCounterModel(System.currentTimeMillis());
                        wifiEventdcf.sessionsEstablished = 5;
                        wifiEventdcf.sessionsTerminated = 2;
                        wifiEventdcf.wifiEnabledCount = 3;
                        wifiEventdcf.wifiDisabledCount = 1;
                        accessFramework.getDao(DataType.of
                                    (WifiEventCounterModel.class)).createOrUpdate(wifiEventdcf);

                        //CellInfoData
                        CellInfoData cellInfoData = new CellInfoData(System.currentTimeMillis());
                        cellInfoData.mcc = "mcc";
                        cellInfoData.mnc = "mnc";
                        cellInfoData.cellId = "cellId";
                        cellInfoData.locationId = "locationId";
                        cellInfoData.networkStateType = "LTE";
                        cellInfoData.scanTime = 0.01f;
                        cellInfoData.locationLat = 28.567278f;
                        cellInfoData.locationLon = 28.767555f;
                        cellInfoData.locationPrecision = 28.697363f;
                        accessFramework.getDao(DataType.of
                                (CellInfoData.class)).createOrUpdate(cellInfoData);

                        //WifiScanResultsData
                        WifiScanResultsData wifiScanResultsData = new WifiScanResultsData(System.currentTimeMillis());
                        wifiScanResultsData.ssid = "ssid";
                        wifiScanResultsData.bssid = "bssid";
                        wifiScanResultsData.centerFreq0 = 1;
                        wifiScanResultsData.centerFreq1 = 2;
                        wifiScanResultsData.channelWidth = 5;
                        wifiScanResultsData.frequency = 10;
                        wifiScanResultsData.level = 1;
                        wifiScanResultsData.bssLoad = "bssLoad";
                        wifiScanResultsData.operatorFriendlyName = "WifiScan";
                        wifiScanResultsData.capabilities = "wificapability";
                        wifiScanResultsData.channelMode = "wifi";
                        wifiScanResultsData.passportNetwork = 1;
                        wifiScanResultsData.beaconTimestamp = System.currentTimeMillis();
                        accessFramework.getDao(DataType.of
                                (WifiScanResultsData.class)).createOrUpdate(wifiScanResultsData);

                        //UiCallState
                        UiCallState uiCallState = new UiCallState(System.currentTimeMillis());
                        uiCallState.setCallState("RINGING");
                        accessFramework.getDao(DataType.of
                                (UiCallState.class)).createOrUpdate(uiCallState);

                        //ReportConfigurationData

                        HsReportConfigurationData reportConfigurationData = new HsReportConfigurationData(System.currentTimeMillis());
                            reportConfigurationData.closed = true;
                            reportConfigurationData.endTime = System.currentTimeMillis();
                            reportConfigurationData.closed = true;
                            reportConfigurationData.finished = true;
                            reportConfigurationData.sendState = SendState.NOT_SENT;
                            accessFramework.getDao(DataType.of
                                (HsReportConfigurationData.class)).createOrUpdate(reportConfigurationData);

                            //CommonVoiceData

                            CommonVoiceData data = new CommonVoiceData(System.currentTimeMillis());
                            data.setCellId(1L);
                            data.setEcio("Ecio");
                            data.setLocationAccuracy(3.24);
                            data.setLocationId(123);
                            data.setLocationLat(12.34567894);
                            data.setLocationLong(34.24235646547);
                            data.setNetworkStateBand("NW st bnd");
                            data.setNetworkStateType("type");
                            data.setRscp("Rscp");
                            data.setRspr("Rspr");
                            data.setRsrq("Rsrq");
                            data.setRssi("Rssi");
                            // Every iteration gives its CommonVoiceData the same id value of 1.
                            data.setId(1L);
                            data.setSnr("Snr");
                            data.setSinr("Sinr");
                            accessFramework.getDao(DataType.of
                                (CommonVoiceData.class)).createOrUpdate(data);

                            //VoiceCallImsSignallingMessage

                            VoiceCallImsSignallingMessage voiceCallImsSignallingMessage = new VoiceCallImsSignallingMessage(System.currentTimeMillis());
                            voiceCallImsSignallingMessage.setMessageCallId("Msg call Id");
                            voiceCallImsSignallingMessage.setMessageCseq("Msg Cseq");
                            voiceCallImsSignallingMessage.setMessageLine1("Line1");
                            voiceCallImsSignallingMessage.setMessageOrigin("Origin");
                            voiceCallImsSignallingMessage.setMessageReason("Reason");
                            voiceCallImsSignallingMessage.setMessageSdp("Sdp");
                            // The voice data and the report configuration written above are
                            // attached here, so both already have rows when this message is
                            // written; the voice session stays null.
                            voiceCallImsSignallingMessage.setCommonVoiceData(data);
                            voiceCallImsSignallingMessage.hsReportConfiguration = reportConfigurationData;
                            voiceCallImsSignallingMessage.setVoiceSession(null);
                            voiceCallImsSignallingMessage.hsReportConfiguration = reportConfigurationData;
                            accessFramework.getDao(DataType.of
                                (VoiceCallImsSignallingMessage.class)).createOrUpdate(voiceCallImsSignallingMessage);



                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                Toast.makeText(context, lOOP_COUNT + " rows of HS data created", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }


    /**
     * Writes lOOP_COUNT issue reports of type APP_CRASH. Each report gets a freshly built
     * Environment holding fixed placeholder strings and numbers and no cell data.
     */
    private void generateIssueAssistModelDataToDB(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                Toast.makeText(context, "Issue Assist data is Generating", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void ... params) {
                try {
                    for (int i = 0; i < lOOP_COUNT; i++) {
                        Environment.Builder builder = new Environment.Builder();
                        builder.setConnectivityType(1);
                        builder.setRoamingData("roaming");
                        builder.setDataRoamingEnabled("enabled");
                        // Neighbor and primary cells are null here, unlike the report-issue
                        // generator, which fills them from CellsMonitor.
                        builder.setNeighborCells(null);
                        builder.setNetworkType(2);
                        builder.setPrimaryCell(null);
                        builder.setRoamingNetwork("roaming network");
                        builder.setRoamingVoice("roaming voice");
                        builder.setSimState("sim state");
                        builder.setTimestamp("timestamp");
                        builder.setWifiActive("active");
                        builder.setWifiSignalStrength(3);
                        IssueReport issueData = new IssueReport(builder.build(), IssueType.APP_CRASH);
                        // The helper is obtained for IssueReportDbOpenHelper, so these rows go
                        // through that helper's DAO rather than FrameworkDbHelper.
                        OrmDbHelperBase.getInstance(context, IssueReportDbOpenHelper.class).getDao(IssueReport.class).createOrUpdate(issueData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                Toast.makeText(context, lOOP_COUNT + " rows of issue assist report created", Toast.LENGTH_SHORT).show();
            }
        }.execute();


    }


    /**
     * Writes lOOP_COUNT ReportIssueData rows with error type ERROR_TYPE_NO_COVERAGE. Each row has
     * an Environment built like the issue-assist one, but with cell data read from the device.
     */
    private void generateReportIssueDataToDB(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                Toast.makeText(context, "ReportIssueData data is Generating", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void ... params) {
                // Cells are read once, before the loop, so every row carries the same neighbor and
                // primary cell values from that single refresh.
                CellsMonitor cellsMonitor = new CellsMonitor();
                cellsMonitor.refreshCellsMonitorData();
                try {
                    for (int i = 0; i < lOOP_COUNT; i++) {
                        Environment.Builder builder = new Environment.Builder();
                        builder.setConnectivityType(1);
                        builder.setRoamingData("roaming");
                        builder.setDataRoamingEnabled("enabled");
                        builder.setNeighborCells(cellsMonitor.getNeighborCells());
                        builder.setNetworkType(2);
                        builder.setPrimaryCell(cellsMonitor.getPrimaryCell());
                        builder.setRoamingNetwork("roaming network");
                        builder.setRoamingVoice("roaming voice");
                        builder.setSimState("sim state");
                        builder.setTimestamp("timestamp");
                        builder.setWifiActive("active");
                        builder.setWifiSignalStrength(3);
                        ReportIssueData reportIssueData = new ReportIssueData(ReportIssueErrorType.ERROR_TYPE_NO_COVERAGE.getValue(), builder.build());
                        // Goes through the ReportIssueDataOrmDbHelper instance, separate from both
                        // FrameworkDbHelper and the issue-report helper.
                        OrmDbHelperBase.getInstance(context, ReportIssueDataOrmDbHelper.class).getDao(ReportIssueData.class).createOrUpdate(reportIssueData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                Toast.makeText(context, lOOP_COUNT + " rows of issue assist report created", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * Writes lOOP_COUNT WifiEventCounterModel rows with counters 10, 20, 200 and 100. These come
     * in addition to the rows the HS generator writes for the same model with counters 5, 2, 3 and
     * 1.
     */
    private void generateWifiEventCounterModelDcf(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                Toast.makeText(context, "Wifi Data  Generating now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Void doInBackground(Void... param) {

                try {
                    for (int i = 0; i < lOOP_COUNT ; i++) {
                        WifiEventCounterModel wifiEventdcf = new WifiEventCounterModel(System.currentTimeMillis());
                        wifiEventdcf.sessionsEstablished = 10;
                        wifiEventdcf.sessionsTerminated = 20;
                        wifiEventdcf.wifiEnabledCount = 200;
                        wifiEventdcf.wifiDisabledCount = 100;
                        // Fetched inside the loop, so getInstance is called once per row.
                        FrameworkDbHelper accessFramework = FrameworkDbHelper.getInstance(context
                                .getApplicationContext());
                        accessFramework.getDao(DataType.of
                                    (WifiEventCounterModel.class)).createOrUpdate(wifiEventdcf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onPostExecute(Void AVoid) {
                Toast.makeText(context, lOOP_COUNT + " rows of Wifi event data created", Toast.LENGTH_SHORT).show();
            }
        }.execute();

    }

    /**
     * Builds one charging session that ends rawtime ms before now and lasts chargeMeasures
     * minutes, then writes the start row before the end row. An SQLException from either write
     * goes to the caller; if the end write fails, the start row is already stored. With 3,660,000
     * and 37, the end is 61 minutes ago and the start 98 minutes ago.
     */
    private void putBatteryChargeEventToDb(long rawtime, int chargeMeasures, Context context) throws SQLException {

        long eventTime = System.currentTimeMillis() - rawtime;
        long startTime = eventTime - TimeUnit.MINUTES.toMillis(chargeMeasures);

        ChargingBySourceEndData endData = new ChargingBySourceEndData(eventTime);
        endData.processId = "";
        endData.chargeRatePctMins = 1.15f;
        endData.finalCharge = 75f;
        endData.setEventTypeChargerDisconnected();

        ChargingBySourceStartData startData = new ChargingBySourceStartData(startTime);
        startData.processId = "";
        startData.voltage = 3800;
        startData.currentCharge = 65f;
        // The charger type is stored as the toString() text of the USB enum constant.
        startData.chargerType = BatterySingleMeasurementData.ChargeSource.USB.toString();


        FrameworkDbHelper helper = FrameworkDbHelper.getInstance(context
                .getApplicationContext());
        helper.getDao(DataType.of(ChargingBySourceStartData.class))
                .createOrUpdate(startData);

        helper.getDao(DataType.of(ChargingBySourceEndData.class))
                .createOrUpdate(endData);

    }

    /**
     * Writes one drain row through the framework helper. An SQLException goes back to the drain
     * loop, which catches it per row.
     */
    private void putBatteryDrainEvent(BatteryDrainData batteryDrainData, Context context) throws SQLException {
        FrameworkDbHelper accessFramework = FrameworkDbHelper.getInstance(context
                .getApplicationContext());

        accessFramework.getDao(DataType.of(BatteryDrainData.class))
                .createOrUpdate(batteryDrainData);


    }

    /**
     * Must be called on the UI thread, since it shows a Toast and AsyncTask.execute() must be
     * invoked there. It returns right after queuing the tasks, before any rows are written.
     */
    public void fillDummyDatainDatabase(Context context) {
        Toast.makeText(context, "Please wait database is getting filled", Toast.LENGTH_SHORT).show();
        fillHSModulesData(context);
    }
}
