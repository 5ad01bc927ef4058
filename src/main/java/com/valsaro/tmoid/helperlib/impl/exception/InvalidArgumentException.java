package com.valsaro.tmoid.helperlib.impl.exception;

import com.valsaro.tmoid.sdk.AgentException;

/**
 * Thrown by Helper when any of its methods is called with invalid arguments.
 */
public class InvalidArgumentException extends AgentException {

    /**
     * Extends AgentException directly rather than IAMException, so a catch of IAMException does
     * not intercept argument errors.
     */
    public InvalidArgumentException() {
    }

    public InvalidArgumentException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidArgumentException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Keeps both the message and the original cause.
     */
    public InvalidArgumentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
