/*
 * Turns a network response into one of three outcomes for subclasses: success with a JSON payload,
 * unauthorized, or failure. onResponse chooses the outcome from the HTTP status code. Transport
 * errors that arrive through onFailure are forwarded to onFailed, so subclasses implement only
 * onSuccess, onUnauthorized and onFailed.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;

import java.net.HttpURLConnection;

public abstract class RemoteCallback implements CallbackInterface {

    /**
     * OnFailed is called if the request fails or gets an unhandled response code.
     * @param throwable containing a message
     */
    public abstract void onFailed(Throwable throwable);

    @Override
    public void onFailure(Throwable throwable) {
        onFailed(throwable);
    }

    public abstract void onSuccess(JsonElement data);

    public abstract void onUnauthorized();

    @Override
    public void onResponse(NetworkResponse response) {
        int responseCode = response.getHttpReturnCode();

        // Codes 200, 201, 202 and 203 count as success. A 204 No Content response falls to the
        // default branch and is reported as a failure, as are redirects and every other error code
        // except 401.
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                // A success response with a null result is reported as a failure.
                if (response.getResult() != null) {
                    // The cast requires the result to be a Gson JsonElement; any other result type
                    // throws ClassCastException here instead of reaching onFailed.
                    onSuccess((JsonElement) response.getResult());
                } else {
                    onFailed(new Throwable("Empty response body: " + response.getError()));
                }
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                onUnauthorized();
                break;
            default:
                TmoLog.w("Remote Callback FAILED with Response Code: " + response.getHttpReturnCode());
                onFailed(new Throwable("Error in downloading schedule callback: " + response.getError()));
                break;
        }
    }
}
