/*
 * Exception for failures while generating a report, passing a message and an optional cause up to
 * DiagnosticSdkException; the roaming and terms-declined exceptions extend it.
 */
package com.valsaro.diagnostics.issueassist.base.exception;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

public class ReportGenerationException extends DiagnosticSdkException {

    private static final long serialVersionUID = 1L;

    public ReportGenerationException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ReportGenerationException(String message) {
        super(message);
    }
}
