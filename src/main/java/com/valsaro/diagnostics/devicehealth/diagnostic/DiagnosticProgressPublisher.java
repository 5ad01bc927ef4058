/*
 * Turns each progress callback into an event object and calls its submit, and logs test starts and
 * completions with the test name and result status. isListenerInitialized always returns true, so
 * DiagnosticProgressListenerWrapper never drops a callback to this listener for being
 * uninitialized.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.event.BeforeTestStartedEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsCompletedEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsStartedEvent;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;

import timber.log.Timber;

public class DiagnosticProgressPublisher implements IDiagnosticProgressListener {
    @Override
    public boolean isListenerInitialized() {
        return true;
    }

    @Override
    public void onBeforeTestStarted(@NonNull DiagnosticTest diagnosticTest) {
        Timber.d("started test " + diagnosticTest.getTestName());
        new BeforeTestStartedEvent(diagnosticTest).submit();
    }

    /**
     * A cancel produces no event and no log here.
     */
    @Override
    public void onDiagnosticCanceled() {

    }

    @Override
    public void onDiagnosticCompleted(@NonNull IDiagnostics diagnostics, boolean fromNotificationTrigger) {
        // Only the trigger flag goes into the event; the diagnostics argument is not passed on.
        new DiagnosticsCompletedEvent(fromNotificationTrigger).submit();
    }

    @Override
    public void onDiagnosticStarted(boolean fromNotificationTrigger) {
        new DiagnosticsStartedEvent(fromNotificationTrigger).submit();
    }

    @Override
    public void onTestCompleted(@NonNull DiagnosticTest diagnosticTest, @NonNull TestResult result) {
        Timber.i("completed test " + diagnosticTest.getTestName() + ": " + result.getStatus());
        new TestCompletedEvent(diagnosticTest, result).submit();
    }

}
