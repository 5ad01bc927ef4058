/*
 * Collects helpers shared by the EchoLocate modules. Three methods attach the current HS report
 * configuration to stored rows that have none: one for LTE metrics, one for 5G metrics and one for
 * scan data. Voice sessions are closed either one at a time by call id from an intent, or in bulk
 * when they are older than a day and not yet ended; both paths go through the private overload
 * that stamps the configuration and sets the ended flag. Other helpers compare the device TAC with
 * a list, measure location age in seconds with a cap, and schedule exact one-shot timeout
 * broadcasts.
 */
package com.valsaro.diagnostics.echolocate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DataSettingsData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.NetworkIdentityData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.SignalConditionData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gStatus;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrNetworkIdentityData;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.Nr5gDataNetworkTypeData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrActiveNetworkData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrConnectedWifiData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrDeviceInfoData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrOemSvData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrTriggerData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrWifiStateData;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceSession;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.SneakyThrows;
import timber.log.Timber;

public class EchoLocateUtils {
    /**
     * Entity types processed by addHSConfigurationToDataMetricsData, in this order.
     */
    private final List<Class<? extends HsReportBaseData>> DATA_METRICS_CLASSES = Arrays.asList(
            EchoLocateLteId.class,
            LocationData.class,
            CommonRfConfigurationData.class,
            DataSettingsData.class,
            DownlinkCarrierInfoData.class,
            DownlinkRfConfigurationData.class,
            NetworkIdentityData.class,
            SignalConditionData.class,
            UplinkCarrierInfoData.class,
            UplinkRfConfigurationData.class);

    /**
     * Entity types processed by addHSConfigurationTo5GDataMetricsData, in this order.
     */
    private final List<Class<? extends HsReportBaseData>> DATA_METRICS_5G_CLASSES = Arrays.asList(
            EchoLocateNr5gId.class,
            Nr5gStatus.class,
            NrNetworkIdentityData.class,
            Nr5gDataNetworkTypeData.class,
            NrActiveNetworkData.class,
            NrConnectedWifiData.class,
            NrDeviceInfoData.class,
            NrLocationData.class,
            NrOemSvData.class,
            NrTriggerData.class,
            NrWifiStateData.class,
            EndcUplinkLog.class,
            EndcLteLog.class,
            NrMmwCellLog.class,
            UiLog.class);

    /**
     * Sentinel returned by getLocationDelay when the location is too far from the timestamp.
     */
    private static final Long UNKNOWN_LOCATION_DELAY_SECONDS = 99999L;

    /**
     * 36000 seconds is 10 hours, the limit applied in getLocationDelay.
     */
    private static final Long LOCATION_DELAY_BOUNDARY_CONDITION_SECONDS = 36000L;

    /**
     * Number of leading IMEI characters treated as the TAC.
     */
    private static final int TAC_CODE_LENGTH = 8;

    @Inject
    public AlarmManagerInstance alarmManagerInstance;

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;


