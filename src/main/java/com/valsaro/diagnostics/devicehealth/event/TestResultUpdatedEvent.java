/*
 * Event signalling that a DiagnosticTest's result changed; it carries only the test, not a result
 * value, and the test cannot be replaced after construction.
 */
package com.valsaro.diagnostics.devicehealth.event;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;

public final class TestResultUpdatedEvent extends AbstractEvent {

    private final DiagnosticTest diagnosticTest;

    public TestResultUpdatedEvent(@NonNull DiagnosticTest diagnosticTest) {
        this.diagnosticTest = diagnosticTest;
    }

    public DiagnosticTest getDiagnosticTest() {
        return diagnosticTest;
    }
}
