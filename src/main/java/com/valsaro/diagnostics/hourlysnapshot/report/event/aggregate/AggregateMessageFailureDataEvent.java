/*
 * Holds the message failure entries for one reporting window. Entries are appended in call order
 * with no deduplication here; HsReportUtils deduplicates them before adding.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class AggregateMessageFailureDataEvent extends AggregateEventData {

    public List<MessageFailureData> messages = new ArrayList<>();

    public AggregateMessageFailureDataEvent(String startDate, String endDate) {
        super(startDate, endDate);
    }

    public void addMessageFailureData(MessageFailureData event){
        this.messages.add(event);
    }
}
