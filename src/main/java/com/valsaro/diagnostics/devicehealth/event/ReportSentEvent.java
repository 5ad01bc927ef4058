/*
 * Event naming a report that was sent, the success counterpart of ReportSendingFailedEvent.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class ReportSentEvent extends AbstractEvent {

    private final String reportName;

    public ReportSentEvent(String reportName) {
        this.reportName = reportName;
    }

    public String getReportName() {
        return reportName;
    }
}
