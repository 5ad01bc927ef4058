/*
 * Subclass of AgentException raised in the case the class comment gives; each of its three
 * constructors passes its message, cause or both unchanged to the parent.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

/**
 * Thrown when the user already has a Device.
 *
 */
public class AlreadyHaveDatException extends AgentException {
    public AlreadyHaveDatException(String detailMessage) {
        super(detailMessage);
    }

    public AlreadyHaveDatException(String detailMessage, Throwable e) {
        super(detailMessage, e);
    }

    public AlreadyHaveDatException(Throwable e) {
        super(e);
    }
}
