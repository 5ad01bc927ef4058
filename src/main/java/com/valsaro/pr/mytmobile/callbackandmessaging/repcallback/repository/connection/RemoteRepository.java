/*
 * Sends JSON POST requests through the app's request builder and routes the outcome to a
 * RemoteCallback. contextStoreRequest builds a body from page id, skill and language and posts it
 * to the configured call-us service through sendRequest. sendRequest sets timeouts, backoff, the
 * content type and the payload, then subscribes handleResponse and handleFailure as the success
 * and error handlers. A shared instance is created lazily through getInstance.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.callbackandmessaging.config.ScheduleCallbackConfig;
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException;
import com.valsaro.pr.mytmobile.io.UnionRequestCallable;

public class RemoteRepository {

    /**
     * The subscription delivers the response as Object, so it is cast to NetworkResponse; the
     * callback then chooses success, unauthorized or failure from its status code.
     */
    public static void handleResponse(@NonNull RemoteCallback callback, @NonNull Object response) {
        callback.onResponse((NetworkResponse) response);
    }

    /**
     * Handles error throwable.
     * @param callback - current modules' callback.
     * @param url - current server's endpoint url.
     * @param throwable - error type.
     */
    public static void handleFailure(@NonNull RemoteCallback callback, @NonNull String url, @NonNull Object throwable) {
        // The incoming throwable is dropped, and the callback receives a new Throwable whose
        // message names only the endpoint url.
        callback.onFailure(new Throwable("<Callback> request failed for endpoint: " + url));
    }

    public static RemoteRepository instance;
    public static RemoteRepository getInstance() {
        if (instance == null) {
            instance = new RemoteRepository();
        }
        return instance;
    }

    /**
     * Sends the network request.
     * @param callback - RemoteCallback response handler.
     * @param payload - JSON payload. This is the POST body.
     * @param url - Server's endpoint url.
     * @param contentType - Payload's content-type.
     */
    public void sendRequest(@NonNull RemoteCallback callback, @NonNull String payload, @NonNull String url,
                            @NonNull String contentType) {

        try {
            Log.d("RemoteRepository", "messaging/Request/Url = " + url);
            Log.d("RemoteRepository", "messaging/Request/Payload = " + payload);

            // Builds the request fluently and subscribes at low priority. The success lambda
            // forwards the data to handleResponse, and the error lambda forwards the throwable and
            // url to handleFailure, so the callback sees exactly one outcome for each request.
            new UnionRequestCallable()
                    .setTimeouts(5000, 5000)
                    .setRequestMethod(HttpMethods.POST)
                    .setBackoff(new Backoff(3, 0.5))
                    .setHeaders("Content-Type", contentType)
                    .setUrl(url)
                    .setPayload(payload)
                    .asObservable()
                    .subscribeLowPriority(data -> handleResponse(callback, data), throwable -> handleFailure(callback, url, throwable));

        } catch (InvalidAccessTokenException ex) {
            // If we get InvalidAccessTokenException, handle it like 401 and communicate accordingly
            callback.onUnauthorized();
        }
    }

    public void contextStoreRequest(@NonNull RemoteCallback callback, @NonNull String pageId, @NonNull String skill,
                              @NonNull String language) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("page_id", pageId);
        jsonObj.addProperty("skill", skill);
        jsonObj.addProperty("language", language);
        // JsonObject keeps insertion order, so for example pageId "home", skill "OTHER" and
        // language "en" produce the body {"page_id":"home","skill":"OTHER","language":"en"}, sent
        // as application/json.
        sendRequest(callback, jsonObj.toString(),
                ScheduleCallbackConfig.getCallUsService(), "application/json");
    }


}
