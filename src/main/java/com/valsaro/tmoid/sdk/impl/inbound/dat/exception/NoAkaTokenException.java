package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * The SIM gave no AKA token for the DAT request; maps to NO_CARRIER_TOKEN.
 */
public class NoAkaTokenException extends IAMException {

    public NoAkaTokenException() {
        super();
    }

    public NoAkaTokenException(String message) {
        super(message);
    }

    public NoAkaTokenException(Throwable cause) {
        super(cause);
    }

    public NoAkaTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
