/*
 * Carries either a result or an exception from a run; the constructor used decides which field is
 * set and the other is left null.
 */
package com.valsaro.popsigning;

public class RunnerResponse<T> {

    public final T result;

    public final Exception error;

    public RunnerResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public RunnerResponse(Exception error) {
        this.result = null;
        this.error = error;
    }

    public static <T> RunnerResponse<T> success(T value) {
        return new RunnerResponse<T>(value);
    }

    public static <T> RunnerResponse<T> error(Exception error) {
        return new RunnerResponse<T>(error);
    }

    public Exception getError() {
        return error;
    }

    public T getResult() {
        return result;
    }

    /**
     * A success holding a null result still counts as success.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
