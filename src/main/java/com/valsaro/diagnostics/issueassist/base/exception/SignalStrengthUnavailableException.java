/*
 * Exception named for unavailable signal strength; it extends DiagnosticSdkException directly, not
 * ReportGenerationException, so catch blocks for report failures do not receive it.
 */
package com.valsaro.diagnostics.issueassist.base.exception;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

public class SignalStrengthUnavailableException extends DiagnosticSdkException {

    private static final long serialVersionUID = 1L;

    public SignalStrengthUnavailableException(String message) {
        super(message);
    }

    public SignalStrengthUnavailableException(String msg, Throwable exception) {
        super(msg, exception);
    }
}
