/*
 * Builds the bearer configuration report entry and picks the source row type from the API version
 * stored on the EchoLocate LTE id. For the unknown version it reads CommonRfConfigurationData and
 * reports one bearer made from the APN name. For every other version it reads
 * BearerConfigurationData and reports four bearers, plus the active bearer count as an extended
 * item. Both paths run through BaseEchoLocateLteExtractor.extract, so a missing row or an SQL
 * error yields null.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.BearerConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils.NumberUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsBearerConfigurationBearerItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsBearerConfigurationEntryData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsExtendedItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BearerConfigurationExtractorManager {

    /**
     * TYPE tags the extended item that carries the active bearer count. QCI is the fixed QCI value
     * given to the single bearer built on the unknown-version path.
     */
    private static final Long TYPE = 1L;
    private static final Long QCI = 0L;

    @Nullable
    public DataMetricsBearerConfigurationEntryData getDataFromExtractor(IDaoContainer daoContainer, EchoLocateLteId echoLocateLteId) {
        // Any version other than UNKNOWN_VERSION takes the default path and reads
        // BearerConfigurationData.
        if (DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION == echoLocateLteId.getApiVersion()) {
            return getVersionUnknownExtractor().extract(daoContainer, echoLocateLteId);
        } else {
            return getDefaultExtractor().extract(daoContainer, echoLocateLteId);
        }
    }

    /**
     * Each call builds a new extractor. The method is marked for tests, which can replace it on a
     * spy or subclass to supply a stub, and the same holds for the unknown-version getter below.
     */
    @VisibleForTesting
    public DefaultExtractor getDefaultExtractor() {
        return new DefaultExtractor();
    }

    @VisibleForTesting
    public VersionUnknownExtractor getVersionUnknownExtractor() {
        return new VersionUnknownExtractor();
    }

    public static class DefaultExtractor extends BaseEchoLocateLteExtractor<BearerConfigurationData, DataMetricsBearerConfigurationEntryData> {

        /**
         * The private constructor still lets the enclosing manager create this extractor, because
         * an outer class can reach the private members of its nested classes. Code outside the
         * manager cannot construct it.
         */
        private DefaultExtractor() {
        }

        @NonNull
        @Override
        public DataType<BearerConfigurationData> getDataType() {
            return DataType.of(BearerConfigurationData.class);
        }

        @NonNull
        @Override
        public DataMetricsBearerConfigurationEntryData translateDataToEntryData(@NonNull BearerConfigurationData data) {
            DataMetricsBearerConfigurationEntryData translatedData = new DataMetricsBearerConfigurationEntryData();

            // This is a plain new instance, not an injected one. Its formatTimestamp returns null
            // for a null or negative timestamp, so the entry's timestamp can be null.
            EchoLocateLteExtractorUtils extractorUtils = new EchoLocateLteExtractorUtils();

            translatedData.setTimestamp(extractorUtils.formatTimestamp(data.getDataMetricsTimestamp()));
            translatedData.setNetworkType(String.valueOf(data.getNetworkType()));

            // The list always holds four entries, one per bearer slot, whatever number of bearers
            // is active. Arrays.asList makes it fixed size, so code that later adds to it would
            // throw UnsupportedOperationException.
            List<DataMetricsBearerConfigurationBearerItem> bearerList = Arrays.asList(
                    new DataMetricsBearerConfigurationBearerItem(data.getBearer1APN(), NumberUtils.toLongObjectOrNull(data.getBearer1QCI()), null),
                    new DataMetricsBearerConfigurationBearerItem(data.getBearer2APN(), NumberUtils.toLongObjectOrNull(data.getBearer2QCI()), null),
                    new DataMetricsBearerConfigurationBearerItem(data.getBearer3APN(), NumberUtils.toLongObjectOrNull(data.getBearer3QCI()), null),
                    new DataMetricsBearerConfigurationBearerItem(data.getBearer4APN(), NumberUtils.toLongObjectOrNull(data.getBearer4QCI()), null)
            );
            translatedData.setBearer(bearerList);
            // Example: with three active bearers, the entry gets one extended item with type 1,
            // index 1 and the value "3".
            DataMetricsExtendedItem extendedItem = new DataMetricsExtendedItem(TYPE, INDEX_FIRST, String.valueOf(data.getNumberOfActiveBearers()), null);
            // singletonList is immutable. Adding further extended items needs a copy, such as the
            // new list EchoLocateLteExtractorUtils.appendExtendedList returns.
            translatedData.setExtended(Collections.singletonList(extendedItem));
            return translatedData;
        }
    }

    public static class VersionUnknownExtractor extends BaseEchoLocateLteExtractor<CommonRfConfigurationData, DataMetricsBearerConfigurationEntryData> {

        private VersionUnknownExtractor() {
        }

        @NonNull
        @Override
        public DataType<CommonRfConfigurationData> getDataType() {
            return DataType.of(CommonRfConfigurationData.class);
        }

        @NonNull
        @Override
        public DataMetricsBearerConfigurationEntryData translateDataToEntryData(@NonNull CommonRfConfigurationData data) {
            DataMetricsBearerConfigurationEntryData translatedData = new DataMetricsBearerConfigurationEntryData();

            EchoLocateLteExtractorUtils extractorUtils = new EchoLocateLteExtractorUtils();

            translatedData.setTimestamp(extractorUtils.formatTimestamp(data.getDataMetricsTimestamp()));
            translatedData.setNetworkType(String.valueOf(data.getNetworkType()));

            // The QCI is the constant 0 and the APN name is copied unchanged. The result is a
            // one-entry bearer list and no extended items, unlike the default path.
            DataMetricsBearerConfigurationBearerItem bearerItem = new DataMetricsBearerConfigurationBearerItem(data.getApnName(), QCI, null);
            translatedData.setBearer(Collections.singletonList(bearerItem));
            return translatedData;
        }
    }
}
