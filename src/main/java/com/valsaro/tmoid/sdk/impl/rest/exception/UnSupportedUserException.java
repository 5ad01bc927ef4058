package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * The user's account is not supported by this login; maps to UN_SUPPORTED_USER. It may carry the
 * URL of the page opened for the user.
 */
public class UnSupportedUserException extends IAMException {

    private String redirectUrl;

    public UnSupportedUserException(String message) {
        super(message);
    }

    public UnSupportedUserException(String message, String redirectUrl) {
        super(message);
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
