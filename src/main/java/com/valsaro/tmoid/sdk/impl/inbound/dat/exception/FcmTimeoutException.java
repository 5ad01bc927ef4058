package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * No push message came back before the DAT request timed out; maps to FCM_TIMEOUT.
 */
public class FcmTimeoutException extends IAMException {

    public FcmTimeoutException() {
        super();
    }

    public FcmTimeoutException(String message) {
        super(message);
    }

    public FcmTimeoutException(Throwable cause) {
        super(cause);
    }

    public FcmTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
