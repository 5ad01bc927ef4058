/*
 * Holds launch and termination counters for one window, filled field by field by HsReportUtils.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.TerminatedApp;

import java.util.List;

/**
 * Reported aggregated count of app launches for a snapshot period
 */
public class AppLaunchesAggregateEvent extends AggregateEventData {

    public int unique_pids_at_start;
    public int unique_pids_at_end;
    public int apps_launched;
    public int apps_terminated;
    /**
     * Null until assigned. HsReportUtils sets it, to an empty list when there are no non-null
     * entries.
     */
    public List<TerminatedApp> terminated;

    public AppLaunchesAggregateEvent(String date_start, String date_end) {
        super(date_start,date_end);
    }
}
