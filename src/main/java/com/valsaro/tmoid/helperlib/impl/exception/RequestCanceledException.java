/*
 * An IAMException subtype built either with no details or wrapping a cause, never with a message.
 */
package com.valsaro.tmoid.helperlib.impl.exception;

public class RequestCanceledException extends IAMException {

    public RequestCanceledException() {
        super();
    }

    public RequestCanceledException(Throwable t) {
        super(t);
    }
}
