package com.evdedex.monitoring.sdk.callbacks;

/**
 * Result of a monitoring call: onSuccess with the response, or onError with the failed step.
 */
public interface IMonitoringCallback<T, E> {

    void onSuccess(T response);

    void onError(MonitoringErrorType errorType, E exception);
}
