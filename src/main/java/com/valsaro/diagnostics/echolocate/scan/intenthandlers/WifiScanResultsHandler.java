/*
 * Reads the latest Wi-Fi scan results from the platform WifiManager, keeps the strongest access
 * points and stores one WifiScanResultsData row per access point. handleResult first passes the
 * event time to the parent handler and logs whether the event carried its results flag. It then
 * sorts the results by signal level, trims the list and pulls the BSS load and channel mode text
 * out of each result's string form. Finally it fills a data object, logs it through formatMessage
 * and writes it through the DAO container. formatMessage appends the inherited locationString, and
 * the MessageTag enum supplies each quoted key.
 */
package com.valsaro.diagnostics.echolocate.scan.intenthandlers;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WifiScanResultsHandler extends EchoLocateScanIntentHandler {

    /**
     * Used only to obtain the WifiManager in handleResult.
     */
    private Context mContext;

    private static final String WIFI_PREFIX = "[wifi_net_condition]";

    //NARROW SCOPE OF SCAN RESULT LENGTH
    private static final String BSSLOAD_ELEMENT = "BSSLoadElement:";
    private static final String CHANNEL_MODE = "ChannelMode:";
    /**
     * Size above which handleResult trims the sorted results list.
     */
    private static final int MAX_WIFI_RESULT_LENGTH = 100;
    /**
     * Stored as the passport flag: 1 when the result reports a Passpoint network, 0 otherwise;
     * left unset on devices below API 23.
     */
    private static final Integer PASSPORT_NETWORK = Integer.valueOf(1);
    private static final Integer NOT_PASSPORT_NETWORK = Integer.valueOf(0);
    private static final String DATA_SEPARATING_COMMA = ",";

    public WifiScanResultsHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Builds a single-line JSON-like log string: the prefix, then each tag with its value
     * separated by commas. Text fields are quoted, missing optional numbers are written as the
     * bare word null, and the location text and a brace close it.
     */
    private String formatMessage(WifiScanResultsData data, ScanResult result){
        StringBuilder formattedMessage = new StringBuilder();
        formattedMessage.append(WIFI_PREFIX);
        formattedMessage.append("{");
        formattedMessage.append(MessageTag.BSSID.getTag()).append(StringUtils.closeInQuotes(data.getBssid())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.SSID.getTag()).append(StringUtils.closeInQuotes(data.getSsid())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.FREQUENCY.getTag()).append(data.getFrequency()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.CHANNEL_WIDTH.getTag()).append(data.getChannelWidth() == null ? "null" : data.getChannelWidth()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.LEVEL.getTag()).append(data.getLevel()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.CENTER_FREQ_0.getTag()).append((data.getCenterFreq0() == null) ? "null" : data.getCenterFreq0()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.CENTER_FREQ_1.getTag()).append((data.getCenterFreq1() == null) ? "null" : data.getCenterFreq1()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.OPERATOR_FRIENDLY_NAME.getTag()).append(StringUtils.closeInQuotes(data.getOperatorFriendlyName())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.VENUE_NAME.getTag());
        // Venue name is read straight from the ScanResult because the data object has no field for
        // it; before API 23 the quoted word null is written instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            formattedMessage.append(StringUtils.closeInQuotes(TextUtils.isEmpty(result.venueName) ? "null" : result.venueName.toString())).append(DATA_SEPARATING_COMMA);
        } else {
            formattedMessage.append(StringUtils.closeInQuotes("null")).append(DATA_SEPARATING_COMMA);
        }
        formattedMessage.append(MessageTag.CAPABILITIES.getTag()).append(StringUtils.closeInQuotes(data.getCapabilities())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.CHANNEL_MODE.getTag()).append(StringUtils.closeInQuotes(data.getChannelMode())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.BSS_LOAD_ELEMENT.getTag()).append(StringUtils.closeInQuotes(data.getBssLoad())).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.TIMESTAMP.getTag()).append(data.getBeaconTimestamp()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(MessageTag.PASSPORT_NETWORK.getTag()).append(data.getPassportNetwork()).append(DATA_SEPARATING_COMMA);
        formattedMessage.append(locationString).append("}");
        return formattedMessage.toString();
    }

    public void handleResult(Event event, IDaoContainer daoContainer) {

        super.handleResult(event.getOccurrenceTime());

        // Bundle.getBoolean returns false for a missing key, so this branch runs exactly when the
        // resultsUpdated extra is absent; a present extra, true or false, logs success. Either way
        // processing continues with whatever results the manager holds.
        if (!event.getExtras().containsKey("resultsUpdated") && !event.getExtras().getBoolean("resultsUpdated")) {
            Timber.e("WIFI SCAN RESULTS DELIVERY FAILURE! SOMETHING'S WRONG");
        } else {
            Timber.d("WIFI SCAN RESULTS SUCCESSFULLY DELIVERED");
        }

        WifiManager manager = ManagerUtils.getWiFiManager(mContext);
        List<ScanResult> results = manager.getScanResults();
        //sort by highest rssi
        Timber.d("Delivered " + results.size() + " scan results");
        // Sorts strongest first: levels -40, -70, -55 become -40, -55, -70; equal levels keep
        // their relative order because Collections.sort is stable.
        Collections.sort(results, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult left, ScanResult right) {
                if (left.level > right.level) {
                    return -1;
                } else if (left.level < right.level) {
                    return 1;
                }
                return 0;
            }
        });

        // With more than 100 results, subList(0, 99) keeps indices 0 to 98, the 99 strongest; a
        // list of exactly 100 is kept whole. The sublist is a view over the sorted list.
        if (results.size() > MAX_WIFI_RESULT_LENGTH) {
            results = results.subList(0, MAX_WIFI_RESULT_LENGTH - 1);
        }

        for (ScanResult result : results) {
            String stationCount = "null";
            // 15 is the length of BSSLoadElement:, so the substring starts right after the marker
            // and is then cut at the next comma. For text ending in BSSLoadElement:abc, rest the
            // value is abc; without the marker the stored value stays the string null.
            if (result.toString().contains(BSSLOAD_ELEMENT)) {
                stationCount = result.toString().substring(result.toString().indexOf(BSSLOAD_ELEMENT) + 15);
                if (stationCount.contains(DATA_SEPARATING_COMMA)){
                    stationCount = stationCount.substring(0,stationCount.indexOf(DATA_SEPARATING_COMMA));
                }
            } else {
                Timber.d("Failed to obtain BSSLoadElement");
            }

            String channelMode = "null";
            if (result.toString().contains(CHANNEL_MODE)){
                // Same extraction with 12, the length of ChannelMode:; with no following comma,
                // everything to the end of the string is kept.
                channelMode = result.toString().substring(result.toString().indexOf(CHANNEL_MODE) + 12);
                if (channelMode.contains(DATA_SEPARATING_COMMA)){
                    channelMode = channelMode.substring(0,channelMode.indexOf(DATA_SEPARATING_COMMA));
                }
            }else {
                Timber.d("Failed to obtain ChannelMode");
            }

            // Row built from the current wall-clock time and the inherited measureDate.
            WifiScanResultsData data = new WifiScanResultsData(System.currentTimeMillis(), measureDate);
            // Channel width, center frequencies, operator name and Passpoint flag are read only on
            // API 23 and later; on older devices only the operator name is set, and formatMessage
            // prints null for the missing center frequencies and width.
            if (DeviceUtils.isMarshmallowDevice()){
                data.setChannelWidth(result.channelWidth);
                data.setCenterFreq0(result.centerFreq0);
                data.setCenterFreq1(result.centerFreq1);
                data.setOperatorFriendlyName(String.valueOf(TextUtils.isEmpty(result.operatorFriendlyName) ? "null" : result.operatorFriendlyName));
                data.setPassportNetwork(result.isPasspointNetwork() ? PASSPORT_NETWORK : NOT_PASSPORT_NETWORK);
            }else {
                Timber.d("Warning, device with API version<23. Following values won't be available: channelWidth, centerFreq0, centerFreq1, operatorFriendlyName, venueName, passportNetwork");
                data.setOperatorFriendlyName("null");
            }
            // An empty or null BSSID or SSID is stored as the string null.
            data.setBssid(String.valueOf(TextUtils.isEmpty(result.BSSID) ? "null" : result.BSSID));
            data.setSsid(String.valueOf(TextUtils.isEmpty(result.SSID) ? "null" : result.SSID));
            data.setFrequency(result.frequency);
            data.setLevel(result.level);
            data.setCapabilities(result.capabilities);
            data.setChannelMode(channelMode);
            data.setBssLoad(stationCount);
            // ScanResult.timestamp is in microseconds; 1,500,000 becomes 1500 ms, and any
            // remainder is truncated.
            data.setBeaconTimestamp(TimeUnit.MICROSECONDS.toMillis(result.timestamp));

            Timber.d(formatMessage(data,result));
            // A failed write is logged and the loop moves on, so one bad row does not stop the
            // remaining results from being saved.
            try{
                daoContainer.getDao(DataType.of(WifiScanResultsData.class)).createOrUpdate(data);
            }catch (SQLException e){
                Timber.e(e);
            }
        }
    }

    public enum MessageTag{
        BSSID("BSSID"),
        SSID("SSID"),
        FREQUENCY("frequency"),
        CHANNEL_WIDTH("channelWidth"),
        LEVEL("level"),
        CENTER_FREQ_0("centerFreq0"),
        CENTER_FREQ_1("centerFreq1"),
        OPERATOR_FRIENDLY_NAME("operatorFriendlyName"),
        VENUE_NAME("venueName"),
        CAPABILITIES("capabilities"),
        CHANNEL_MODE("channelMode"),
        BSS_LOAD_ELEMENT("BSSLoadElement"),
        TIMESTAMP("timestamp"),
        PASSPORT_NETWORK("PassportNetwork");

        private final String tag;

        MessageTag(String tag){
            this.tag = tag;
        }

        /**
         * Returns the tag passed through StringUtils.closeInQuotes and followed by a colon, ready
         * for the value to be appended.
         */
        public String getTag() {
            return StringUtils.closeInQuotes(tag) + ":";
        }
    }
}
