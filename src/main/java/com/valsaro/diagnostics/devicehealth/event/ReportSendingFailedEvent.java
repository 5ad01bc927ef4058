/*
 * Event naming a report whose upload failed; the name is stored without checks and may be null.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class ReportSendingFailedEvent extends AbstractEvent {

    private final String reportName;

    public ReportSendingFailedEvent(String reportName) {
        this.reportName = reportName;
    }

    public String getReportName() {
        return reportName;
    }
}
