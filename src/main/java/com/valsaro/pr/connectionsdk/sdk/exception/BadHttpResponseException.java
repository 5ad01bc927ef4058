/*
 * An authentication failure that also keeps the HTTP status code of the failed response, so
 * callers can read it back and see it in the diagnostic text.
 */
package com.valsaro.pr.connectionsdk.sdk.exception;

/**
 * Thrown when a bad http response is received; carries the response code.
 */
public class BadHttpResponseException extends AuthenticationException {

    int responseCode;

    public BadHttpResponseException(int responseCode, Throwable cause) {
        super(cause);
        this.responseCode = responseCode;
    }

    public BadHttpResponseException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toMsg() {
        // Adds the code after the parent's message, cause and stack trace.
        return super.toMsg() + ", responseCode=" + responseCode;
    }
}
