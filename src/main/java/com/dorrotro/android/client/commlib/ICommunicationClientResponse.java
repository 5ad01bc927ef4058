package com.dorrotro.android.client.commlib;

/**
 * Receives the answer of a communication client request.
 */
public interface ICommunicationClientResponse {
    void onResponse(String operation, Object data);

    void onError(String operation);

    void onRemoveRequest();
}
