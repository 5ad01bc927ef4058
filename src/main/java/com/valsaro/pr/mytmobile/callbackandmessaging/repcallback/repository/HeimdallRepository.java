/*
 * Shared, lazily created repository that sends one request through
 * RemoteRepository.heimdallRequest and passes the outcome to a caller's handler. Each of the three
 * RemoteCallback outcomes is logged and then forwarded to the matching handler method. The
 * RemoteRepository given to the first getInstance call is the one all later requests use.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class HeimdallRepository {
    //instance of HeimdallRepository
    public static HeimdallRepository instance;
    //instance of RemoteRepository
    public final RemoteRepository repository;

    /**
     * The constructor is public, so callers can also build separate instances outside the shared
     * one.
     */
    public HeimdallRepository(RemoteRepository repository) {
        this.repository = repository;
    }

    public static HeimdallRepository getInstance(RemoteRepository remoteRepository) {
        // Once the instance exists, later calls return it and ignore their argument.
        if (instance == null) {
            instance = new HeimdallRepository(remoteRepository);
        }
        return instance;
    }

    public void requestToolbarIconStates(HeimdallResponseHandler handler) {

        repository.heimdallRequest(new RemoteCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // The full response JSON is written to the log before the handler sees it.
                TmoLog.d("Heimdall request SUCCESS: " + response.toString());
                handler.onResponseSuccess(response);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The throwable is only used for this log line; onFailure passes no cause to the
                // handler.
                TmoLog.d("Heimdall request failed");
                handler.onFailure();
            }

            @Override
            public void onUnauthorized() {
                TmoLog.d("Heimdall request unauthorized");
                handler.onUnauthorized();
            }
        });
    }

    /**
     * The caller of requestToolbarIconStates implements this; its methods run on whichever thread
     * RemoteRepository calls back on.
     */
    public interface HeimdallResponseHandler {
        void onResponseSuccess(JsonElement response);
        void onFailure();
        void onUnauthorized();
    }

}
