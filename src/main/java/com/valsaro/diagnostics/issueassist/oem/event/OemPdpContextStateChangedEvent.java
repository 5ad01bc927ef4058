/*
 * Event that carries one PDPContextStateChangedReport to the event framework, annotated for the
 * CALLING handling thread type.
 */
package com.valsaro.diagnostics.issueassist.oem.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.event.HandlingThread;
import com.valsaro.diagnostics.frameworks.tmocommons.event.ThreadType;
import com.valsaro.diagnostics.issueassist.oem.PDPContextStateChangedReport;

@HandlingThread(ThreadType.CALLING)
public class OemPdpContextStateChangedEvent extends AbstractEvent {

    /**
     * Set once at construction and never replaced; it is null if the caller passed null.
     */
    private final PDPContextStateChangedReport report;

    public OemPdpContextStateChangedEvent(PDPContextStateChangedReport report) {
        this.report = report;
    }

    public PDPContextStateChangedReport getReport() {
        return report;
    }
}
