/*
 * AgentException subclass for the case the class comment gives; its three constructors forward a
 * message, a cause, or both to the parent without change.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

/**
 * Thrown when a DAT request exceeds the budget.
 *
 */

public class TooManyDatRequestException extends AgentException {
    public TooManyDatRequestException(String detailMessage) {
        super(detailMessage);
    }

    public TooManyDatRequestException(String detailMessage, Throwable e) {
        super(detailMessage, e);
    }

    public TooManyDatRequestException(Throwable e) {
        super(e);
    }
}
