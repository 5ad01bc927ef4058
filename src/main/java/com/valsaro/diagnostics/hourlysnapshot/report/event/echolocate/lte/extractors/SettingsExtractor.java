/*
 * Maps one DataSettingsData record onto the settings entry of the LTE data-metrics report. Each
 * numeric setting is passed through toLongObjectOrNull. The record's LTE id decides how many
 * extended items follow: one for the data-roaming setting, or three when the API version is known.
 * The utils used for the timestamp are injected by the constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DataSettingsData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsExtendedItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsSettingsEntryData;

import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

/**
 * {@link BaseEchoLocateLteExtractor} for {@link DataSettingsData}
 * <p/>
 */
public class SettingsExtractor extends BaseEchoLocateLteExtractor<DataSettingsData, DataMetricsSettingsEntryData> {

    @Inject
    public EchoLocateLteExtractorUtils extractorUtils;

    /**
     * Injection must complete here before translateDataToEntryData runs, because that method reads
     * extractorUtils.
     */
    public SettingsExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DataType<DataSettingsData> getDataType() {
        return DataType.of(DataSettingsData.class);
    }

    /**
     * Type tag shared by every extended item this extractor builds.
     */
    private static final Long TYPE = 1L;

    @Override
    @NonNull
    public DataMetricsSettingsEntryData translateDataToEntryData(@NonNull DataSettingsData input) {
        DataMetricsSettingsEntryData data = new DataMetricsSettingsEntryData();
        data.setTimestamp(extractorUtils.formatTimestamp(input.getDataMetricsTimestamp()));
        data.setMobileDataSettings(Utils.NumberUtils.toLongObjectOrNull(input.getMobileDataSetting()));
        data.setNetworkModeSettings(Utils.NumberUtils.toLongObjectOrNull(input.getNetworkModeSetting()));
        data.setWifiSetting(Utils.NumberUtils.toLongObjectOrNull(input.getWifiSetting()));
        data.setWifiCallingSetting(Utils.NumberUtils.toLongObjectOrNull(input.getWifiCallingSetting()));
        data.setVolteSetting(Utils.NumberUtils.toLongObjectOrNull(input.getVolteSetting()));

        // Known API versions report the RTT settings as additional extended items
        if (input.getEchoLocateLteId() != null
                && DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION != input.getEchoLocateLteId().getApiVersion()) {
            // The null check on the id guards the getApiVersion call. A record with no id
            // therefore falls to the single-item branch, just like one reporting UNKNOWN_VERSION.
            // The three items are indexed first to third as roaming setting, RTT setting and RTT
            // transcript.
            data.setExtended(Arrays.asList(
                    new DataMetricsExtendedItem(TYPE, INDEX_FIRST, String.valueOf(input.getDataRoamingSetting()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_SECOND, String.valueOf(input.getRttSetting()), null),
                    new DataMetricsExtendedItem(TYPE, INDEX_THIRD, String.valueOf(input.getRttTranscript()), null)));
        } else {
            // If the getter returns a null reference, String.valueOf yields the text "null", so
            // this item is still emitted rather than skipped.
            data.setExtended(Collections.singletonList(
                    new DataMetricsExtendedItem(TYPE, INDEX_FIRST, String.valueOf(input.getDataRoamingSetting()), null)));
        }

        return data;
    }
}
