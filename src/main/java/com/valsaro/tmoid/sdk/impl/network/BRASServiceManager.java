/*
 * Exposes the BRAS profile lookup as an RxJava call backed by a Retrofit service interface,
 * through one instance built when the class loads. The constructor injects dependencies, takes the
 * base URL from the injected state holder's configuration, and only then creates the service from
 * the inherited retrofit field, so the order of those three steps matters.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.google.gson.JsonObject;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.network.models.ProfileRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BRASServiceManager extends NetworkManager {

    /**
     * Created during class initialisation, so injection and the configuration read happen on first
     * use of the class.
     */
    public static final BRASServiceManager brasServiceManager = new BRASServiceManager();
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    public BRAS_ServiceInterface brasService;

    public BRASServiceManager(){
        // Must run first: the next line dereferences iamAgentStateHolder, which is null until
        // injection fills it.
        Injection.instance().getComponent().inject(this);
        setBaseUrl(iamAgentStateHolder.getConfiguration().getBRAS());
        brasService = retrofit.create(BRAS_ServiceInterface.class);
    }

    public static BRASServiceManager getInstance() {
        return brasServiceManager;
    }

    /**
     * Returns the call without subscribing; with Retrofit's RxJava adapter the request is sent on
     * each subscription.
     */
    public Observable<Response<JsonObject>> getProfileDetails(ProfileRequest request) {
        return brasService.getProfileDetails(request);
    }

    public interface BRAS_ServiceInterface {

        /**
         * The request object is serialised by the Retrofit converter as the JSON body, posted to
         * ras/v1/profile relative to the base URL.
         */
        @Headers("Content-Type: application/json")
        @POST("ras/v1/profile")
        Observable<Response<JsonObject>> getProfileDetails(@Body ProfileRequest request);
    }
}
