/*
 * Checked exception carrying a message, an underlying cause, or both, each passed unchanged to the
 * matching Exception constructor.
 */
package com.valsaro.diagnostics.exception;

public class DiagnosticSdkException extends Exception {

    public DiagnosticSdkException(String message) {
        super(message);
    }

    public DiagnosticSdkException(Throwable cause) {
        super(cause);
    }

    public DiagnosticSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
