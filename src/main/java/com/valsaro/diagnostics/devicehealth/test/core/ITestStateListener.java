package com.valsaro.diagnostics.devicehealth.test.core;

import androidx.annotation.NonNull;

/**
 * Service interface for listening on diagnostic test events.
 */
public interface ITestStateListener {

    /**
     * Callback invoked after a diagnostic test completes.
     *
     * @param test   diagnostic test that was executed; never null.
     * @param result test result; never null.
     */
    void onTestCompleted(@NonNull DiagnosticTest test, @NonNull TestResult result);

    /**
     * Callback invoked before a diagnostic test starts.
     *
     * @param test diagnostic test about to be executed; never null.
     */
    void onBeforeTestStarted(@NonNull DiagnosticTest test);

}
