/*
 * An SdkCallable that reads profile details from the network. When run, it checks that a network
 * is available, builds a ProfileRequest from the user id and id token, and calls
 * BRASServiceManager on the default network scheduler. The response is observed on the main thread
 * and mapped by toRunnerResponse into a name-to-value map. finish receives that map as a success,
 * or an error response for no network, an HTTP failure, an empty body or any stream error.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.network.models.ProfileRequest;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Reads the user's profile details from the RAS profile endpoint (BRASServiceManager) with the
 * user's id token and hands them on as a name/value map.
 */
public class GetProfileDetailsCall extends SdkCallable<HashMap<String, String>> {
    @Inject
    public NetworkUtils networkUtils;
    @Inject
    public AsyncCallRunner asyncCallRunner;
    @Inject
    public RxUtils rxUtils;
    @Inject
    public ShapeUtil shapeUtil;
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    public IAMHttpUtils iamHttpUtils;

    /**
     * Sent as the request's trans_id field.
     */
    public final String userId;
    public final String idToken;

    public GetProfileDetailsCall(String userId, String idToken) {
        // Injection must happen here, because run reads networkUtils before anything else.
        Injection.instance().getComponent().inject(this);
        this.userId = userId;
        this.idToken = idToken;
    }

    @Override
    public void run() {
        // Without a network, the call finishes with a NoNetworkException error and sends no
        // request.
        if (!networkUtils.isNetwork()) {
            finish(RunnerResponse.<HashMap<String, String>>error(new NoNetworkException()));
            return;
        }
        ProfileRequest request = new ProfileRequest();
        request.setTrans_id(userId);
        request.setId_token(idToken);
        // The subscription is kept in the inherited disposable field. onErrorReturn comes after
        // map, so failures from the stream and from toRunnerResponse both reach finish as an
        // AgentException error.
        disposable = BRASServiceManager.getInstance().getProfileDetails(request)
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::toRunnerResponse)
                .onErrorReturn(throwable -> RunnerResponse.error(new AgentException(throwable)))
                .subscribe(this::finish);
    }

    public RunnerResponse<HashMap<String, String>> toRunnerResponse(Response<JsonObject> response) {
        // A non-2xx code or an empty body becomes an error, such as "profile request failed: HTTP
        // 401".
        if (!response.isSuccessful() || response.body() == null) {
            return RunnerResponse.error(new AgentException("profile request failed: HTTP " + response.code()));
        }
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : response.body().entrySet()) {
            JsonElement value = entry.getValue();
            // Primitives become plain text ("Ann" gives Ann, 5 gives "5"); objects, arrays and
            // JSON null keep their JSON text, so a null value is stored as "null".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return RunnerResponse.success(map);
    }
}
