package com.valsaro.remmodule.model;

/**
 * Result of sending a REM report: the HTTP status code the server answered with.
 */
public class REMResponse {
    public int statusCode;
}
