/*
 * Subtype of ReportGenerationException for declined terms; catching the parent also catches it,
 * and both constructors only forward.
 */
package com.valsaro.diagnostics.issueassist.base.exception;

public class TermsDeclinedException extends ReportGenerationException {

    private static final long serialVersionUID = 1L;

    public TermsDeclinedException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public TermsDeclinedException(String message) {
        super(message);
    }
}
