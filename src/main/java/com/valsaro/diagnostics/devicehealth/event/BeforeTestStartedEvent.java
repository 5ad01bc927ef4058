/*
 * Event carrying the DiagnosticTest about to start; the test is fixed at construction, after the
 * AbstractEvent constructor has already injected the bus.
 */
package com.valsaro.diagnostics.devicehealth.event;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;

public class BeforeTestStartedEvent extends AbstractEvent {
    private final DiagnosticTest diagnosticTest;

    public BeforeTestStartedEvent(@NonNull DiagnosticTest diagnosticTest) {
        this.diagnosticTest = diagnosticTest;
    }

    public DiagnosticTest getDiagnosticTest() {
        return diagnosticTest;
    }
}
