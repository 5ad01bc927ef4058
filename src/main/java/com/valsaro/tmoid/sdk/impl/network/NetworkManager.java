/*
 * Holds the Retrofit instance that SDK service managers create their service interfaces from. A
 * subclass calls setBaseUrl first, since retrofit stays null until then. The instance uses Gson
 * for bodies and RxJava 2 for call results.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the SDK's Retrofit service managers: setBaseUrl builds the Retrofit instance (Gson
 * bodies, RxJava 2 observables) the subclass creates its service interface from.
 */
public abstract class NetworkManager {
    /**
     * Used for both the connect and the read timeout, so each phase may take up to 30 seconds.
     */
    public static final long TIMEOUT_SECONDS = 30L;

    @Inject
    public IAMHttpUtils iamHttpUtils;
    @Inject
    public ShapeUtil shapeUtil;

    public Retrofit retrofit;

    public void setBaseUrl(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Each call builds a new client and replaces retrofit; services already created from the
        // earlier instance keep its base URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
