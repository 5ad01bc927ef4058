/*
 * An IAMException subtype that adds no state of its own; its four constructors pass any message
 * and cause unchanged to IAMException, so callers can catch this case separately.
 */
package com.valsaro.tmoid.sdk.impl.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

public class BadDeviceException extends IAMException {

    public BadDeviceException() {
        super();
    }

    public BadDeviceException(String message) {
        super(message);
    }

    public BadDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public BadDeviceException(Throwable cause) {
        super(cause);
    }
}
