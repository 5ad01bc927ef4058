/*
 * Turns the AppInFocusTimeData rows linked to one aggregate into objects. getAggregateEvents runs
 * a raw query on the appFocusAggregateModel_id column. getEventListFromAggregate then reads each
 * string row by column name and keeps only the id and focusTime values.
 */
package com.valsaro.diagnostics.hourlysnapshot.appsinfocus;

import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.dao.GenericRawResults;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//
// Selects all AppInFocusTimeData rows that reference a given AppInFocusAggregateData
//
public class AppInFocusUpdateLogic
{
    /**
     * Read once, when the class loads, from the base hourly snapshot timeout, in milliseconds.
     */
    private static final long MAX_APP_FOCUS_TIME = HsReportModule.getBaseHsTimeout().getMilliseconds();

    private GenericRawResults<String[]> getAggregateEvents(AppInFocusAggregateData appInFocusAggregateData, IFrameworkDbHelper dbHelper) throws SQLException
    {
        // Matches rows whose foreign-key column equals the aggregate's id, so an aggregate with no
        // events gives an empty result.
        return DataCollectionUtils.queryRawObjectsByFieldValue("appFocusAggregateModel_id", AppInFocusTimeData.class,
                appInFocusAggregateData.getId(), dbHelper);
    }

    @VisibleForTesting
    public List<AppInFocusTimeData> getEventListFromAggregate(AppInFocusAggregateData appInFocusAggregateData, IFrameworkDbHelper dbHelper) throws SQLException
    {
        GenericRawResults<String[]> rawResults = getAggregateEvents(appInFocusAggregateData, dbHelper);
        Iterator<String[]> resultsIterator = rawResults.iterator();
        // The column names are fetched once, and each row's value array lines up with them by
        // index.
        String[] columnNames = rawResults.getColumnNames();
        List<AppInFocusTimeData> eventList = new ArrayList<>();
        while (resultsIterator.hasNext())
        {
            String[] columnValues = resultsIterator.next();
            // Keying values by column name means the parsing below does not depend on the query's
            // column order.
            Map<String, String> eventMap = new LinkedHashMap<>();
            for (int i = 0; i < columnNames.length; i++)
            {
                eventMap.put(columnNames[i], columnValues[i]);
            }
            // Long.parseLong throws NumberFormatException if a column is absent, null or not
            // numeric, and that ends the whole call.
            long id = Long.parseLong(eventMap.get("id"));
            long focusTime = Long.parseLong(eventMap.get("focusTime"));
            // Only id and focusTime come from the row; the first constructor argument is always 0.
            AppInFocusTimeData event = new AppInFocusTimeData(0L, id, focusTime);

            eventList.add(event);
        }
        return eventList;
    }
}
