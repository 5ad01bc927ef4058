package com.valsaro.pr.connectionsdk.sdk.exception;

/**
 * A request the server refused or answered in a way that can't be used.
 */
public class AuthenticationException extends ConnectionSdkException {

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }
}
