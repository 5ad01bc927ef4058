/*
 * An IAMException subtype built bare or wrapping a cause, with no message-taking constructor.
 */
package com.valsaro.tmoid.helperlib.impl.exception;

public class AgentNotFoundException extends IAMException {

    public AgentNotFoundException() {
        super();
    }

    public AgentNotFoundException(Throwable t) {
        super(t);
    }
}
