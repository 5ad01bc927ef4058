package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

/**
 * Exception to wrap any exception that may occur during hash calculation.
 */
public class HashException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param message
     *            localized message.
     * @param t
     *            original cause.
     */
    public HashException(String message, Throwable t) {
        super(message, t);
    }

    public HashException(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param t
     *            original cause.
     */
    public HashException(Throwable t) {
        super(t);
    }
}
