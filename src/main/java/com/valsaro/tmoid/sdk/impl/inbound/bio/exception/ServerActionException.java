/*
 * AgentException subclass that can only be built with a message, never with a cause.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class ServerActionException extends AgentException {
    public ServerActionException(String detailMessage) {
        super(detailMessage);
    }
}
