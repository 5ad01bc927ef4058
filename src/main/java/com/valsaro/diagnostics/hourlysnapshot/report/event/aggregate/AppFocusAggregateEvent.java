package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.AppFocusTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects app focus times for a reporting window and creates the list on the first add.
 */
public class AppFocusAggregateEvent extends AggregateEventData {

    private List<AppFocusTime> application_focus_time = null;

    public AppFocusAggregateEvent(String date_start, String date_end) {
        super(date_start, date_end);
    }

    public void addAppFocusTime(AppFocusTime appFocusTime) {
        if (application_focus_time == null) {
            application_focus_time = new ArrayList<>();
        }
        application_focus_time.add(appFocusTime);
    }

    public List<AppFocusTime> getAppFocusTimeList(){
        // Null until addAppFocusTime has been called, so callers must handle a null list.
        return application_focus_time;
    }
}
