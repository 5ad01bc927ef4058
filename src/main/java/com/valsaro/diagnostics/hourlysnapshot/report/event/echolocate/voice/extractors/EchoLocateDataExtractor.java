/*
 * Base for converters that load the stored voice intents of one data type for a voice session and
 * turn each one into an hourly snapshot entry. extract asks the DAO for every intent of that type
 * linked to the session and passes each one to the subclass's translateVoiceIntentToData. An
 * intent whose translation throws IllegalArgumentException is skipped and counted in
 * discardedIntents. Subclasses call getVoiceCallCommonData to build the shared event info from the
 * intent's common voice data, timestamp and sequence. The discard count keeps growing across every
 * extract call on the same instance and is never reset.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.echolocate.voice.data.BaseVoiceIntent;
import com.valsaro.diagnostics.echolocate.voice.data.CommonVoiceData;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceSession;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Creates and translates EchoLocate's VoiceIntent to the hourly snapshot data type
 *
 * @param <T> hourly snapshot type of the data
 * @param <E> EchoLocate's type of the data
 */
public abstract class EchoLocateDataExtractor<T, E extends BaseVoiceIntent> {
    /**
     * Static, so one formatter is shared by every instance of every subclass.
     */
    private final static TMobileDateFormatWithMilliseconds dateFormat = new TMobileDateFormatWithMilliseconds();

    /**
     * The altitude is added to the signal list only when exactly two entries, rssi and rscp, are
     * present at that point.
     */
    private final static int EXPECTED_SIZE_FOR_ALTITUDE = 2;
    /**
     * The location delay is added only when the list then holds six entries: rssi, rscp, altitude,
     * rspr, rsrq and sinr.
     */
    private final static int EXPECTED_NETWORK_STATE_SIGNAL_SIZE = 6;

    private final DataType<E> dataType;
    private final IDaoContainer daoContainer;

    /**
     * Incremented once for each intent whose translation threw IllegalArgumentException.
     */
    private int discardedIntents = 0;

    public EchoLocateDataExtractor(DataType<E> dataType, IDaoContainer daoContainer) {
        this.dataType = dataType;
        this.daoContainer = daoContainer;
    }

    /**
     * @param voiceSession the VoiceSession instance to extract data from
     * @return the data type created from the given VoiceSession instance and the generated voice intent instances
     */
    public List<T> extract(VoiceSession voiceSession) {
        List<T> data = new ArrayList<>();
        try {
            // Loads every stored intent of this extractor's type whose voiceSessionId column
            // matches the given session.
            List<E> voiceIntents = daoContainer.getDao(dataType)
                    .queryForEq("voiceSessionId", voiceSession);

            for (E voiceIntent : voiceIntents) {
                try {
                    T extract = translateVoiceIntentToData(voiceIntent);
                    data.add(extract);
                } catch (IllegalArgumentException ex) {
                    Timber.e(ex, "Discarding event");
                    discardedIntents += 1;
                }
            }

        } catch (SQLException e) {
            // If the query fails, the error is logged and the empty list is returned;
            // discardedIntents is not changed.
            Timber.e(e, "Couldn't query Voice Intents for VoiceSession with callId: "
                    + voiceSession.getCallId());
        }

        return data;
    }

    /**
     * @return the number of discarded voice intents
     */
    public int getDiscardedIntents() {
        return discardedIntents;
    }

    /**
     * Callers: {@link EchoLocateDataExtractor#translateVoiceIntentToData}
     *
     * @param voiceIntent the voiceIntent instance to extract data from
     * @return the VoiceCallCommonData retrieved from the commonVoiceData property
     */
    public VoiceCallCommonData getVoiceCallCommonData(E voiceIntent) {

        // The intent must carry common voice data. A null here throws NullPointerException, which
        // extract does not catch.
        CommonVoiceData commonVoiceData = voiceIntent.getCommonVoiceData();
        VoiceCallCommonData commonData = new VoiceCallCommonData();

        String networkStateType = commonVoiceData.getNetworkStateType();
        if (networkStateType != null) {
            try {
                // If setNetworkStateType rejects the upper-cased text with
                // IllegalArgumentException, the error is logged and the type stays unset, so the
                // intent is still kept rather than discarded.
                commonData.setNetworkStateType(networkStateType.toUpperCase());
            } catch (IllegalArgumentException ex) {
                Timber.e(ex, "Leaving message origin null as the field is not required");
            }
        }

        String networkStateBand = commonVoiceData.getNetworkStateBand();
        if (networkStateBand != null) {
            commonData.setAccessNetworkStateBand(networkStateBand);
        }

        // The signal list is positional. With all five readings present it becomes [rssi, rscp,
        // altitude, rspr, rsrq, sinr, delay], seven entries, and a missing altitude or delay is
        // written as the string "null". If rscp is null, the size at the first check is 1, so
        // altitude is skipped. The list then reaches at most 4 entries, so delay is skipped too.
        // Delay therefore appears only when all five readings exist.
        List<String> newNetworkState = new ArrayList<>();
        String value = commonVoiceData.getRssi();
        if (value != null) {
            newNetworkState.add(value);
        }
        value = commonVoiceData.getRscp();
        if (value != null) {
            newNetworkState.add(value);
        }

        if (newNetworkState.size() == EXPECTED_SIZE_FOR_ALTITUDE) {
            value = commonVoiceData.getLocationAltitude() != null ? String.valueOf
                    (commonVoiceData.getLocationAltitude()) : "null";
            newNetworkState.add(value);
        }

        value = commonVoiceData.getRspr();
        if (value != null) {
            newNetworkState.add(value);
        }
        value = commonVoiceData.getRsrq();
        if (value != null) {
            newNetworkState.add(value);
        }
        value = commonVoiceData.getSinr();
        if (value != null) {
            newNetworkState.add(value);
        }

        if (newNetworkState.size() == EXPECTED_NETWORK_STATE_SIGNAL_SIZE) {
            value = commonVoiceData.getLocationDelay() != null ? String.valueOf(commonVoiceData.getLocationDelay
                    ()) : "null";
            newNetworkState.add(value);
        }
        commonData.setAccessNetworkStateSignal(newNetworkState);

        commonData.setLocationLat(commonVoiceData.getLocationLat());
        commonData.setLocationLong(commonVoiceData.getLocationLong());
        commonData.setLocationPrecision(commonVoiceData.getLocationAccuracy());
        commonData.setCellId(String.valueOf(commonVoiceData.getCellId()));
        commonData.setLocationId(String.valueOf(commonVoiceData.getLocationId()));
        // The stored timestamp is treated as epoch milliseconds by the Date(long) constructor, and
        // the sequence is widened to double for the report.
        commonData.setTimestamp(dateFormat.format(new Date(voiceIntent.getTimestamp())));
        commonData.setSequence((double) voiceIntent.getSequence());
        return commonData;
    }


    /**
     * Used to transform a voiceIntent into data to add to the Hourly Snapshot event
     *
     * @param intent to transform
     * @return data type added to the Hourly Snapshot event
     */
    public abstract T translateVoiceIntentToData(E intent);
}
