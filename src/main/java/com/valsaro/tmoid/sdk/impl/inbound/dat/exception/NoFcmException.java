package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * No FCM push token is held for the DAT request; maps to NO_FCM_PUSH.
 */
public class NoFcmException extends IAMException {

    public NoFcmException() {
        super();
    }

    public NoFcmException(String message) {
        super(message);
    }

    public NoFcmException(Throwable cause) {
        super(cause);
    }

    public NoFcmException(String message, Throwable cause) {
        super(message, cause);
    }
}
