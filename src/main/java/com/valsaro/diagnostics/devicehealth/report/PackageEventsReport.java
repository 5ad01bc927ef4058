/*
 * Holds one package event list with two separate cutoff timestamps. It returns the events since
 * each cutoff, giving one view for the server report and one for the user report.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.devicehealth.apptracker.PackageEvent;
import com.valsaro.diagnostics.devicehealth.apptracker.PackageEventsList;

import java.util.List;

public class PackageEventsReport {

    private final PackageEventsList events;
    private final long serverReportTimestamp;
    private final long userReportTimestamp;

    /**
     * The user cutoff comes before the server cutoff in the parameter list, the reverse of the
     * field order, so swapped arguments silently swap the two views.
     */
    public PackageEventsReport(PackageEventsList events, long userReportTimestamp, long serverReportTimestamp) {
        this.events = events;
        this.userReportTimestamp = userReportTimestamp;
        this.serverReportTimestamp = serverReportTimestamp;
    }

    /**
     * Both cutoffs are zero, and the list is the shared EMPTY instance.
     */
    public static PackageEventsReport emptyReport() {
        return new PackageEventsReport(PackageEventsList.EMPTY, 0, 0);
    }

    public List<PackageEvent> getEventsForServerReport() {
        return events.getEventsSince(serverReportTimestamp);
    }

    public List<PackageEvent> getEventsForUserReport() {
        return events.getEventsSince(userReportTimestamp);
    }

}
