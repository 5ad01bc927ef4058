/*
 * Event pairing a finished DiagnosticTest with its TestResult, both set once at construction; the
 * @NonNull marks only document that contract and do not stop a null at runtime.
 */
package com.valsaro.diagnostics.devicehealth.event;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

public class TestCompletedEvent extends AbstractEvent {

    private final DiagnosticTest diagnosticTest;
    private final TestResult result;

    public TestCompletedEvent(@NonNull DiagnosticTest diagnosticTest, @NonNull TestResult result) {
        this.diagnosticTest = diagnosticTest;
        this.result = result;
    }

    public DiagnosticTest getDiagnosticTest() {
        return diagnosticTest;
    }

    public TestResult getResult() {
        return result;
    }
}
