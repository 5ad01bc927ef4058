/*
 * Serializable pair of a diagnostic test and its result, exposed as public mutable fields. Java
 * serialization of it succeeds only if both referenced objects are themselves serializable.
 */
package com.valsaro.diagnostics.playground.models;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

import java.io.Serializable;

public class TestInformation implements Serializable {
    public DiagnosticTest diagnosticTest;
    public TestResult testResult;

    public TestInformation(DiagnosticTest diagnosticTest, TestResult testResult) {
        this.diagnosticTest = diagnosticTest;
        this.testResult = testResult;
    }
}
