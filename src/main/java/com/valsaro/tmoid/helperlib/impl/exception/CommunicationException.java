package com.valsaro.tmoid.helperlib.impl.exception;

/**
 * Exception thrown when TMOID helper is not able to establish or keep communication with TMOID Agent app.
 */
public class CommunicationException extends IAMException {

    /**
     * Both constructors delegate to IAMException, so callers can catch this as IAMException or
     * AgentException.
     */
    public CommunicationException() {
        super();
    }

    public CommunicationException(Throwable t) {
        super(t);
    }
}
