/*
 * Turns one split uplink carrier record into an UplinkCarrierInfoData stamped with the caller's
 * timestamp. The constructor has the injection component fill dataMetricsUtils, and every field is
 * parsed through it, so conversion works only on instances built through that constructor.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkCarrierInfoData;

import java.util.List;

import javax.inject.Inject;

public class UplinkCarrierInfoConverter extends BaseDataMetricsConverter<UplinkCarrierInfoData> {

    private static final String DATA_NAME = "UplinkCarrierInfo";
    /**
     * Covers positions 0 to 8: the converter reads indices 1 through 8, and index 0 is never read.
     */
    private static final int SOURCE_SIZE = 9;

    @Inject
    public DataMetricsUtils dataMetricsUtils;


    public UplinkCarrierInfoConverter() {
        Injection.instance().getComponent().inject(this);
    }

    @NonNull
    @Override
    public UplinkCarrierInfoData convertAfterValidation(List<String> sourceDataList, long timestamp) {
        // The timestamp comes from the caller and goes to the data object's constructor, not from
        // any list entry.
        UplinkCarrierInfoData data = new UplinkCarrierInfoData(timestamp);
        // Each of the eight values is parsed as an int through dataMetricsUtils, and DATA_NAME is
        // passed with every call.
        data.setNetworkType(dataMetricsUtils.parseInt(sourceDataList.get(1), DATA_NAME));
        data.setAggregatedChannels(dataMetricsUtils.parseInt(sourceDataList.get(2), DATA_NAME));

        // Indices 3 to 5 are the primary triple and 6 to 8 repeat it in the same order for the
        // second carrier, so any shift in source layout moves all six setters.
        data.setEarfcnPrimary(dataMetricsUtils.parseInt(sourceDataList.get(3), DATA_NAME));
        data.setBandwidthPrimary(dataMetricsUtils.parseInt(sourceDataList.get(4), DATA_NAME));
        data.setBandNumberPrimary(dataMetricsUtils.parseInt(sourceDataList.get(5), DATA_NAME));

        data.setEarfcnSecond(dataMetricsUtils.parseInt(sourceDataList.get(6), DATA_NAME));
        data.setBandwidthSecond(dataMetricsUtils.parseInt(sourceDataList.get(7), DATA_NAME));
        data.setBandNumberSecond(dataMetricsUtils.parseInt(sourceDataList.get(8), DATA_NAME));

        return data;
    }

    @Override
    public int getExpectedSourceSize() {
        return SOURCE_SIZE;
    }
}
