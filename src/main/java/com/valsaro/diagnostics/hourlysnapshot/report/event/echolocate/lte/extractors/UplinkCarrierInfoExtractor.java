/*
 * Translates one UplinkCarrierInfoData record into the uplink carrier-info entry of the LTE
 * data-metrics report. The injected utils format the timestamp, and every numeric field, including
 * the per-carrier values, is converted with toLongObjectOrNull. Like the location extractor, this
 * one sets no extended items, and it makes no API version check.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkCarrierInfoData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsCarrierInfoCaItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsUplinkCarrierInfoEntryData;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * {@link BaseEchoLocateLteExtractor} for {@link UplinkCarrierInfoData}
 * <p/>
 */
public class UplinkCarrierInfoExtractor
        extends BaseEchoLocateLteExtractor<UplinkCarrierInfoData, DataMetricsUplinkCarrierInfoEntryData> {

    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    /**
     * Injects echoLocateLteExtractorUtils, which translateDataToEntryData needs, so injection must
     * happen before any translation.
     */
    public UplinkCarrierInfoExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DataType<UplinkCarrierInfoData> getDataType() {
        return DataType.of(UplinkCarrierInfoData.class);
    }

    @Override
    @NonNull
    public DataMetricsUplinkCarrierInfoEntryData translateDataToEntryData(@NonNull UplinkCarrierInfoData input) {
        DataMetricsUplinkCarrierInfoEntryData data = new DataMetricsUplinkCarrierInfoEntryData();
        data.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(input.getDataMetricsTimestamp()));
        data.setNetworkType(Utils.NumberUtils.toLongObjectOrNull(input.getNetworkType()));
        // The aggregated-channel count is copied as reported and is not checked against the fixed
        // size of the CA list below.
        data.setNumberAggregatedChannel(Utils.NumberUtils.toLongObjectOrNull(input.getAggregatedChannels()));
        // There are always two carrier items, primary then second. Each holds EARFCN, bandwidth
        // and band number in that order, with the final argument null. A record without a second
        // carrier still produces a second item rather than a shorter list.
        data.setCA(Arrays.asList(
                new DataMetricsCarrierInfoCaItem(INDEX_FIRST,
                        Utils.NumberUtils.toLongObjectOrNull(input.getEarfcnPrimary()),
                        Utils.NumberUtils.toLongObjectOrNull(input.getBandwidthPrimary()),
                        Utils.NumberUtils.toLongObjectOrNull(input.getBandNumberPrimary()),
                        null),
                new DataMetricsCarrierInfoCaItem(INDEX_SECOND,
                        Utils.NumberUtils.toLongObjectOrNull(input.getEarfcnSecond()),
                        Utils.NumberUtils.toLongObjectOrNull(input.getBandwidthSecond()),
                        Utils.NumberUtils.toLongObjectOrNull(input.getBandNumberSecond()),
                        null)));
        return data;
    }
}
