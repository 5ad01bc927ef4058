package com.evdedex.infra.network.socket;

/**
 * Told the outcome of one socket request: the handled answer, or an error when the request was lost
 * (the socket closed before the answer came).
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onError();
}
