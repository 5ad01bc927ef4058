/*
 * Carries one minutes total for a window bounded by the start and end date strings given to the
 * base class.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

public class AggregateTimeOnScreenEventData extends AggregateEventData {

    public long minutes;

    public AggregateTimeOnScreenEventData(String date_start, String date_end) {
        super(date_start,date_end);
    }
}
