/*
 * Builds the report's downlink carrier info entry from the stored DownlinkCarrierInfoData row for
 * one EchoLocate LTE id, reached through BaseEchoLocateLteExtractor.extract. The constructor has
 * Dagger fill the utils field, which formats the timestamp. The aggregated channel count is
 * copied, and the primary, second and third carrier columns become three carrier aggregation items
 * indexed 1 to 3.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkCarrierInfoData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils.NumberUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsCarrierInfoCaItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsDownlinkCarrierInfoEntryData;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DownlinkCarrierInfoExtractor extends BaseEchoLocateLteExtractor<DownlinkCarrierInfoData, DataMetricsDownlinkCarrierInfoEntryData> {

    /**
     * Set by the component's inject call in the constructor; translateDataToEntryData reads it for
     * the timestamp, so it must be filled before any translation.
     */
    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    public DownlinkCarrierInfoExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @NonNull
    @Override
    public DataType<DownlinkCarrierInfoData> getDataType() {
        return DataType.of(DownlinkCarrierInfoData.class);
    }

    @NonNull
    @Override
    public DataMetricsDownlinkCarrierInfoEntryData translateDataToEntryData(@NonNull DownlinkCarrierInfoData data) {
        DataMetricsDownlinkCarrierInfoEntryData translatedData = new DataMetricsDownlinkCarrierInfoEntryData();

        translatedData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getDataMetricsTimestamp()));
        // Network type is sent as a Long here, unlike DownlinkRFConfigurationExtractor, which
        // sends it as a String.
        translatedData.setNetworkType(NumberUtils.toLongObjectOrNull(data.getNetworkType()));
        translatedData.setNumberAggregatedChannel(NumberUtils.toLongObjectOrNull(data.getAggregatedChannels()));

        // The list always has three items, even when the aggregated channel count is lower. Each
        // item takes the EARFCN, bandwidth and band number for its slot, and its last argument is
        // left null. Arrays.asList makes the list fixed size, so it cannot be added to later.
        List<DataMetricsCarrierInfoCaItem> carrierInfoItems = Arrays.asList(
                new DataMetricsCarrierInfoCaItem(INDEX_FIRST,
                        NumberUtils.toLongObjectOrNull(data.getEarfcnPrimary()),
                        NumberUtils.toLongObjectOrNull(data.getBandwidthPrimary()),
                        NumberUtils.toLongObjectOrNull(data.getBandNumberPrimary()), null),

                new DataMetricsCarrierInfoCaItem(INDEX_SECOND,
                        NumberUtils.toLongObjectOrNull(data.getEarfcnSecond()),
                        NumberUtils.toLongObjectOrNull(data.getBandwidthSecond()),
                        NumberUtils.toLongObjectOrNull(data.getBandNumberSecond()), null),

                new DataMetricsCarrierInfoCaItem(INDEX_THIRD,
                        NumberUtils.toLongObjectOrNull(data.getEarfcnThird()),
                        NumberUtils.toLongObjectOrNull(data.getBandwidthThird()),
                        NumberUtils.toLongObjectOrNull(data.getBandNumberThird()), null)
        );
        translatedData.setCA(carrierInfoItems);
        return translatedData;
    }
}
