/*
 * Checked exception that wraps a failure cause, with or without an added message, for reporting
 * code.
 */
package com.valsaro.diagnostics.devicehealth.report.exception;

public class ReportException extends Exception {

    private static final long serialVersionUID = 1L;

    public ReportException(String message, Throwable cause){
        super(message, cause);
    }

    public ReportException(Throwable cause) {
        super(cause);
    }
}
