/*
 * Sends three push-authentication HTTP calls, each wrapped in an RxJava Observable built with
 * create: a GET that checks a request ID, a POST that updates a push status and a POST that checks
 * a PIN. In each chain, create builds a GeneralRequest with signed headers and files a start
 * record. doOnNext writes route and start time into a SessionAction.Builder shared by that chain,
 * and flatMap sends the call through NetworkCallable and parses the body. Success and error both
 * file that builder's record. The requestId field carries the value read from the caller's URL
 * into the URL and payload builders, so it must be set first.
 */
package com.valsaro.pushhandlersdk.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AuthUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.networkhandler.NetH;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pushhandlersdk.Utils.Constants;
import com.valsaro.pushhandlersdk.Utils.PushRemActions;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushAuthControllerImpl implements PushAuthController {
    /**
     * Holds the application context taken from the Activity, so no reference to the Activity
     * itself is kept; it goes to NetH and to every session report call.
     */
    public Context context;
    public NetworkTime networkTime;
    public AuthUtils authUtils=new AuthUtils();
    /**
     * Set on subscription by validatePushRequestId and updatePushStatus from the requestId query
     * parameter, then read by getRequestIdValidateUrl; as an instance field, each subscription
     * overwrites the previous value.
     */
    public String requestId;

    /**
     * A null activity raises a NULL_VALUE custom exception; every Throwable from the body is
     * rethrown unchanged through sneakyThrow, so checked exceptions reach the caller although the
     * constructor declares none.
     */
    public PushAuthControllerImpl(Activity activity) {
        try {
            if (activity == null) {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NULL_VALUE, "activity should not be null");
            }
            this.context = activity.getApplicationContext();
            networkTime = NetworkTime.getInstance();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Does nothing until subscribed. Then it reads requestId from the url's query, appends it to
     * the configured validation endpoint, signs a GET over that URL and sends those headers as
     * they are, without the authUtils.addAuthHeaders step the two POST calls use.
     */
    @Override
    public Observable<PushRequestResponse> validatePushRequestId(String assertionBody, String url) {
        // Created once per method call and shared by the doOnNext, success and error steps, so the
        // filed record holds route and start time together with either the result or the failure.
        SessionAction.Builder sessionActionBuilder = new SessionAction.Builder();
        return Observable
                .create((ObservableOnSubscribe<GeneralRequest>) emitter -> {
                    // Must run before getRequestIdValidateUrl, which reads this field to build the
                    // URL.
                    requestId=getRequestIdValue(url,Constants.REQUEST_ID);
                    // getRequestIdValidateUrl is called twice; both calls return the same URL
                    // because requestId does not change in between, so the signature is computed
                    // over the URL actually requested.
                    GeneralRequest generalRequest = new GeneralRequest.Builder()
                            .url(getRequestIdValidateUrl())
                            .headers(buildGetAuthHeaders(getRequestIdValidateUrl(), assertionBody))
                            .build();
                    // A separate start-of-action record, filed right away and kept apart from the
                    // API record the shared builder collects.
                    SessionAction sessionAction = new SessionAction.Builder()
                            .addExtraAction("actionName", "push_validate")
                            .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
                            .build();
                    // Filed under the flow from the primary app parameters, as is every record in
                    // this class.
                    GenerateRemReport.addSessionAction(context, sessionAction, GenerateRemReport.getPrimaryAppParams().getFlow());
                    // One request is emitted and then completion, so flatMap starts one network
                    // call per subscription.
                    emitter.onNext(generalRequest);
                    emitter.onComplete();
                }).doOnNext(genericRequest -> sessionActionBuilder.addExtraAction("apiRoute",
                genericRequest.getUrl()).addExtraAction("apiProvider", PushRemActions.PUSH)
                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime()))
                .flatMap((Function<GeneralRequest, ObservableSource<PushRequestResponse>>) genericRequest -> {
                    NetH.INSTANCE.setContext(context);
                    NetworkCallable<PushRequestResponse> networkCallable = new NetworkCallable<>();
                    networkCallable.setName("Validate Push Request ID");
                    return networkCallable.applyUrl(genericRequest.getUrl()).applyRequestMethod(Constants.HTTP_GET_METHOD)
                            .applyHeaders(genericRequest.getHeaders())
                            .asObservable().cast(Response.class)
                            .map(response -> parsePushRequestResponse(response.body().string()))
                            .doOnNext(pushStatusResponse -> {
                                // On success, adds the end time, the headers with credentials
                                // removed and the URL to the shared builder, then files the
                                // record.
                                sessionActionBuilder.addTimestamp(com.valsaro.pushhandlersdk.Utils.Constants.APIEND_TIME_VALUE, networkTime.getSystemOrCachedTime())
                                        .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HTTP_CODE_VALUE, "200")
                                        .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HEADER_VALUE, headersForReport(genericRequest.getHeaders()))
                                        .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_PAYLOAD_NODE_VALUE, genericRequest.getUrl())
                                        .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_NODE_VALUE, com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_SUCCESSFUL_VALUE);
                                GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                            });
                })
                .doOnError(throwable -> {
                    // A failure from building the request, the network call or parsing reaches
                    // here; the exception goes into the same builder, so the record keeps whatever
                    // the earlier steps added.
                    GenerateRemReport.handleCheckedException(sessionActionBuilder, throwable, networkTime.getSystemOrCachedTime());
                    GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                });
    }

    /**
     * Reads only fields inside the top-level result object. status, isExpired, statusDescription
     * and contextSessionId are required, and a missing one throws JSONException; expiresIn and
     * createdAt are set only when present. A body without result yields an empty
     * PushRequestResponse, while a body that is not JSON throws.
     */
    public final PushRequestResponse parsePushRequestResponse(String response) throws JSONException {
        Timber.v("PushRequestResponse : " + response);
        JSONObject jsonObject;
        PushRequestResponse pushRequestResponse = new PushRequestResponse();
        jsonObject = new JSONObject(response);

        if (jsonObject.has(Constants.RESPONSE_RESULT)) {
            jsonObject = jsonObject.getJSONObject(Constants.RESPONSE_RESULT);
            if (jsonObject != null) {
                pushRequestResponse.setStatus(jsonObject.getString(Constants.STATUS));
                pushRequestResponse.setIsExpired(jsonObject.getBoolean(Constants.ISEXPIRED));
                if (jsonObject.has(Constants.EXPIRESIN)) {
                    pushRequestResponse.setExpiresIn(jsonObject.getString(Constants.EXPIRESIN));
                }
                if (jsonObject.has(Constants.CREATED_AT)) {
                    pushRequestResponse.setCreatedAt(jsonObject.getString(Constants.CREATED_AT));
                }
                pushRequestResponse.setStatusDescription(jsonObject.getString(Constants.STATUS_DESCRIPTION));
                pushRequestResponse.setContextSessionId(jsonObject.getString(Constants.CONTEXT_SESSIONID));
            }
        }
        return pushRequestResponse;
    }

    /**
     * Splits the URL's query on & and each pair at its first =. For the query requestId=abc&x=1
     * and key requestId it returns abc, and the pair a=b=c gives key a the value b=c. Values are
     * not URL-decoded, a repeated key keeps its last value and pairs without = are dropped. A
     * malformed URL is logged, and it, a missing query or a missing key all give an empty string,
     * never null.
     */
    public String getRequestIdValue(String url,String key) {
        String encodedURL = "";
        try {
            String query = new URL(url).getQuery();
            encodedURL = query;
        } catch (MalformedURLException e) {
            Timber.e(e);
        }
        Map <String, String> queryPairs = new LinkedHashMap <String, String>();
        // getQuery returns null when the URL has no query part.
        if (encodedURL == null)
        {
            return "";
        }
        String[] pairs = encodedURL.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx != -1)
            {
                queryPairs.put(pair.substring(0, idx), pair.substring(idx + 1));
            }
        }
        if (queryPairs.containsKey(key))
        {
            return queryPairs.get(key);
        }
        else
        {
            return "";
        }
    }
    /**
     * On subscription, reads requestId from the url and posts status, requestId, transId and
     * authcode as JSON to the configured status endpoint, then emits the parsed
     * PushStatusResponse.
     */
    @Override
    public Observable<PushStatusResponse> updatePushStatus(String status,String url,String transId,String authcode,String assertionBody) {
        SessionAction.Builder sessionActionBuilder = new SessionAction.Builder();
        return Observable
                .create(new ObservableOnSubscribe<GeneralRequest>() {
                    @Override
                    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, JSONException {
                        // Written into the shared field; the emptiness check below and both
                        // payload builds read it.
                        requestId=getRequestIdValue(url,Constants.REQUEST_ID);

                        // This passes only when transId, status and the URL's requestId are all
                        // non-empty.
                        if(TextUtils.isEmpty(transId) || TextUtils.isEmpty(status) || TextUtils.isEmpty(requestId))
                        {
                            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.INVALID_ARGUMENTS,"trans_id and status  is required");
                        }
                        // The payload is built twice from the same arguments, so the text signed
                        // in buildHeaders equals the body that is sent; changing one call without
                        // the other breaks that match.
                        GeneralRequest generalRequest = new GeneralRequest.Builder()
                                .url(getPushStatusUrl())
                                .body(buildPushStatusPayload(status, requestId,transId,authcode))
                                .headers(buildHeaders(buildPushStatusPayload(status, requestId,transId,authcode), assertionBody))
                                .build();
                        SessionAction sessionAction = new SessionAction.Builder()
                                .addExtraAction("actionName", "push_update")
                                .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
                                .build();
                        GenerateRemReport.addSessionAction(context, sessionAction, GenerateRemReport.getPrimaryAppParams().getFlow());
                        emitter.onNext(generalRequest);
                        emitter.onComplete();
                    }
                }).doOnNext(new Consumer<GeneralRequest>() {
                    @Override
                    public void accept(GeneralRequest genericRequest) {
                        sessionActionBuilder.addExtraAction("apiRoute",
                                genericRequest.getUrl()).addExtraAction("apiProvider", PushRemActions.PUSH)
                                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
                    }
                }).flatMap(new Function<GeneralRequest, ObservableSource<PushStatusResponse>>() {
                    @Override
                    public ObservableSource<PushStatusResponse> apply(GeneralRequest genericRequest) {
                        // Adds further auth headers computed from URL, body and the signed
                        // headers; this returned map, not genericRequest's own, is what is sent.
                        Map<String, String> headers = authUtils.addAuthHeaders(genericRequest.getUrl(),genericRequest.getBody(),genericRequest.getHeaders());
                        NetH.INSTANCE.setContext(context);
                        NetworkCallable<PushStatusResponse> networkCallable = new NetworkCallable<>();
                        networkCallable.setName("Update Push Status");
                        return networkCallable.applyUrl(genericRequest.getUrl())
                                .applyRequestMethod(Constants.HTTP_POST_METHOD)
                                .applyHeaders(headers)
                                .applyPayload(genericRequest.getBody())
                                .asObservable().cast(Response.class)
                                .map(response -> parsePushStatusResponse(response.body().string()))
                                .doOnNext(new Consumer<PushStatusResponse>() {

                                    @Override
                                    public void accept(PushStatusResponse data) {
                                        sessionActionBuilder.addTimestamp(com.valsaro.pushhandlersdk.Utils.Constants.APIEND_TIME_VALUE, networkTime.getSystemOrCachedTime())
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HTTP_CODE_VALUE, "200")
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HEADER_VALUE, headersForReport(genericRequest.getHeaders()))
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_PAYLOAD_NODE_VALUE, genericRequest.getUrl())
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_NODE_VALUE, com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_SUCCESSFUL_VALUE);
                                        GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                                    }
                                });
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures from request building, the network call or parsing are recorded
                        // in the shared builder and filed, as in validatePushRequestId.
                        GenerateRemReport.handleCheckedException(sessionActionBuilder, throwable, networkTime.getSystemOrCachedTime());
                        GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                    }
                });

    }

    @Override
    public Observable<String> validateBioAuthentication() {
        return null;
    }

    /**
     * Posts pin, transId and uuid as JSON to the configured PIN endpoint, signed the same way as
     * updatePushStatus. It reads no requestId and leaves the shared field untouched, and the HTTP
     * status code is handed to parsePinResponse along with the body.
     */
    @Override
    public Observable<PinResponse> validatePushPin(String pin,String transId,String uuid,String assertionBody) {
        SessionAction.Builder sessionActionBuilder = new SessionAction.Builder();
        return Observable
                .create(new ObservableOnSubscribe<GeneralRequest>() {
                    @Override
                    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, JSONException {
                        GeneralRequest generalRequest = new GeneralRequest.Builder()
                                .url(getPinValidateUrl())
                                .body(buildPinPayload(pin, transId,uuid))
                                .headers(buildHeaders(buildPinPayload(pin, transId,uuid), assertionBody))
                                .build();
                        SessionAction sessionAction = new SessionAction.Builder()
                                .addExtraAction("actionName", "pin_validate")
                                .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
                                .build();
                        GenerateRemReport.addSessionAction(context, sessionAction, GenerateRemReport.getPrimaryAppParams().getFlow());
                        emitter.onNext(generalRequest);
                        emitter.onComplete();
                    }
                }).doOnNext(new Consumer<GeneralRequest>() {
                    @Override
                    public void accept(GeneralRequest genericRequest) {
                        // Reported with apiProvider pin, where the other two calls use
                        // PushRemActions.PUSH.
                        sessionActionBuilder.addExtraAction("apiRoute",
                                genericRequest.getUrl()).addExtraAction("apiProvider", "pin")
                                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
                    }
                }).flatMap(new Function<GeneralRequest, ObservableSource<PinResponse>>() {
                    @Override
                    public ObservableSource<PinResponse> apply(GeneralRequest genericRequest) {
                        Map<String, String> headers =  authUtils.addAuthHeaders(genericRequest.getUrl(),genericRequest.getBody(),genericRequest.getHeaders());
                        NetH.INSTANCE.setContext(context);
                        NetworkCallable<PinResponse> networkCallable = new NetworkCallable<>();
                        networkCallable.setName("Validate Push PIN");
                        return networkCallable.applyUrl(genericRequest.getUrl())
                                .applyRequestMethod(Constants.HTTP_POST_METHOD)
                                .applyHeaders(headers)
                                .applyPayload(genericRequest.getBody())
                                .asObservable().cast(Response.class)
                                .map(response -> parsePinResponse(response.code(),response.body().string()))
                                .doOnNext(new Consumer<PinResponse>() {
                                    @Override
                                    public void accept(PinResponse data) {
                                        sessionActionBuilder.addTimestamp(com.valsaro.pushhandlersdk.Utils.Constants.APIEND_TIME_VALUE, networkTime.getSystemOrCachedTime())
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HTTP_CODE_VALUE, "200")
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_HEADER_VALUE, headersForReport(genericRequest.getHeaders()))
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_PAYLOAD_NODE_VALUE, genericRequest.getUrl())
                                                .addExtraAction(com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_NODE_VALUE, com.valsaro.pushhandlersdk.Utils.Constants.API_RESPONSE_SUCCESSFUL_VALUE);
                                        GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                                    }
                                });
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        GenerateRemReport.handleCheckedException(sessionActionBuilder, throwable, networkTime.getSystemOrCachedTime());
                        GenerateRemReport.addSessionAction(context, sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                    }
                });
    }

    /**
     * Needs result.status and result.requestId, and a missing one throws JSONException; without a
     * result object it returns an empty PushStatusResponse.
     */
    public final PushStatusResponse parsePushStatusResponse(String response) throws JSONException {
        Timber.v("PushStatusResponse, $s" + response);
        JSONObject jsonObject = new JSONObject(response);
        if(jsonObject.has(Constants.RESPONSE_RESULT)) {
            jsonObject = jsonObject.getJSONObject(Constants.RESPONSE_RESULT);
        }else{
            jsonObject = null;
        }
        PushStatusResponse pushStatusResponse = new PushStatusResponse();
        if (jsonObject != null) {
            pushStatusResponse.setStatus(jsonObject.getString(Constants.STATUS));
            pushStatusResponse.setRequestId(jsonObject.getString(Constants.REQUEST_ID));
        }
        return pushStatusResponse;
    }

    /**
     * Prefers the TTL of the current access token; if that lookup throws ASDKException it falls
     * back to the current auth code's TTL. It returns null when UserInfo.getInstance itself throws
     * or when both lookups throw.
     */
    public String getSsoSessionTTL() {
        UserInfo userInfo=null;
        try {
            userInfo = UserInfo.getInstance(context);
            return userInfo.getCurrentAccessToken().getSsoSessionTtl();
        } catch (ASDKException e) {
            try{
                if(userInfo!=null) {
                    return userInfo.getCurrentAuthCode().getSsoSessionTtl();
                }
            } catch (ASDKException ex) {

            }
        }
        return null;
    }

    /**
     * Keys are pin, trans_id and uuid; the returned string is both the request body and what
     * signPostWithPop signs.
     */
    public final String buildPinPayload(String pin, String transId,String uuid) throws JSONException {
        JSONObject pinPayload = new JSONObject();
        pinPayload.put(Constants.PUSH_AUTH_ORDER_PIN,pin);
        pinPayload.put(Constants.TRANS_ID,transId);
        pinPayload.put("uuid",uuid);
        return pinPayload.toString();
    }

    /**
     * x-authorization is put last, after language, content type, authorization and encrypted
     * device ID, so the signer receives the map with those four entries plus the payload; a header
     * added after this call is not part of what was signed.
     */
    public final Map<String, String> buildHeaders(String payload,String assertionBody) throws ASDKException {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("content-type", Constants.CONTENT_TYPE_VALUE);
        headers.put("authorization", assertionBody);
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        headers.put("x-authorization", signPostWithPop(headers, payload));
        return headers;
    }

    public final String signPostWithPop(Map<String, String> headers,String payload) throws ASDKException {
        // A new PopImpl per request, built with the TTL currently set in RunTimeVariables, so a
        // changed TTL applies from the next call on.
        PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return popImpl.signPostWithPop(headers,payload);
    }

    public final String getEnvironment() {
        return RunTimeVariables.getInstance().getEnvironment();
    }

    /**
     * Never throws and never parses the body. A 200 sets only the code, a 400 sets the code and
     * keeps the raw body as the error, and any other code, for example 401 or 500, is stored as
     * the code with no error text.
     */
    public final PinResponse parsePinResponse(int code,String response) {
        Timber.v("PinResponse, $s" + response);
        PinResponse pinResponse = new PinResponse();

        if (code == Constants.CODE_200)
        {
            pinResponse.setStatusCode(Constants.CODE_200);
        }
        else if (code == Constants.CODE_400)
        {
            pinResponse.setStatusCode(Constants.CODE_400);
            pinResponse.setError(response);
        }
        else {
            pinResponse.setStatusCode(code);
        }
        return pinResponse;
    }

    /**
     * Keys are status, requestId, trans_id and authcode; a null authcode leaves that key out,
     * since org.json's put removes the key for a null value.
     */
    public final String buildPushStatusPayload(String status, String requestId,String transId,String authcode) throws JSONException {
        JSONObject pushStatusPayload = new JSONObject();
        pushStatusPayload.put(Constants.PUSH_STATUS,status);
        pushStatusPayload.put(Constants.REQUEST_ID,requestId);
        pushStatusPayload.put(Constants.TRANS_ID,transId);
        pushStatusPayload.put("authcode",authcode);
        return pushStatusPayload.toString();

    }

    /**
     * Appends requestId directly to the configured base, so a base ending in / plus abc ends in
     * /abc; the field must already hold the value from getRequestIdValue.
     */
    public final String getRequestIdValidateUrl() {
        if (requestId == null && TextUtils.isEmpty(requestId))
        {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT,"requestId cannot be null or empty");
        }
        return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(getEnvironment(), Constants.API_REQUESTID_VALID)+requestId;
    }

    /**
     * This and getPushStatusUrl look up their endpoint for the environment currently held in
     * RunTimeVariables.
     */
    public final String getPinValidateUrl() {
        return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(getEnvironment(), Constants.API_NATIVE_PIN_VALIDATION);
    }

    public final String getPushStatusUrl() {
        return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(getEnvironment(), Constants.API_PUSH_MESSAGE_ACTION_UPDATE);
    }

    /**
     * GET variant of buildHeaders: no device ID header, and the signature is computed over the URL
     * and the three headers set before it instead of over a payload.
     */
    public final Map<String, String> buildGetAuthHeaders(String url,String assertionBody) throws ASDKException {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", assertionBody);
        headers.put("content-type", Constants.CONTENT_TYPE_VALUE);
        headers.put("x-authorization", signGetWithPop(url, headers));
        return headers;
    }

    public final String signGetWithPop(String url, Map<String, String> headers) throws ASDKException {
        PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return popImpl.signGetWithPop(url,headers);
    }

    // Copies the headers for the session record, leaving out the credential headers.
    private static String headersForReport(Map<String, String> headers) {
        // Working on a copy leaves the map used for the request unchanged.
        Map<String, String> copy = new HashMap<>(headers);
        copy.remove("authorization");
        copy.remove("x-authorization");
        return copy.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
