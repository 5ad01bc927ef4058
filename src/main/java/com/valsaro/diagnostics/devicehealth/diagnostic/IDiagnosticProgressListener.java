/*
 * Callbacks for a diagnostic run starting, completing with its IDiagnostics results, and being
 * canceled, plus an initialization check, on top of ITestStateListener.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.ITestStateListener;

public interface IDiagnosticProgressListener extends ITestStateListener {
    boolean isListenerInitialized();
    void onDiagnosticStarted(boolean isFullDiagnostic);
    void onDiagnosticCompleted(@NonNull IDiagnostics diagnostics, boolean isFullDiagnostic);
    void onDiagnosticCanceled();
}
