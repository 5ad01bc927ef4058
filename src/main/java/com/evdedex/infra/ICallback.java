package com.evdedex.infra;

/**
 * Result callback of an asynchronous call: either onSuccess with the value or onError with the
 * failure.
 */
public interface ICallback<T, E> {

    void onSuccess(T value);

    void onError(E exception);
}
