/*
 * Event marking the start of a diagnostics run, carrying whether it covers extended tests;
 * toString prints that flag under a readable label, in addition to the class name that submit
 * logs.
 */
package com.valsaro.diagnostics.devicehealth.event;

import org.apache.commons.lang.builder.ToStringBuilder;

public class DiagnosticsStartedEvent extends AbstractEvent {

    private boolean areExtendedTests;

    public DiagnosticsStartedEvent(boolean areExtendedTests) {
        this.areExtendedTests = areExtendedTests;
    }

    public boolean areExtendedTests() {
        return areExtendedTests;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("Are extended tests", areExtendedTests).toString();
    }
}
