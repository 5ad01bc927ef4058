/*
 * Runnable that delivers one AgentException to an ErrorListener when run, so the call can be
 * posted to another thread or handler. The listener is checked for null at construction. The
 * exception may be null and is passed on as is.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ErrorListener;

import dagger.internal.Preconditions;

public class RunErrorListenerCallback implements Runnable {

    public ErrorListener errorListener;
    public AgentException exception;
    public RunErrorListenerCallback(ErrorListener errorListener, AgentException exception) {
        Preconditions.checkNotNull(errorListener);
        this.errorListener = errorListener;
        this.exception = exception;
    }

    @Override
    public void run() {
        errorListener.onError(exception);
    }
}
