package com.valsaro.tmoid.helperlib.sit;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * A SIT server call failed: carries the kind of call that failed and either the server's response
 * code or a short reason.
 */
public class SitServerCommunicationErrorException extends IAMException {

    private final SitErrorType errorType;
    private final int responseCode;

    public SitServerCommunicationErrorException(SitErrorType errorType, int responseCode) {
        super(errorType + " failed, responseCode=" + responseCode);
        this.errorType = errorType;
        this.responseCode = responseCode;
    }

    public SitServerCommunicationErrorException(SitErrorType errorType, String message) {
        super(errorType + " failed: " + message);
        this.errorType = errorType;
        this.responseCode = 0;
    }

    public SitErrorType getErrorType() {
        return errorType;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
