/*
 * Helpers shared by the LTE extractors: a static merge for lists of extended items, a static
 * lookup of the location delay for an EchoLocate LTE id, and an instance method that formats
 * report timestamps. The no-argument constructor is marked for injection, so Dagger can build
 * instances for the extractors' injected fields.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import java.sql.SQLException;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsExtendedItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EchoLocateLteExtractorUtils {

    @Inject
    public EchoLocateLteExtractorUtils() {
    }

    /**
     * Never changes the original list; it returns a new ArrayList, so it also works on fixed-size
     * or immutable lists from Arrays.asList or singletonList. Example: [a, b] plus c gives a new
     * [a, b, c], and null plus c gives [c].
     */
    public static List<DataMetricsExtendedItem> appendExtendedList(List<DataMetricsExtendedItem> originalExtendedList, DataMetricsExtendedItem extendedToAppend) {
        List<DataMetricsExtendedItem> mergedList = new ArrayList<>();
        if (originalExtendedList != null) {
            mergedList.addAll(originalExtendedList);
        }
        mergedList.add(extendedToAppend);
        return mergedList;
    }

    /**
     * Unlike extract, this lets an SQLException reach the caller. A missing location row gives
     * null.
     */
    @Nullable
    public static Long getLocationDelay(IDaoContainer daoContainer, EchoLocateLteId echoLocateLteId) throws SQLException {
        LocationData locationData = daoContainer.getDao(DataType.of(LocationData.class)).queryBuilder().where()
                .eq("echoLocateLteId", echoLocateLteId)
                .queryForFirst();
        if(locationData == null) return null;
        return locationData.getLocationDelay();
    }

    public String formatTimestamp(Long timestamp) {
        // Zero passes and is formatted; only null and negative values yield null.
        if  (timestamp == null || timestamp < 0) {
            Timber.d("Timestamp is lower than zero or null");
            return null;
        }
        return new TMobileDateFormatWithMilliseconds().format(timestamp);
    }

}
