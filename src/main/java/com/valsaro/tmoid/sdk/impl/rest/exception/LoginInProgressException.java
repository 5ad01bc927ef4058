/*
 * An IAMException subclass with the four usual constructors, each handing its message or cause
 * straight to IAMException and adding no state of its own.
 */
package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * Another login task is still running; maps to WAIT_FOR_TASK_TO_FINISH.
 */
public class LoginInProgressException extends IAMException {

    public LoginInProgressException() {
        super();
    }

    public LoginInProgressException(String message) {
        super(message);
    }

    public LoginInProgressException(Throwable cause) {
        super(cause);
    }

    public LoginInProgressException(String message, Throwable cause) {
        super(message, cause);
    }
}
