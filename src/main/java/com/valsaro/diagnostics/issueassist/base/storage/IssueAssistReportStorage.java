/*
 * Turns stored diagnostic reports into client events and deletes them again once handled.
 * Subclasses decide how reports are read, deleted, identified and located. getEvents reads every
 * report and runs it through the inherited decryptServerReports, then wraps each result in an
 * event stamped with the current time. deleteData takes such events back, pulls the report out of
 * each one and passes them to deleteReports as one batch. Because event data is cast back to T,
 * the events given to deleteData should be ones this storage produced.
 */
package com.valsaro.diagnostics.issueassist.base.storage;

import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.issueassist.base.commons.IClientEventsProvider;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionReport;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public abstract class IssueAssistReportStorage<T extends BaseEventData, K> extends BaseModelStorage<T, K> implements IClientEventsProvider {
    public abstract List<T> getReports();

    public abstract void deleteReports(List<T> reports);

    public abstract String getReportsId(T report);

    public abstract LocationInfo getLocationInfo(T report);

    /**
     * Builds one of two event shapes. The three listed report types get a null owner and null
     * location, so getLocationInfo is never called for them. Any other report gets the owner
     * passed to getEvents and its own location.
     */
    private IssueAssistClientEvent createClientEvent(T eventData, String owner) {

        // These report types are sent without owner and location info
        if (eventData instanceof CoverageReport3
                || eventData instanceof LocationFreshnessReport
                || eventData instanceof MediaSessionReport) {
            Timber.d("MdSs  IssueAssistClientEvent instance of MediaSessionReport");
            return new IssueAssistClientEvent(getTimestamp(), getReportsId(eventData), null, eventData, null);
        }

        return new IssueAssistClientEvent(getTimestamp(), getReportsId(eventData), owner, eventData, getLocationInfo(eventData));
    }

    /**
     * A new formatter and Date are made for each event, so events built in one getEvents pass may
     * carry different timestamps if the clock moves between them.
     */
    private static String getTimestamp() {
        TMobileDateFormat df = new TMobileDateFormat();
        Date date = new Date();
        return df.format(date);
    }

    @Override
    public void deleteData(List<IssueAssistClientEvent> clientEvents) {

        List<T> reportsToDelete = new ArrayList<>();
        // An empty list returns early, so deleteReports is never called with an empty batch from
        // here.
        if (clientEvents.isEmpty()) {
            return;
        }

        for (IssueAssistClientEvent clientEvent : clientEvents) {
            // Because of erasure this cast checks nothing, so a mismatched event_data is only
            // noticed where deleteReports uses it as T.
            reportsToDelete.add((T) clientEvent.event_data);
        }

        deleteReports(reportsToDelete);
    }

    @Override
    public List<IssueAssistClientEvent> getEvents(String owner) {
        List<T> reports = getReports();
        List<T> decryptedReports = decryptServerReports(reports);
        // The capacity is taken from the raw list and is only a hint, so it does not limit how
        // many decrypted reports are added.
        List<IssueAssistClientEvent> clientEvents = new ArrayList<>(reports.size());
        for (T report : decryptedReports) {
            clientEvents.add(createClientEvent(report, owner));
        }

        return clientEvents;
    }
}
