/*
 * Maps event names to the storage tables whose data they carry, and answers the reverse question
 * of which events use a given table. The map is static, so it is shared by all instances. The
 * first constructor call builds it and later instances reuse it. getEvents walks every entry,
 * collects the keys whose table list names the table, and turns the list into an array with
 * ConvertToStringArray.
 */
package com.valsaro.diagnostics.flushevents.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <code>TableEventMap</code> This class is used to construct the map
 * for  table to event list
 * <p>
 */

public class TableEventMap {

    /**
     * Raw HashMap keyed by event name. Each value is a String[] of table names, which getEvents
     * casts back on read.
     */
    private static HashMap eventVsTable;

    /**
     * creates the table to event map
     */
    public TableEventMap() {

        // getEvents is an instance method, so this constructor has always run before any lookup,
        // and the map is never null there.
        if (eventVsTable == null) {
            constructMap();//Map created once if it is null
        }
    }

    /**
     * Constructs the map at the init time to avoid recreating
     */
    private void constructMap() {
        eventVsTable = new HashMap();

        eventVsTable.put("legacy.post.ciqstate", new String[]{"statistic"});
        eventVsTable.put("legacy.post.report", new String[]{
                "AnalyticsEvents", "ApplicationEvents", "Applications", "InstalledApps", "stored_result"});
        // An empty table list means this event is never returned by getEvents for any table.
        eventVsTable.put("device_event.status", new String[]{});
        eventVsTable.put("postdata2.ia.issue_droppedcall", new String[]{"IssueReports"});
        eventVsTable.put("postdata2.ia.issue_faileddatasession", new String[]{"IssueReports"});
        eventVsTable.put("postdata2.ia.issue_coverageloss", new String[]{"IssueReports"});
        eventVsTable.put("postdata2.ia.issue_crashdetails", new String[]{"IssueReports"});
        eventVsTable.put("postdata2.ia.issue_systemcrash", new String[]{"IssueReports"});
        eventVsTable.put("postdata2.ia.coverage", new String[]{"CoverageReports"});
        eventVsTable.put("postdata2.ia.mediasession", new String[]{"mediasessionapp"});
        eventVsTable.put("postdata2.ia.calls", new String[]{"AttemptedVoiceCalls"});
        eventVsTable.put("legacy2.save.issuereport", new String[]{"report_issue_data"});
        eventVsTable.put("event.application.installed", new String[]{"AppInstallDataDCF", "AppIdentifierModelDCF"});
        eventVsTable.put("event.application.uninstalled", new String[]{"AppInstallDataDCF", "AppIdentifierModelDCF"});
        eventVsTable.put("event.application.upgraded", new String[]{"AppInstallDataDCF", "AppIdentifierModelDCF"});
        eventVsTable.put("event.charging.started", new String[]{"ChargingBySourceStartDataDCF"});
        eventVsTable.put("event.charging.ended", new String[]{"ChargingBySourceEndDataDCF"});
        eventVsTable.put("event.charging.battery_full", new String[]{"ChargingBySourceEndDataDCF"});
        eventVsTable.put("aggregate_event.message_failure_event_data", new String[]{"MessageFailureAggregateDataDCF"});
        eventVsTable.put("aggregate_event.user_permissions.changed", new String[]{"PermissionChangedEventDCF"});
        eventVsTable.put("aggregate_event.app_focus", new String[]{"AppInFocusAggregateDataDCF", "AppInFocusTimeDataDCF"});
        eventVsTable.put("aggregate_event.bluetooth_state", new String[]{"BluetoothAdapterActivenessDCF", "BluetoothDiscoverableDataDCF", "BluetoothConnectionDataDCF"});
        eventVsTable.put("aggregate_event.app_launches", new String[]{"AppsLifecycleAggregateModelDCF"});
        eventVsTable.put("aggregate_event.battery_performance", new String[]{"BatteryDrainDataDCF"});
        eventVsTable.put("aggregate_event.app_battery_usage", new String[]{"BatteryUsageAggregateModelDCF"});
        eventVsTable.put("aggregate_event.wifi_sessions", new String[]{"WifiSessionModelDCF", "WifiEventCounterModelDCF"});
        eventVsTable.put("aggregate_event.network_traffic_by_type", new String[]{"NetworkTrafficByBearerHSAggregateModelDCF"});
        eventVsTable.put("aggregate_event.time_on_screen", new String[]{"TimeOnScreenModelDCF"});
        eventVsTable.put("aggregate_event.app_network_traffic", new String[]{"NetworkTrafficByAppHSAggregateModel", "NetworkTrafficByAppHSModelToAppRelation"});
        eventVsTable.put("aggregate_event.date_time_changes", new String[]{"AutoDateTimeDataDCF"});
        eventVsTable.put("echolocate.call.rawdata", new String[]{"VoiceCallSetting", "VoiceSession", "VoiceCallPhoneRTPULStat", "BaseVoiceIntent", "VoiceCallAppTriggered", "DetailedCallState", "CommonVoiceData", "VoiceCallPhoneRTPDLStat", "RadioBearerHandoverState", "UiCallState"});
        eventVsTable.put("echolocate.u5.raw", new String[]{"cellinfodata", "wifiscanresultsdata"});
        eventVsTable.put("echolocate.LTEdata.raw", new String[]{"EchoLocateLteId", "LocationDataDCF", "CommonRfConfigurationDataDCF", "DataSettingsDataDCF",
                "DownlinkCarrierInfoDataDCF", "DownlinkRfConfigurationDataDCF", "NetworkIdentityDataDCF",
                "SignalConditionDataDCF", "UplinkCarrierInfoDataDCF", "UplinkRfConfigurationDataDCF" ,
                "BearerConfigurationDataDCF"});
    }

    /**
     * Converts the arraylist to a string array
     *
     * @param arrayList list of strings to convert
     * @return array holding the list's elements in order
     */
    public String[] ConvertToStringArray(ArrayList<String> arrayList) {
        // An empty list yields a zero-length array, not null.
        int arrayLength = arrayList.size();
        String[] events = new String[arrayLength];
        for (int element = 0; element < arrayList.size(); element++) {
            events[element] = arrayList.get(element);
        }
        return events;
    }

    /**
     * Get the events based on table name
     *
     * @param TABLE_NAME table name, matched ignoring case
     * @return events whose table list contains the given table
     */
    public String[] getEvents(String TABLE_NAME) {
        // The result order follows HashMap iteration order and is not fixed. For example,
        // "IssueReports" matches the five postdata2.ia.issue_* keys in some unspecified order.
        ArrayList<String> eventList = new ArrayList<String>();
        Set<Map.Entry> eventset = eventVsTable.entrySet();
        for (Map.Entry eventval : eventset) {
            String[] tables = (String[]) eventval.getValue();
            for (String table : tables) {
                // The match ignores case, so "issuereports" finds the same events as
                // "IssueReports". A key is added once for each matching entry in its list.
                if (table.equalsIgnoreCase(TABLE_NAME)) {
                    eventList.add((String) eventval.getKey());
                }
            }
        }
        return ConvertToStringArray(eventList);
    }

}
