/*
 * Signals that a required extra is absent, with the message built as "Missing <name> extra" from
 * the name the caller passes.
 */
package com.valsaro.diagnostics.echolocate;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

public class MissingExtrasException extends DiagnosticSdkException {
    private static final long serialVersionUID = 6565851660178557251L;

    public MissingExtrasException(String extra) {
        super("Missing " + extra + " extra");
    }

}
