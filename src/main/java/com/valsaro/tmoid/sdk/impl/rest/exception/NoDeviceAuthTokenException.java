package com.valsaro.tmoid.sdk.impl.rest.exception;

/**
 * The call needs a device auth token (DAT) and none is held; maps to NO_DEVICE_AUTH_TOKEN.
 */
public class NoDeviceAuthTokenException extends AuthenticationException {

    public NoDeviceAuthTokenException() {
        super();
    }

    public NoDeviceAuthTokenException(String message) {
        super(message);
    }

    public NoDeviceAuthTokenException(Throwable cause) {
        super(cause);
    }

    public NoDeviceAuthTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
