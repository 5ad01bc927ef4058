/*
 * Shared pipeline for echo-locate voice intents: execute asks the subclass to turn the intent's
 * extras into an entity, then finds or creates the VoiceSession for the intent's CallID. It
 * numbers the entity within that session, attaches radio and location readings, stores the session
 * and then the entity, and may ask for a fresh location. The intent's own oemIntentTimestamp, when
 * it parses, replaces the receive time for the entity and for any new session. Subclasses supply
 * only getVoiceIntent and a DataType naming their table.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.MissingExtrasException;
import com.valsaro.diagnostics.echolocate.location.LocationRefreshTrigger;
import com.valsaro.diagnostics.echolocate.voice.data.BaseVoiceIntent;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceSession;
import com.valsaro.diagnostics.frameworks.data.CallInfoData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public abstract class EchoLocateVoiceIntentHandler<T extends BaseVoiceIntent> extends EchoLocateIntentHandler {

    /**
     * Extra carrying the sender's own timestamp; each read falls back to the receive time passed
     * to execute.
     */
    public static final String TIMESTAMP = "oemIntentTimestamp";
    public static final String VOICE_SESSION_CALL_ID = "CallID";
    public static final String CALL_NUMBER = "CallNumber";
    public static final String VOICE_ACCESS_NETWORK_STATE_TYPE = "VoiceAccessNetworkStateType";
    public static final String VOICE_ACCESS_NETWORK_STATE_BAND = "VoiceAccessNetworkStateBand";
    public static final String VOICE_ACCESS_NETWORK_STATE_SIGNAL = "VoiceAccessNetworkStateSignal";
    public static final String ECHO = "[ECHO]";
    /**
     * Number of semicolon-separated fields the signal extra must have; field 0 is not stored and
     * fields 1 to 7 map to the seven signal setters.
     */
    public static final int NETWORK_STATE_SIGNAL_VALUES = 8;
    /**
     * MNC values shorter than MNC_LENGTH are left-padded with this string until they reach that
     * width.
     */
    private static final String MNC_PREFIX = "0";
    private static final int MNC_LENGTH = 3;
    public IDaoContainer daoContainer;
    public DataType<T> dataType;

    public EchoLocateVoiceIntentHandler(IDaoContainer daoContainer, DataType<T> dataType) {
        this.daoContainer = daoContainer;
        this.dataType = dataType;
    }

    /**
     * Builds the subclass entity from the intent's extras; the timestamp is already resolved from
     * the TIMESTAMP extra or the receive time.
     */
    public abstract T getVoiceIntent(Intent intent, long timestamp);

    /**
     * Left-pads with zeros up to three characters, so "26" becomes "026" and "1" becomes "001";
     * strings of three or more characters come back unchanged.
     */
    private String prependMncValue(String mnc) {
        StringBuilder builder = new StringBuilder(mnc);
        while (builder.length() < MNC_LENGTH) {
            builder.insert(0, MNC_PREFIX);
        }
        return builder.toString();
    }

    /**
     * Builds the per-intent snapshot of access network, signal, cell and location data; any field
     * whose source is absent stays unset.
     */
    private CommonVoiceData getCommonVoiceData(Context context, Intent voiceIntent, long timestamp) {
        CommonVoiceData commonVoiceData = new CommonVoiceData(
                Utils.NumberUtils.toLong(
                        voiceIntent.getStringExtra(TIMESTAMP),
                        timestamp));
        commonVoiceData.setNetworkStateType(voiceIntent.getStringExtra(VOICE_ACCESS_NETWORK_STATE_TYPE));
        commonVoiceData.setNetworkStateBand(voiceIntent.getStringExtra(VOICE_ACCESS_NETWORK_STATE_BAND));

        String signals = voiceIntent.getStringExtra(VOICE_ACCESS_NETWORK_STATE_SIGNAL);
        if (signals != null) {
            // For example "x;-75;-80;-6;-95;-10;12;20" splits into eight fields, giving RSSI -75
            // through SNR 20. Any other count, including a string whose trailing empty fields are
            // dropped by split, leaves all seven signal values unset.
            String[] signalValues = signals.split(";");
            if (signalValues.length == NETWORK_STATE_SIGNAL_VALUES) {
                commonVoiceData.setRssi(signalValues[1]);
                commonVoiceData.setRscp(signalValues[2]);
                commonVoiceData.setEcio(signalValues[3]);
                commonVoiceData.setRspr(signalValues[4]);
                commonVoiceData.setRsrq(signalValues[5]);
                commonVoiceData.setSinr(signalValues[6]);
                commonVoiceData.setSnr(signalValues[7]);
            }
        }

        CallInfoData networkInfoData = networkUtils.getNetworkInfoData();
        if (networkInfoData != null) {
            commonVoiceData.setCellId(networkInfoData.getCellId());
            commonVoiceData.setLocationId(networkInfoData.getLac());
        }

        // Location comes from the shared location manager; when none is known, every location
        // field stays unset.
        Location lastKnownLocation = Injection.create(context).getComponent().sharedLocationManager().getLocation();
        if (lastKnownLocation != null) {
            commonVoiceData.setLocationLat(lastKnownLocation.getLatitude());
            commonVoiceData.setLocationLong(lastKnownLocation.getLongitude());
            commonVoiceData.setLocationAccuracy((double) lastKnownLocation.getAccuracy());
            // The delay is measured from the receive time passed in, not from the intent's own
            // timestamp.
            commonVoiceData.setLocationDelay(new EchoLocateUtils().getLocationDelay(timestamp, lastKnownLocation));
            // Altitude stays null when the fix has none, so a missing altitude is not stored as
            // zero.
            commonVoiceData.setLocationAltitude(lastKnownLocation.hasAltitude() ? (float) lastKnownLocation.getAltitude() : null);
        }

        return commonVoiceData;
    }

    /**
     * Returns the session for the intent's CallID, creating an unsaved one when no row matches;
     * execute is what stores it.
     */
    private VoiceSession getVoiceSession(Context context, Intent voiceIntent, long timestamp) throws SQLException {
        VoiceSession voiceSession;

        // CallID and CallNumber are both required; a missing one is reported with
        // MissingExtrasException, and execute then stores nothing.
        String callId = Constraints.throwIfNull(
                voiceIntent.getStringExtra(VOICE_SESSION_CALL_ID),
                new MissingExtrasException(VOICE_SESSION_CALL_ID));
        String callNumber = Constraints.throwIfNull(
                voiceIntent.getStringExtra(CALL_NUMBER),
                new MissingExtrasException(CALL_NUMBER));

        Dao<VoiceSession, Long> dao = daoContainer.getDao(DataType.of(VoiceSession.class));

        List<VoiceSession> voiceSessions = dao.queryBuilder()
                .where().eq((VoiceSession.CALL_ID_COLUMN_NAME), callId)
                .query();

        if (voiceSessions.isEmpty()) {
            Timber.d("%s New callId: " + callId + " reported", ECHO);
            voiceSession = new VoiceSession(
                    Utils.NumberUtils.toLong(
                            voiceIntent.getStringExtra(TIMESTAMP),
                            timestamp));
            voiceSession.setCallId(callId);
            voiceSession.setCallNumber(callNumber);

            voiceSession.setMake(Build.MANUFACTURER);
            voiceSession.setModel(Build.MODEL);

            // The software version is read through the injected utility, which is initialised here
            // with a default configuration before its storage is read.
            CommonConfiguration configuration = new CommonConfiguration.ConfigurationBuilder().build();
            SoftwareVersionUtil softwareVersionUtil = Injection.create(context).getComponent().softwareVersionUtil();
            softwareVersionUtil.initialize(SystemTimeProvider.instance, configuration);
            voiceSession.setSoftwareVersion(softwareVersionUtil.getStorage().getSoftwareVersionString());

            CallInfoData networkInfoData = networkUtils.getNetworkInfoData();
            if (networkInfoData != null) {
                voiceSession.setMcc(networkInfoData.getMcc());
                voiceSession.setMnc(prependMncValue(networkInfoData.getMnc()));
            }
        } else if (voiceSessions.size() == 1) {
            voiceSession = voiceSessions.get(0);
            Timber.d("%s Found existing Voice Session id: %s", ECHO, callId);
        } else {
            throw new IllegalStateException("More than one voice session with the same ID");
        }

        return voiceSession;
    }

    /**
     * Entry point for each intent. The order matters: the sequence count must be taken before the
     * new row is stored, and the session must be saved before the intent that refers to it.
     */
    public void execute(Context context, Intent voiceIntent, long timestamp) throws SQLException {
        T newVoiceIntent = getVoiceIntent(
                voiceIntent,
                Utils.NumberUtils.toLong(
                        voiceIntent.getStringExtra(TIMESTAMP),
                        timestamp));

        Dao<T, Long> dao = daoContainer.getDao(dataType);
        VoiceSession voiceSession = getVoiceSession(context, voiceIntent, timestamp);
        // Counts rows of this same entity type already linked to the session, which gives a
        // zero-based sequence per type: with two earlier rows, the new one gets 2.
        int collectedIntentCount = (int) dao.queryBuilder()
                .where().eq("voiceSessionId", voiceSession)
                .countOf();

        Timber.i("New Echo Locate intent. CallId: " + voiceSession.getCallId()
                + ", sequence: " + collectedIntentCount
                + ", Action: " + voiceIntent.getAction()
                + ", timestamp: " + newVoiceIntent.getTimestamp());

        newVoiceIntent.setSequence(collectedIntentCount);
        newVoiceIntent.setVoiceSession(voiceSession);

        CommonVoiceData commonVoiceData = getCommonVoiceData(context, voiceIntent, timestamp);
        newVoiceIntent.setCommonVoiceData(commonVoiceData);

        printEchoLocateLog(commonVoiceData, EchoLocateLogType.DEFAULT);

        // Saving the session first means a newly created one is in its table before the intent row
        // that references it is written; for an existing session this rewrites the same row.
        daoContainer.getDao(DataType.of(VoiceSession.class)).createOrUpdate(voiceSession);

        dao.createOrUpdate(newVoiceIntent);

        Timber.d(ECHO + " Improve location and store intent");

        updateLocation(newVoiceIntent, voiceIntent);
    }

    @VisibleForTesting
    public static void printEchoLocateLog(@NonNull CommonVoiceData commonVoiceData, @NonNull EchoLocateLogType debugType) {
        Double lat = commonVoiceData.getLocationLat();
        lat = (lat == null) ? 0.0 : lat;
        Double lon = commonVoiceData.getLocationLong();
        lon = (lon == null) ? 0.0 : lon;
        Double locationAccuracy = commonVoiceData.getLocationAccuracy();
        locationAccuracy = (locationAccuracy == null) ? 0.0 : locationAccuracy;
        printEchoLocateLog(lat, lon, locationAccuracy, "commonVoiceData", debugType);
    }

    /**
     * Asks for a location refresh only for entities that implement LocationRefreshTrigger and
     * report that one is needed, passing the intent action along; execute calls it after the
     * entity has been stored.
     */
    private void updateLocation(T baseVoiceIntent, Intent voiceIntent) {
        if (baseVoiceIntent instanceof LocationRefreshTrigger
                && ((LocationRefreshTrigger) baseVoiceIntent).isRefreshLocationNeeded()) {
            Timber.d("echo-locate" + "Location update for " + ((LocationRefreshTrigger) baseVoiceIntent).getCause());
            super.updateLocation(baseVoiceIntent, voiceIntent.getAction());
        }
    }

    @Override
    public EchoLocateModule.Type getEchoLocateType() {
        return EchoLocateModule.Type.VOICE;
    }
}
