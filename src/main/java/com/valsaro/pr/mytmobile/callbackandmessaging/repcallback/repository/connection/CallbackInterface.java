package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection;

import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;

/**
 * Callbacks for server responses and errors.
 */
public interface CallbackInterface {

    /**
     * Handles responses from server.
     * @param response - returned network response.
     */
    void onResponse(NetworkResponse response);

    /**
     * Handles response failures.
     * @param throwable - error type.
     */
    void onFailure(Throwable throwable);

}
