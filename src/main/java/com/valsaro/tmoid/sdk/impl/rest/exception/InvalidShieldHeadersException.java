package com.valsaro.tmoid.sdk.impl.rest.exception;

/**
 * The shield headers of a request could not be built or were refused; maps to INVALID_SHIELD_HEADERS.
 */
public class InvalidShieldHeadersException extends AuthenticationException {

    public InvalidShieldHeadersException() {
        super();
    }

    public InvalidShieldHeadersException(String message) {
        super(message);
    }

    public InvalidShieldHeadersException(Throwable cause) {
        super(cause);
    }

    public InvalidShieldHeadersException(String message, Throwable cause) {
        super(message, cause);
    }
}
