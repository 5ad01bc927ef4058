/*
 * Event that carries one CallStateChangedReport to the event framework, annotated for the CALLING
 * handling thread type.
 */
package com.valsaro.diagnostics.issueassist.oem.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.event.HandlingThread;
import com.valsaro.diagnostics.frameworks.tmocommons.event.ThreadType;
import com.valsaro.diagnostics.issueassist.oem.CallStateChangedReport;

@HandlingThread(ThreadType.CALLING)
public class OemCallStateChangedEvent extends AbstractEvent {

    /**
     * Set once at construction and never replaced; it is null if the caller passed null.
     */
    private final CallStateChangedReport report;

    public OemCallStateChangedEvent(CallStateChangedReport report) {
        this.report = report;
    }

    public CallStateChangedReport getReport() {
        return report;
    }
}
