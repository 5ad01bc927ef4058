package com.valsaro.tmoid.helperlib.sit;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * The mobile data connection that a SIT call needs could not be had; maps to SIT_MOBILE_CONNECTION.
 */
public class SitMobileDataConnectionException extends IAMException {

    public SitMobileDataConnectionException() {
        super();
    }

    public SitMobileDataConnectionException(String message) {
        super(message);
    }
}
