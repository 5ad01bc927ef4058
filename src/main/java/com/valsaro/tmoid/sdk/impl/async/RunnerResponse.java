/*
 * Carries either a result or an AgentException. isSuccess depends only on error being null, so
 * success(null) still counts as success. Both constructors log the outcome, and the error
 * constructor reads from ex, so ex must not be null.
 */
package com.valsaro.tmoid.sdk.impl.async;

import com.valsaro.tmoid.sdk.AgentException;

import timber.log.Timber;

public class RunnerResponse<T>
{
    public final T result;
    public final AgentException error;

    public boolean isSuccess() { return error==null; }
    public AgentException getError() { return error; }
    public T getResult() { return result; }

    public RunnerResponse(T result) {
        this.result = result;
        this.error = null;
        Timber.d("got result: %s", result != null ? result.toString() : "null");
    }

    public RunnerResponse(AgentException ex) {
        this.result = null;
        this.error = ex;
        Timber.e(ex,"got error: code - %s description - %s",ex.getErrorCode(), ex.getErrorDescription());
    }

    static public <T> RunnerResponse<T> success(T result) { return new RunnerResponse<>(result); }
    static public <T> RunnerResponse<T> error(AgentException ex) { return new RunnerResponse<>(ex); }
}
