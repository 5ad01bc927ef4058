package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

/**
 * A key could not be made, read or used; wraps the security provider's exception.
 */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }

    /**
     * The description the agent's log lines show (the message).
     */
    public String getErrorDescription() {
        return getMessage();
    }
}
