/*
 * Per-test run state: not started, running, or completed.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

public enum TestExecutionStatus {
    NONE, RUNNING, COMPLETED;
}
