package com.valsaro.tmoid.sdk.impl.rest.exception;

/**
 * No network connection is available for the call; maps to NO_INTERNET.
 */
public class NoNetworkException extends AuthenticationException {

    public NoNetworkException() {
        super();
    }

    public NoNetworkException(String message) {
        super(message);
    }

    public NoNetworkException(Throwable cause) {
        super(cause);
    }

    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
