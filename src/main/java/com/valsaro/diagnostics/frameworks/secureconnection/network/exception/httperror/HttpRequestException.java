package com.valsaro.diagnostics.frameworks.secureconnection.network.exception.httperror;

import com.valsaro.diagnostics.frameworks.secureconnection.network.exception.NetworkException;

/**
 * The Class HttpRequestException.
 */
public class HttpRequestException extends NetworkException {

    private static final long serialVersionUID = 4753525435608280777L;

    /**
     * Instantiates a new http request exception.
     *
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public HttpRequestException(final String message, final Throwable cause) {
        // This class has only this constructor, so every instance carries a cause, which may still
        // be null if the caller passes null.
        super(message, cause);
    }
}
