/*
 * Narrows ReportGenerationException to roaming reports, so code that catches the parent also
 * catches this; both constructors only forward.
 */
package com.valsaro.diagnostics.issueassist.base.exception;

public class RoamingReportGenerationException extends ReportGenerationException {

    private static final long serialVersionUID = 1L;

    public RoamingReportGenerationException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public RoamingReportGenerationException(String message) {
        super(message);
    }
}
