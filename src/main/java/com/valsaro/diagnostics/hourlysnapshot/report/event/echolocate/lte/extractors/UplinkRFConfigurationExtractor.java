/*
 * Converts one collected uplink RF configuration bean into the report's uplink RF configuration
 * entry. The constructor pulls echoLocateLteExtractorUtils from the app's Dagger component, and
 * translateDataToEntryData depends on that field being set. getDataType returns the type token for
 * the input bean class. translateDataToEntryData builds a new entry on each call from the bean's
 * getters: a formatted timestamp, the network type as text, and a carrier-aggregation list with a
 * primary item and a second item. No state is kept between calls apart from the injected utility.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkRfConfigurationData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsUplinkRFConfigurationCaItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsUplinkRFConfigurationEntryData;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Converts {@link UplinkRfConfigurationData} (collector bean) to {@link DataMetricsUplinkRFConfigurationEntryData} (pojo).
 */
public class UplinkRFConfigurationExtractor extends BaseEchoLocateLteExtractor<UplinkRfConfigurationData, DataMetricsUplinkRFConfigurationEntryData> {
    // ===========================================================
    // Dependencies
    // ===========================================================
    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    // ===========================================================
    // Life Cycle Methods
    // ===========================================================
    public UplinkRFConfigurationExtractor() {
        // Injection runs inside the constructor, so every instance has echoLocateLteExtractorUtils
        // set before any translation; if it were skipped, formatTimestamp would be called on a
        // null field and throw NullPointerException.
        Injection.instance().getComponent().inject(this);
    }

    // ===========================================================
    // Methods from Superclass
    // ===========================================================
    @NonNull
    @Override
    public DataType<UplinkRfConfigurationData> getDataType() {
        // The token's class matches the first type argument of BaseEchoLocateLteExtractor, which
        // ties this extractor to UplinkRfConfigurationData input.
        return DataType.of(UplinkRfConfigurationData.class);
    }

    /**
     * Maps fields one to one with no validation or filtering, so the entry always carries a
     * timestamp, a network type and exactly two CA items, even when the bean's values are missing.
     */
    @NonNull
    @Override
    public DataMetricsUplinkRFConfigurationEntryData translateDataToEntryData(
            @NonNull final UplinkRfConfigurationData uplinkRfConfigurationData) {
        final DataMetricsUplinkRFConfigurationEntryData dataMetricsUplinkRFConfigurationEntryData = new DataMetricsUplinkRFConfigurationEntryData();
        // The raw data-metrics timestamp is turned into the report's string form by the shared
        // utility rather than being copied unchanged.
        dataMetricsUplinkRFConfigurationEntryData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(uplinkRfConfigurationData.getDataMetricsTimestamp()));
        // String.valueOf turns the network type into text, so the entry stores it as a string
        // rather than as a number.
        dataMetricsUplinkRFConfigurationEntryData.setNetworkType(String.valueOf(uplinkRfConfigurationData.getNetworkType()));
        // Item order is fixed: INDEX_FIRST takes the Primary getters and INDEX_SECOND takes the
        // Second getters. RI, MCS, TBS and CQI go through toLongObjectOrNull, while modulation
        // scheme and PMI are passed unchanged. The last constructor argument is null in both
        // items. Arrays.asList returns a fixed-size list, so adding or removing items later throws
        // UnsupportedOperationException.
        dataMetricsUplinkRFConfigurationEntryData
                .setCA(
                        Arrays.asList(
                                new DataMetricsUplinkRFConfigurationCaItem(
                                        INDEX_FIRST,
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getRiPrimary()),
                                        uplinkRfConfigurationData.getModulationSchemePrimary(),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getMcsPrimary()),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getTbsPrimary()),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getCqiPrimary()),
                                        uplinkRfConfigurationData.getPmiPrimary(),
                                        null
                                ),
                                new DataMetricsUplinkRFConfigurationCaItem(
                                        INDEX_SECOND,
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getRiSecond()),
                                        uplinkRfConfigurationData.getModulationSchemeSecond(),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getMcsSecond()),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getTbsSecond()),
                                        Utils.NumberUtils.toLongObjectOrNull(uplinkRfConfigurationData.getCqiSecond()),
                                        uplinkRfConfigurationData.getPmiSecond(),
                                        null
                                )
                        )
                );
        // A fresh object is returned on every call, so callers may change it without affecting
        // other results.
        return dataMetricsUplinkRFConfigurationEntryData;
    }

}
