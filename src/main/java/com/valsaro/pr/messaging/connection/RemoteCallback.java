/*
 * Adapts CallbackInterface to JSON results by routing each outcome to one of three abstract
 * handlers a subclass supplies: success, failure or unauthorized.
 */
package com.valsaro.pr.messaging.connection;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;

import java.net.HttpURLConnection;

public abstract class RemoteCallback implements CallbackInterface<JsonElement>{

    public abstract void onSuccess(JsonElement result);
    public abstract void onFailed(Throwable th);
    public abstract void onUnauthorized();

    @Override
    public void onFailure(Throwable th){
        onFailed(th);
    }

    @Override
    public void onResponse(NetworkResponse<JsonElement> networkResponse) {

        // Only 200, 201, 202 and 203 count as success; another 2xx such as 204 falls to the
        // default branch and is reported as failed.
        switch(networkResponse.getHttpReturnCode()){
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_ACCEPTED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                // A 2xx status with a null body is reported as a failure.
                if (networkResponse.getResult() != null) {
                    TmoLog.d("Remote Callback SUCCESS Result: " + networkResponse.getResult());
                    TmoLog.d("Remote Callback SUCCESS Response Code: " + networkResponse.getHttpReturnCode());
                    onSuccess(networkResponse.getResult());
                } else {
                    onFailed(new Throwable("Empty response body: " + networkResponse.getError()));
                }
                break;
            // A 401 never reaches onFailed; it goes only to onUnauthorized.
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                onUnauthorized();
                break;
            // Any other code, including redirects, is logged and turned into a failure carrying
            // the response's error text.
            default:
                TmoLog.d("Remote Callback FAILED with Response Code: " + networkResponse.getHttpReturnCode());
                onFailed(new Throwable("Error in downloading schedule callback: " + networkResponse.getError()));
        }
    }
}
