/*
 * Event that carries one ApplicationStateChangedReport to the event framework, annotated for the
 * CALLING handling thread type.
 */
package com.valsaro.diagnostics.issueassist.oem.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.event.HandlingThread;
import com.valsaro.diagnostics.frameworks.tmocommons.event.ThreadType;
import com.valsaro.diagnostics.issueassist.oem.ApplicationStateChangedReport;

@HandlingThread(ThreadType.CALLING)
public class OemApplicationStateChangedEvent extends AbstractEvent {

    /**
     * Set once at construction and never replaced; it is null if the caller passed null.
     */
    private final ApplicationStateChangedReport report;

    public OemApplicationStateChangedEvent(ApplicationStateChangedReport report) {
        this.report = report;
    }

    public ApplicationStateChangedReport getReport() {
        return report;
    }
}
