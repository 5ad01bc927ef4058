/*
 * Event marking the end of a diagnostics run, flagged with whether that run covered extended
 * tests.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class DiagnosticsCompletedEvent extends AbstractEvent {

    private boolean areExtendedTests;

    public DiagnosticsCompletedEvent(boolean areExtendedTests) {
        this.areExtendedTests = areExtendedTests;
    }

    public boolean areExtendedTests() {
        return areExtendedTests;
    }
}
