/*
 * Common base for the IAM exception types here, extending the SDK AgentException and passing each
 * constructor's message and cause arguments straight to its superclass unchanged.
 */
package com.valsaro.tmoid.helperlib.impl.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class IAMException extends AgentException {
    public IAMException() {
        super();
    }

    public IAMException(String detailMessage) {
        super(detailMessage);
    }

    public IAMException(Throwable t) {
        super(t);
    }

    public IAMException(String message, Throwable cause) {
        super(message, cause);
    }
}
