/*
 * Builds the report's downlink RF configuration entry from the stored DownlinkRfConfigurationData
 * row for one EchoLocate LTE id, reached through BaseEchoLocateLteExtractor.extract. The
 * constructor has Dagger fill the utils field, which formats the timestamp. The primary, second
 * and third carrier columns become three carrier aggregation items indexed 1 to 3.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkRfConfigurationData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils.NumberUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsDownlinkRFConfigurationCaItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsDownlinkRFConfigurationEntryData;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DownlinkRFConfigurationExtractor extends BaseEchoLocateLteExtractor<DownlinkRfConfigurationData, DataMetricsDownlinkRFConfigurationEntryData> {

    /**
     * Filled by the component's inject call in the constructor and read for the timestamp; it is
     * null before that call.
     */
    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    public DownlinkRFConfigurationExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @NonNull
    @Override
    public DataType<DownlinkRfConfigurationData> getDataType() {
        return DataType.of(DownlinkRfConfigurationData.class);
    }

    @NonNull
    @Override
    public DataMetricsDownlinkRFConfigurationEntryData translateDataToEntryData(@NonNull DownlinkRfConfigurationData data) {
        DataMetricsDownlinkRFConfigurationEntryData translatedData = new DataMetricsDownlinkRFConfigurationEntryData();

        translatedData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getDataMetricsTimestamp()));
        // Network type becomes a String here, while the carrier info and common RF entries carry
        // it as a Long.
        translatedData.setNetworkType(String.valueOf(data.getNetworkType()));

        // The list always has three items, one per carrier slot. Each item takes PRB, modulation
        // scheme, MCS, TBS and number of layers; the modulation scheme is passed unconverted while
        // the others go through NumberUtils.toLongObjectOrNull. The last argument is null. The
        // list is fixed size.
        List<DataMetricsDownlinkRFConfigurationCaItem> configurationCaItems = Arrays.asList(
                new DataMetricsDownlinkRFConfigurationCaItem(INDEX_FIRST,
                        NumberUtils.toLongObjectOrNull(data.getPrbPrimary()),
                        data.getModulationSchemePrimary(),
                        NumberUtils.toLongObjectOrNull(data.getMcsPrimary()),
                        NumberUtils.toLongObjectOrNull(data.getTbsPrimary()),
                        NumberUtils.toLongObjectOrNull(data.getLayersNumberPrimary()),
                        null),

                new DataMetricsDownlinkRFConfigurationCaItem(INDEX_SECOND,
                        NumberUtils.toLongObjectOrNull(data.getPrbSecond()),
                        data.getModulationSchemeSecond(),
                        NumberUtils.toLongObjectOrNull(data.getMcsSecond()),
                        NumberUtils.toLongObjectOrNull(data.getTbsSecond()),
                        NumberUtils.toLongObjectOrNull(data.getLayersNumberSecond()),
                        null),

                new DataMetricsDownlinkRFConfigurationCaItem(INDEX_THIRD,
                        NumberUtils.toLongObjectOrNull(data.getPrbThird()),
                        data.getModulationSchemeThird(),
                        NumberUtils.toLongObjectOrNull(data.getMcsThird()),
                        NumberUtils.toLongObjectOrNull(data.getTbsThird()),
                        NumberUtils.toLongObjectOrNull(data.getLayersNumberThird()),
                        null)
        );
        translatedData.setCA(configurationCaItems);
        return translatedData;
    }
}
