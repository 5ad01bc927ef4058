/*
 * Converts one SignalConditionData record into the signal-condition entry of the LTE data-metrics
 * report. Primary-cell measurements (RSRP, RSRQ, RSSI, SINR, RACH power, uplink headroom) become
 * Long fields through toLongObjectOrNull. The network type and secondary-cell readings go into
 * string extended items. As in the settings extractor, the record's LTE id and API version choose
 * between a full and a reduced extended list, and injected utils format the timestamp.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.SignalConditionData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsExtendedItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsSignalConditionEntryData;

import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

/**
 * {@link BaseEchoLocateLteExtractor} for {@link SignalConditionData}
 * <p/>
 */
public class SignalConditionExtractor
        extends BaseEchoLocateLteExtractor<SignalConditionData, DataMetricsSignalConditionEntryData> {

    /**
     * Type tag shared by every extended item built below.
     */
    private static final Long TYPE = 1L;

    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    /**
     * Fills echoLocateLteExtractorUtils, which translateDataToEntryData needs to format the
     * timestamp.
     */
    public SignalConditionExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DataType<SignalConditionData> getDataType() {
        return DataType.of(SignalConditionData.class);
    }

    @Override
    @NonNull
    public DataMetricsSignalConditionEntryData translateDataToEntryData(@NonNull SignalConditionData input) {
        DataMetricsSignalConditionEntryData data = new DataMetricsSignalConditionEntryData();
        data.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(input.getDataMetricsTimestamp()));
        // Unlike the extended values, these primary-cell fields stay numeric in the entry rather
        // than being turned into strings.
        data.setRSRP(Utils.NumberUtils.toLongObjectOrNull(input.getRsrp()));
        data.setRSRQ(Utils.NumberUtils.toLongObjectOrNull(input.getRsrq()));
        data.setRSSI(Utils.NumberUtils.toLongObjectOrNull(input.getRssi()));
        data.setSINR(Utils.NumberUtils.toLongObjectOrNull(input.getSinr()));
        data.setRACHPower(Utils.NumberUtils.toLongObjectOrNull(input.getRachPower()));
        data.setLTEULHeadroom(Utils.NumberUtils.toLongObjectOrNull(input.getLteUlHeadroom()));

        // Known API versions report the secondary cell values as additional extended items
        if (input.getEchoLocateLteId() != null
                && DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION != input.getEchoLocateLteId().getApiVersion()) {
            // Nine items, indexed first to ninth: network type, then RSRP, RSRQ, SINR and RSSI for
            // the first secondary cell, then the same four for the second secondary cell. The
            // per-cell order puts SINR before RSSI, unlike the scalar setters above.
            data.setExtended(Arrays.asList(
                    new DataMetricsExtendedItem(TYPE, INDEX_FIRST, String.valueOf(input.getNetworkType()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_SECOND, String.valueOf(input.getRsrpSCell()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_THIRD, String.valueOf(input.getRsrqSCell()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_FOURTH, String.valueOf(input.getSinrSCell()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_FIFTH, String.valueOf(input.getRssiSCell()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_SIXTH, String.valueOf(input.getRsrpSCell2()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_SEVENTH, String.valueOf(input.getRsrqSCell2()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_EIGHTH, String.valueOf(input.getSinrSCell2()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_NINTH, String.valueOf(input.getRssiSCell2()), null)));
        } else {
            // Reached when the LTE id is null or its API version is UNKNOWN_VERSION. Only the
            // network type is reported, at the first index, so all secondary-cell values are
            // dropped.
            data.setExtended(Collections.singletonList(
                    new DataMetricsExtendedItem(TYPE, INDEX_FIRST, String.valueOf(input.getNetworkType()), null)));
        }

        return data;
    }
}
