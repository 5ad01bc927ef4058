/*
 * Converts a split uplink RF configuration record into UplinkRfConfigurationData, choosing the
 * layout from the apiVersion value held by its base class. Under UNKNOWN_VERSION a record has 14
 * entries with modulation, TBS, MCS, RI, CQI and PMI for a primary and a second carrier. Under
 * VERSION_1 and VERSION_3 it has 4 entries: network type and two modulation schemes.
 * getExpectedSourceSize and convertAfterValidation switch on the same value, so a new version has
 * to be added to both switches. dataMetricsUtils is filled by the constructor's injection before
 * any parsing happens.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkRfConfigurationData;

import java.util.List;

import javax.inject.Inject;

public class UplinkRfConfigurationConverter extends BaseDataMetricsConverter<UplinkRfConfigurationData> {

    private static final String DATA_NAME = "UplinkRfConfiguration";
    private static final int SOURCE_SIZE_VERSION_1 = 4;
    /**
     * Both known versions share one 4-entry layout, positions 0 to 3, with position 0 unread.
     */
    private static final int SOURCE_SIZE_VERSION_3 = 4;
    /**
     * Covers positions 0 to 13, which convertUnknownVersion reads from index 1 onward.
     */
    private static final int SOURCE_SIZE_VERSION_NA = 14;

    @Inject
    public DataMetricsUtils dataMetricsUtils;

    public UplinkRfConfigurationConverter() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public int getExpectedSourceSize() {
        switch (apiVersion) {
            case UNKNOWN_VERSION:
                return SOURCE_SIZE_VERSION_NA;
            case VERSION_1:
                return  SOURCE_SIZE_VERSION_1;
            case VERSION_3:
                return  SOURCE_SIZE_VERSION_3;
            // Any other apiVersion value gets -1, a size no list can have.
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public UplinkRfConfigurationData convertAfterValidation(List<String> sourceDataList, long timestamp) {
        switch (apiVersion) {
            case UNKNOWN_VERSION:
                return convertUnknownVersion(sourceDataList, timestamp);
            case VERSION_1:
            case VERSION_3:
                return convertKnownVersions(sourceDataList, timestamp);
            // For any other version no entries are read, and only the timestamp is set on the
            // returned object.
            default:
                return new UplinkRfConfigurationData(timestamp);
        }
    }

    /**
     * Reads positions 1 to 3; only the network type is parsed, and both modulation schemes are
     * kept as raw strings.
     */
    private UplinkRfConfigurationData convertKnownVersions(List<String> sourceDataList, long timestamp) {
        UplinkRfConfigurationData data = new UplinkRfConfigurationData(timestamp);
        data.setNetworkType(dataMetricsUtils.parseInt(sourceDataList.get(1), DATA_NAME));

        data.setModulationSchemePrimary(sourceDataList.get(2));
        data.setModulationSchemeSecond(sourceDataList.get(3));

        return data;
    }

    /**
     * Primary fields sit at positions 2 to 7 and the second carrier's at 8 to 13 in the same
     * order. Modulation scheme and PMI stay strings, and the other four are parsed as ints.
     */
    private UplinkRfConfigurationData convertUnknownVersion(List<String> sourceDataList, long timestamp) {
        UplinkRfConfigurationData data = new UplinkRfConfigurationData(timestamp);
        data.setNetworkType(dataMetricsUtils.parseInt(sourceDataList.get(1), DATA_NAME));

        data.setModulationSchemePrimary(sourceDataList.get(2));
        data.setTbsPrimary(dataMetricsUtils.parseInt(sourceDataList.get(3), DATA_NAME));
        data.setMcsPrimary(dataMetricsUtils.parseInt(sourceDataList.get(4), DATA_NAME));
        data.setRiPrimary(dataMetricsUtils.parseInt(sourceDataList.get(5), DATA_NAME));
        data.setCqiPrimary(dataMetricsUtils.parseInt(sourceDataList.get(6), DATA_NAME));
        data.setPmiPrimary(sourceDataList.get(7));

        data.setModulationSchemeSecond(sourceDataList.get(8));
        data.setTbsSecond(dataMetricsUtils.parseInt(sourceDataList.get(9), DATA_NAME));
        data.setMcsSecond(dataMetricsUtils.parseInt(sourceDataList.get(10), DATA_NAME));
        data.setRiSecond(dataMetricsUtils.parseInt(sourceDataList.get(11), DATA_NAME));
        data.setCqiSecond(dataMetricsUtils.parseInt(sourceDataList.get(12), DATA_NAME));
        data.setPmiSecond(sourceDataList.get(13));

        return data;
    }

}
