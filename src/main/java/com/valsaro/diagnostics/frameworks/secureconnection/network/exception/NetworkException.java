/*
 * Exception type that passes a message, and optionally a cause, up to DiagnosticSdkException;
 * HttpRequestException extends it for HTTP request failures.
 */
package com.valsaro.diagnostics.frameworks.secureconnection.network.exception;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

public class NetworkException extends DiagnosticSdkException {
    private static final long serialVersionUID = -6778375031458006946L;

    public NetworkException(final String message) {
        super(message);
    }

    public NetworkException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
