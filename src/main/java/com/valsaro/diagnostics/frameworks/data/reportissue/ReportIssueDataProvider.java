/*
 * Keeps locally detected issue reports and hands them out as client events for upload. One
 * app-wide instance wraps ReportIssueDataStorage. Adding a report and fetching events both first
 * purge outdated rows, submitting a "report deleted" analytics event for each one. getEvents wraps
 * each stored report in an IssueAssistClientEvent. After the caller has sent those events,
 * deleteData removes the matching reports and submits a "report sent" event per report.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue;

import android.content.Context;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.storage.ReportIssueDataStorage;
import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.issueassist.base.commons.IClientEventsProvider;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ReportIssueDataProvider implements IClientEventsProvider {

    /**
     * Event type stamped on every event built by getEvents.
     */
    public static final String EVENT_TYPE = "legacy2.save.issuereport";

    private final ReportIssueDataStorage reportIssuesDataStorage;

    /**
     * volatile makes the double-checked lazy initialisation in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile ReportIssueDataProvider instance;

    private ReportIssueDataProvider(Context context) {
        this.reportIssuesDataStorage = new ReportIssueDataStorage(context);
    }

    /**
     * Submits an analytics event for each outdated entry, then removes them all in one storage
     * call tagged as stale cleanup.
     */
    private void deleteOutdatedEntries() {
        List<ReportIssueData> outdatedEntries = reportIssuesDataStorage.getOutdatedEntries();
        for (ReportIssueData oldReport : outdatedEntries) {
            onDeleteReportEvent(oldReport);
        }
        this.reportIssuesDataStorage.delete(outdatedEntries, BaseModelStorageEventReasonEnum.PeriodicCleanupStale);
    }

    public static ReportIssueDataProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportIssueDataProvider.class) {
                if (instance == null) {
                    // Only the application context is kept, so the long-lived singleton holds no
                    // short-lived context from its first caller. Contexts passed by later callers
                    // are ignored.
                    instance = new ReportIssueDataProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LocationInfo getLocationInfo(ReportIssueData reportIssueData) {
        // A report without an environment yields a null location.
        return (reportIssueData.getEnvironment() != null) ? reportIssueData.getEnvironment().getLocationInfo() : null;
    }

    // Event date in the zone-date format produced by TMobileDateFormat
    private String getTimestamp() {
        return new TMobileDateFormat().format(new Date());
    }

    private void onAddReportEvent(ReportIssueData reportIssueData) {
        // A null report submits no analytics event, but addReportIssueData still passes it on to
        // storeOrUpdate.
        if (reportIssueData != null) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put(AnalyticsEventParameter.ISSUE_TYPE.getParameter(), reportIssueData.getIssueTypeString());
            new AnalyticsEventWrapper(AnalyticsEventName.ISSUE_ASSIST_ISSUE_DETECTED.getName(), parameters, 0L, false).submit();
        }
    }


    private void onDeleteReportEvent(ReportIssueData reportIssueData) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(AnalyticsEventParameter.ISSUE_TYPE.getParameter(), reportIssueData.getIssueTypeString());
        new AnalyticsEventWrapper(AnalyticsEventName.ISSUE_ASSIST_REPORT_DELETED.getName(), parameters, 0L, false).submit();
    }

    private void onSentReportEvent(ReportIssueData reportIssueData) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(AnalyticsEventParameter.ISSUE_TYPE.getParameter(), reportIssueData.getIssueType());
        new AnalyticsEventWrapper(AnalyticsEventName.ISSUE_ASSIST_REPORT_SENT.getName(), parameters, 0L, false).submit();
    }

    public void addReportIssueData(ReportIssueData reportIssueData) {
        Timber.i("new IA report %s", reportIssueData);
        // A failure in purging, analytics or storing is logged and swallowed, so callers never see
        // an exception. A failed purge also skips storing the new report.
        try {
            deleteOutdatedEntries();
            onAddReportEvent(reportIssueData);
            reportIssuesDataStorage.storeOrUpdate(reportIssueData);
        } catch ( Exception e ) {
            Timber.e(e);
            // suppress exceptions here. Do not propagate it to the main Application
        }
    }

    public void clearReports() {
        // Removes every stored report regardless of age and submits no analytics event.
        this.reportIssuesDataStorage.deleteAllEntries(BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void deleteData(List<IssueAssistClientEvent> sentIssueEvents) {
        List<ReportIssueData> reportsToDelete = new ArrayList<>();
        // Only events whose payload is a ReportIssueData are collected; other payload types in the
        // batch are skipped. The delete call runs once for the whole list, even when it is empty.
        for (IssueAssistClientEvent event : sentIssueEvents) {
            if (event.event_data instanceof ReportIssueData) {
                ReportIssueData reportIssueData = (ReportIssueData) event.event_data;

                reportsToDelete.add(reportIssueData);
                onSentReportEvent(reportIssueData);
            }
        }
        reportIssuesDataStorage.delete(reportsToDelete, BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public List<IssueAssistClientEvent> getEvents(String token) {
        // Outdated reports are purged before reading, so they are never returned as events.
        deleteOutdatedEntries();
        List<IssueAssistClientEvent> issueAssistClientEvents = new ArrayList<>();
        for (ReportIssueData reportIssueData : reportIssuesDataStorage.getReports()) {
            // Each event gets the time of this call, not the report's own stored timestamp, and
            // the same token goes on every event.
            IssueAssistClientEvent event =
                    new IssueAssistClientEvent(getTimestamp(), EVENT_TYPE, token, reportIssueData,
                            getLocationInfo(reportIssueData));
            issueAssistClientEvents.add(event);
        }
        return issueAssistClientEvents;
    }
}
