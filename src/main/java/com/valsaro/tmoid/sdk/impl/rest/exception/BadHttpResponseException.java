package com.valsaro.tmoid.sdk.impl.rest.exception;

/**
 * The server answered with an HTTP error; the message holds the error body, and the code is
 * shown to the user in place of an enum name.
 */
public class BadHttpResponseException extends AuthenticationException {

    private final int responseCode;

    public BadHttpResponseException(String body, int responseCode) {
        super(body);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
