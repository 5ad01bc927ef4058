package com.valsaro.pushhandlersdk.model;

import java.io.Serializable;

/**
 * The outcome of a PIN validation: the HTTP status, and for a rejected PIN (400) the server's
 * error text.
 */
public class PinResponse implements Serializable {

    int statusCode;

    String error;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