    @Inject
    public EchoLocateUtils() {
        // Field injection fills the three injected fields; it runs inside the constructor, so they
        // are set before the object is returned.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Takes the first 8 characters of a longer IMEI, so a 15-digit IMEI yields its first 8 digits;
     * a non-empty IMEI of 8 characters or fewer is returned whole. An empty IMEI, or a
     * SecurityException from the telephony call, yields an empty string.
     */
    private String getTac() {
        String imei = "";
            try {
                imei = sharedTelephonyManager.getImei();
                if (!imei.isEmpty()) {
                    return imei.length() > TAC_CODE_LENGTH ? imei.substring(0, TAC_CODE_LENGTH) : imei;
                }
            } catch (SecurityException ex) {
                Timber.e("--Unable to retrieve IMEI - %S", ex.toString());
            }
        return imei;
    }

    /**
     * Looks up the report configuration current at timeStamp and assigns it to every stored row of
     * each 5G type that lacks one, saving with createOrUpdate. SQL exceptions escape undeclared
     * through SneakyThrows.
     */
    @SneakyThrows
    public void addHSConfigurationTo5GDataMetricsData(IDaoContainer dao, Long timeStamp) {
        HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(dao, timeStamp);
        Dao<HsReportBaseData, String> dataDao;
        List<HsReportBaseData> dataWithoutHsConfiguration;
        DataType dataType;
        for (Class<? extends HsReportBaseData> c : DATA_METRICS_5G_CLASSES) {
            dataType = DataType.of(c);

            dataDao = (Dao<HsReportBaseData, String>) dao.getDao(dataType);
            dataWithoutHsConfiguration = hsReportDatabaseUtils.getAllDataWithoutHsConfiguration(dao, dataType);
            // A null result means that type has nothing to update, so it moves on to the next
            // class.
            if (dataWithoutHsConfiguration == null) {
                continue;
            }

            for (HsReportBaseData baseData : dataWithoutHsConfiguration) {
                // Every updated row shares the same configuration object fetched once at the
                // start.
                baseData.hsReportConfiguration = hsReportConfigurationData;
                dataDao.createOrUpdate(baseData);
            }
        }
        Timber.d("Updated HS configuration in EchoLocate LTE data");
    }

    /**
     * Same procedure as the 5G variant, but over DATA_METRICS_CLASSES.
     */
    @SneakyThrows
    public void addHSConfigurationToDataMetricsData(IDaoContainer dao, Long timeStamp) {
        HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(dao, timeStamp);
        Dao<HsReportBaseData, String> dataDao;
        List<HsReportBaseData> dataWithoutHsConfiguration;
        DataType dataType;
        for (Class<? extends HsReportBaseData> c : DATA_METRICS_CLASSES) {
            dataType = DataType.of(c);

            dataDao = (Dao<HsReportBaseData, String>) dao.getDao(dataType);
            dataWithoutHsConfiguration = hsReportDatabaseUtils.getAllDataWithoutHsConfiguration(dao, dataType);
            if (dataWithoutHsConfiguration == null) {
                continue;
            }

            for (HsReportBaseData baseData : dataWithoutHsConfiguration) {
                baseData.hsReportConfiguration = hsReportConfigurationData;
                dataDao.createOrUpdate(baseData);
            }
        }
        Timber.d("Updated HS configuration in EchoLocate LTE data");

    }

    /**
     * Does the same for CellInfoData and then WifiScanResultsData, each with its own typed DAO;
     * the results of the lookup are iterated directly.
     */
    @SneakyThrows
    public void addHSConfigurationToScanData (IDaoContainer dao, Long timestamp) {
        HsReportConfigurationData hsReportConfigurationData =
                hsReportDatabaseUtils.getCurrentReportConfigData(dao, timestamp);

        Dao<CellInfoData, String> cellInfoDataDao = dao
                .<CellInfoData, String>getDao(DataType.of(CellInfoData.class));
        List<CellInfoData> cellInfoDataWithoutHsConfiguration = hsReportDatabaseUtils
                .getAllDataWithoutHsConfiguration(dao, DataType.of(CellInfoData.class));
        for (CellInfoData cellInfoData : cellInfoDataWithoutHsConfiguration) {
            cellInfoData.hsReportConfiguration = hsReportConfigurationData;
            cellInfoDataDao.createOrUpdate(cellInfoData);
        }

        Dao<WifiScanResultsData, String> wifiScanResultsDataDao = dao
                .<WifiScanResultsData, String>getDao(DataType.of(WifiScanResultsData.class));
        List<WifiScanResultsData> wifiScanResultsDataWithoutHsConfiguration =
                hsReportDatabaseUtils
            .getAllDataWithoutHsConfiguration(dao, DataType.of(WifiScanResultsData.class));
        for (WifiScanResultsData wifiScanResultsData : wifiScanResultsDataWithoutHsConfiguration) {
            wifiScanResultsData.hsReportConfiguration = hsReportConfigurationData;
            wifiScanResultsDataDao.createOrUpdate(wifiScanResultsData);
        }

        Timber.d("Updated HS configuration in EchoLocate scan data");
    }

    /**
     * Returns false for a null or empty list or an empty TAC; otherwise it checks for an exact
     * string match of the TAC in the list.
     */
    public boolean checkTacInList(List<String> tacList) {
        if (tacList == null || tacList.isEmpty()) {
            Timber.d("--TacList is Empty");
            return false;
        } else {
            String imei = getTac();
            if (imei.isEmpty()) {
                Timber.d("--Is imei is Empty");
                return false;
            } else {
                Timber.d("--imei matches to TAC list");
                return tacList.contains(imei);
            }
        }
    }

    /**
     * Reads the CallID extra, handing Constraints.throwIfNull a MissingExtrasException for that
     * extra if it is absent. It then closes the first session whose CallId column equals the id;
     * if no row matches, nothing is changed.
     */
    @SneakyThrows
    public void closeVoiceSession(IDaoContainer daoContainer, Intent intent, long timestamp) throws MissingExtrasException {
        // Look up the VoiceSession for the call id from the intent
        String callId = Constraints.throwIfNull(intent.getStringExtra("CallID"), new MissingExtrasException("CallID"));
        Dao<VoiceSession, Object> voiceSessionDao = 
                daoContainer.getDao(DataType.of(VoiceSession.class));
        VoiceSession voiceSession = voiceSessionDao.queryBuilder().
                where().
                eq("CallId", callId).
                queryForFirst();

        if (voiceSession != null) {
            closeVoiceSession(daoContainer, voiceSessionDao, voiceSession, timestamp);
        }
    }

    /**
     * The delay should be provided in seconds.
     * If location was captured less than 10 hours ago,
     * return "time since the location was retrieved" value.
     * If location is older than 10 hours => return UNKNOWN value
     *
     * @param timestamp current timestamp
     * @param location location whose age is measured
     * @return time since the location was retrieved
     */
    public long getLocationDelay(long timestamp, @NonNull Location location) {
        // Integer division truncates toward zero, so for example 600999 ms becomes 600 s, and a
        // location newer than the timestamp gives a negative delay.
        long locationDelayMillis = timestamp - location.getTime();
        long locationDelay = locationDelayMillis / 1000;

        Timber.d("Location delay in millis: " + locationDelayMillis + " and in seconds: " +locationDelay);
        // The absolute value means a location more than 10 hours in the future also yields the
        // sentinel; for example, a delay of 40000 s returns 99999.
        if (Math.abs(locationDelay) > LOCATION_DELAY_BOUNDARY_CONDITION_SECONDS) {
            Timber.d("Location is older than " + String.valueOf(LOCATION_DELAY_BOUNDARY_CONDITION_SECONDS)
                    + " seconds. " + UNKNOWN_LOCATION_DELAY_SECONDS + " will be returned");
            return UNKNOWN_LOCATION_DELAY_SECONDS;
        }
        return locationDelay;
    }

    /**
     * Closes every session that is not ended and whose timestamp is more than 86,400,000 ms before
     * timeStamp, stamping each with the configuration current at timeStamp.
     */
    public void markAll24hVoiceSessionsAsEnded(IDaoContainer daoContainer, long timeStamp) throws SQLException {
        Dao<VoiceSession, Object> voiceSessionDao = 
                daoContainer.getDao(DataType.of(VoiceSession.class));
        QueryBuilder<VoiceSession, Object> qb = voiceSessionDao.queryBuilder();
        Where<VoiceSession, Object> where = qb.where();
        where.
                lt("timestamp", timeStamp - TimeUnit.DAYS.toMillis(1)).
                and().
                eq("ended", false);
        PreparedQuery<VoiceSession> query = qb.prepare();

        // Rows are streamed from a database iterator, which the finally block closes even when an
        // update throws.
        CloseableIterator<VoiceSession> iterator = voiceSessionDao.iterator(query);
        try {
            while (iterator.hasNext()) {
                VoiceSession voiceSession = iterator.next();
                closeVoiceSession(daoContainer, voiceSessionDao, voiceSession, timeStamp);
            }
        } finally {
            if (iterator != null) {
                iterator.closeQuietly();
            }
        }
    }

    /**
     * Schedules an exact one-shot broadcast of intent at time milliseconds from now on the
     * elapsed-realtime clock, waking the device even when it is idle. The returned PendingIntent
     * lets the caller cancel the alarm.
     */
    public PendingIntent scheduleEchoLocateTimeout(Context context, Intent intent, long time) {
        // Setup the pending intent to fire
        int random = new Random().nextInt();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                random,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Schedule the timeout to fire
        alarmManagerInstance.setExactAndAllowWhenIdle(
                context,
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + time,
                pendingIntent);
        return pendingIntent;
    }

    /**
     * Uses update rather than createOrUpdate, so the session must already exist as a row; the
     * configuration current at timeStamp is attached before the session is marked ended.
     */
    @SneakyThrows
    private void closeVoiceSession(IDaoContainer daoContainer, Dao<VoiceSession, Object> voiceSessionDao, VoiceSession voiceSession, long timeStamp) {
        HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeStamp);
        voiceSession.hsReportConfiguration = hsReportConfigurationData;


        voiceSession.setEnded(true);
        Timber.i("Close Voice Session: " + voiceSession.getCallId());

        voiceSessionDao.update(voiceSession);
    }


}
