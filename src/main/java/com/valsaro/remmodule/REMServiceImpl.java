/*
 * Sends a serialized report as a signed POST and exposes the result as an RxJava Observable.
 * sendREMReport checks its inputs, builds the headers and a proof-of-possession signature inside
 * Observable.create, and emits a single GeneralRequest. flatMap then turns that request into a
 * network call through NetworkCallable. applyResponse copies the HTTP status into a fresh
 * REMResponse. Exceptions thrown inside create reach the subscriber as onError and do not escape
 * the method call. The network chain is subscribed on the io scheduler and shared among its
 * subscribers.
 */
package com.valsaro.remmodule;

import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import com.valsaro.remmodule.model.REMResponse;

/**
 * The type Rem service.
 */
public class REMServiceImpl {

    /**
     * Apply response builder.
     *
     * @param builder   the builder
     * @param response  the response
     * @return the builder
     * @throws Exception the exception
     */
    public static REMResponse applyResponse(
        REMResponse builder, Response response)
        throws Exception {
        // The status code is always copied; the builder gets nothing else here.
        ResponseBody responseBody = response.body();
        builder.statusCode = response.code();

        if (response.code() == 200) {
            // For a 200 response the body is read to its end and the text is discarded; for any
            // other code the body is left unread.
            responseBody.string();
        }
        return builder;
    }

    /**
     * Send rem report observable.
     *
     * @param remJSONString the rem json string
     * @param context       the context
     * @param accessToken   the access token
     * @return the observable
     */
    @Keep
    public Observable<REMResponse> sendREMReport(String remJSONString, Context context, String accessToken) {
        return Observable.create(subscriber -> {

            // An empty string is rejected the same way as null, for example "" fails here with
            // MISSING_INPUT.
            if (remJSONString == null || remJSONString.isEmpty()) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "remJSONString is null");
            }
            if (context == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "context is null");
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("content-type", "application/json; charset=utf-8");
            // Language comes from the runtime variables and is mapped through AppLocale into the
            // header value.
            headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
            headers.put("x-device-id", "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh");
            // The access token goes in as given; it is not checked for null here.
            headers.put("authorization", accessToken);

            String popSignature = null;
            // Signing covers the headers present at this moment together with the body, so the
            // headers above must be set first and x-authorization is added only afterward. The
            // signature TTL comes from the runtime variables.
            try {
                PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
                popSignature = popImpl.signPostWithPop(headers, remJSONString);
            } catch (Exception e) {
                // A signing failure is only logged. popSignature stays null and is still put under
                // x-authorization.
                AsdkLog.e(e);
            }

            headers.put("x-authorization", popSignature);

            // The endpoint URL is looked up for the current environment under the key
            // API_REM_PAYLOAD.
            final GeneralRequest apiRequest = new GeneralRequest(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(
                RunTimeVariables.getInstance().getEnvironment(), "API_REM_PAYLOAD"), headers, remJSONString);
            // Exactly one request is emitted before completion, so flatMap starts one network call
            // per subscription.
            subscriber.onNext(apiRequest);
            subscriber.onComplete();

        }).flatMap(apiRequest ->
        {

            NetworkCallable networkCallable = new NetworkCallable();
            // A new REMResponse is made for each request, so results from separate calls never
            // share a builder.
            REMResponse builder = new REMResponse();
            networkCallable.setName("Send Rem Report");


            // The payload is the captured remJSONString, the same body that was signed. Each
            // emission is cast to Response and mapped through applyResponse, and share lets
            // several subscribers use one call.
            return networkCallable.applyUrl(((GeneralRequest)apiRequest).getUrl())
                .applyRequestMethod("POST").applyHeaders(((GeneralRequest)apiRequest).getHeaders())
                .applyPayload(remJSONString)
                .asObservable()
                .cast(Response.class)
                .observeOn(Schedulers.io())
                .map(response -> applyResponse(builder, (Response) response))
                .subscribeOn(Schedulers.io())
                .share();

        });
    }

}
