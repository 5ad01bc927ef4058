/*
 * Turns one collected LocationData record into the location entry of the LTE data-metrics report.
 * getDataType tells the framework which input type to route here, and translateDataToEntryData
 * then copies the fields across, formatting only the timestamp.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsLocationEntryData;

import javax.inject.Inject;

/**
 * {@link BaseEchoLocateLteExtractor} for {@link LocationData}
 * <p/>
 */
public class LocationExtractor extends BaseEchoLocateLteExtractor<LocationData, DataMetricsLocationEntryData> {

    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    /**
     * Injection fills echoLocateLteExtractorUtils here. translateDataToEntryData dereferences that
     * field, so it can only run after this constructor has completed.
     */
    public LocationExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DataType<LocationData> getDataType() {
        return DataType.of(LocationData.class);
    }

    @Override
    @NonNull
    public DataMetricsLocationEntryData translateDataToEntryData(@NonNull LocationData input) {
        DataMetricsLocationEntryData data = new DataMetricsLocationEntryData();
        // Only the timestamp goes through the shared utils. Longitude, latitude, precision and
        // altitude are copied unchanged.
        data.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(input.getLocationTimestamp()));
        data.setLocationLong(input.getLongitude());
        data.setLocationLat(input.getLatitude());
        data.setLocationPrecision(input.getPrecision());
        data.setAltitude(input.getAltitude());
        return data;
    }
}
