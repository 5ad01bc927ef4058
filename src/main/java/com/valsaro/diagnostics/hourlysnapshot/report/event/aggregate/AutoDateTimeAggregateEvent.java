/*
 * Lists AutoDateTimeEvent entries for one reporting window in a public list that starts empty and
 * that callers append to.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

 public class AutoDateTimeAggregateEvent extends AggregateEventData {

    public List<AutoDateTimeEvent> actions = new ArrayList<>();

    public AutoDateTimeAggregateEvent(String date_start, String date_end) {
        super(date_start,date_end);
    }
}
