package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.helperlib.impl.exception.IAMException;

/**
 * The app lacks carrier privileges to read the SIM for a DAT; maps to NO_CARRIER_PRIVILEGES.
 */
public class NoCarrierPrivilegesException extends IAMException {

    public NoCarrierPrivilegesException() {
        super();
    }

    public NoCarrierPrivilegesException(String message) {
        super(message);
    }

    public NoCarrierPrivilegesException(Throwable cause) {
        super(cause);
    }

    public NoCarrierPrivilegesException(String message, Throwable cause) {
        super(message, cause);
    }
}
