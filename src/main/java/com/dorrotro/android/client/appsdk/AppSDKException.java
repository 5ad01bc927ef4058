package com.dorrotro.android.client.appsdk;

/**
 * An app SDK call failed with the given result.
 */
public class AppSDKException extends RuntimeException {
    private final ResultType resultType;

    public AppSDKException(ResultType resultType) {
        super(resultType.name());
        this.resultType = resultType;
    }

    public AppSDKException(ResultType resultType, String message) {
        super(resultType.name() + " (" + message + ")");
        this.resultType = resultType;
    }

    public AppSDKException(ResultType resultType, String message, Throwable cause) {
        super(resultType.name() + " (" + message + ")", cause);
        this.resultType = resultType;
    }

    public ResultType getResultType() {
        return resultType;
    }
}
