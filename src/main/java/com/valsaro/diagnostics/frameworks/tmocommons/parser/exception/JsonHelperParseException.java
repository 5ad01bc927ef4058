package com.valsaro.diagnostics.frameworks.tmocommons.parser.exception;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

/**
 * Exception that occurs when
 * {@link com.valsaro.diagnostics.frameworks.tmocommons.parser.JsonHelper} has an error parsing a
 * JSON string.
 */

public class JsonHelperParseException extends DiagnosticSdkException {

    /**
     * Fixed so that serialized instances stay readable as long as the class shape does not change.
     */
    private static final long serialVersionUID = 1765101049073727601L;

    /**
     * Constructs a new {@link JsonHelperParseException} with the specified detail message.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the
     * {@link #getMessage()} method.
     */
    public JsonHelperParseException(String message) {
        // JsonHelper passes only short fixed messages here, so the message carries no part of the
        // offending input.
        super(message);
    }

    /**
     * Constructs a new {@link JsonHelperParseException} with the specified detail message and cause.
     *
     * <p> Note that the detail message associated with the variable {@code cause} is not
     * automatically incorporated into this exception's detail message.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the
     * {@link #getMessage()} method.
     * @param cause   the cause (which is saved for later retrieval by the
     * {@link #getCause()} method). (A {@code null} value is permitted, and
     * indicates that the cause is nonexistent or unknown.)
     */
    public JsonHelperParseException(String message, Throwable cause) {
        // Used when wrapping Gson's JsonSyntaxException, so the original parse error stays
        // reachable through getCause().
        super(message, cause);
    }
}
