/*
 * Builds the two profile requests as single-item Observables: the v1 call posts a transaction id
 * and id token, and the v3 call posts the OAuth params as JSON and stores the returned first name
 * through ProfileFirstNameConsumer. Each method starts its REM report flow at once. On subscribe
 * it validates input, assembles headers with a PoP signature in x-authorization, and emits one
 * GeneralRequest. doOnNext stamps the route and start time, flatMap posts the request and maps the
 * response, and doOnError marks the flow failed. A per-call SessionAction.Builder is shared by
 * these steps and reaches the response classes through ProfileV1Call and ProfileV3Call.
 */
package com.valsaro.ras.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTaskHelper {

    public final Context context;
    /**
     * Null if the singleton lookup failed in the constructor. getNetworkTime retries the lookup in
     * that case, while the response functions read this field directly.
     */
    public final NetworkTime networkTime;

    public ProfileTaskHelper(Context context) {
        this.context = context;
        NetworkTime time = null;
        try {
            time = NetworkTime.getInstance();
        } catch (ASDKException e) {
            AsdkLog.e("NetworkTime error" + e.getMessage());
        }
        // Assigned through a local so the final field is set exactly once, whether or not the
        // lookup threw.
        networkTime = time;
    }

    /**
     * Returns the cached instance, or else asks for the singleton again, which may throw
     * ASDKException into the calling stream step.
     */
    private NetworkTime getNetworkTime() throws ASDKException {
        return networkTime != null ? networkTime : NetworkTime.getInstance();
    }

    /**
     * The report flow starts as soon as this is called, while validation, signing and the POST run
     * only on subscribe. accessToken goes into the authorization header without being checked.
     */
    public Observable<String> doV1ProfileCall(String transactionId, String idToken, String accessToken) {
        PrimaryAppParams.Builder primaryAppBuilder = new PrimaryAppParams.Builder()
                .flow("user_profile").flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams());
        String startRas = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
        String ssoTtl = null;
        // With no stored session start, ssoTtl stays null. Otherwise the remaining session time is
        // turned into its string form.
        if (startRas != null) {
            ssoTtl = "" + Utility.sessionExpirationRemaining(context, startRas);
        }
        primaryAppBuilder.ssottlremaining(ssoTtl);
        primaryAppBuilder.transid(RunTimeVariables.getInstance().getTransId());
        // Later steps look this flow up again by the name user_profile, so every use below must
        // pass the same name.
        GenerateRemReport.startNewRemReportFlow(context, "user_profile", primaryAppBuilder.build());

        // One builder per call, filled by doOnNext, the response function and doOnError, so
        // separate calls don't share session data.
        SessionAction.Builder sessionBuilder = new SessionAction.Builder();

        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
                // A throw inside subscribe reaches subscribers as onError, so missing input is
                // also recorded by the doOnError step below.
                if (transactionId == null || transactionId.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "Transaction Id is Null or empty");
                } else if (idToken == null || idToken.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "Id Token is Null or empty");
                }

                // The login id is read at subscribe time, so it reflects the stored user id when
                // the stream actually runs.
                GenerateRemReport.getPrimaryAppParams("user_profile").setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
                headers.put("authorization", accessToken);

                String requestBody;

                // Any failure in this block, including the parse exception thrown in the inner
                // catch, is caught below and rethrown as a system exception.
                try {
                    long ttl = RunTimeVariables.getInstance().getPopTokenTTL();

                    JSONObject object;
                    try {
                        object = new JSONObject();
                        object.put("trans_id", transactionId);
                        object.put("id_token", idToken);
                    } catch (JSONException e1) {
                        AsdkLog.e(e1.getMessage());
                        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e1));
                    }
                    requestBody = object.toString();

                    // Headers and body are both passed to the signer, so both must be complete
                    // before this call; the signature then goes into x-authorization.
                    PopImpl pop = new PopImpl(ttl);
                    String pop1 = pop.signPostWithPop(headers, requestBody);
                    headers.put("x-authorization", pop1);
                } catch (Exception e) {
                    AsdkLog.e(e);
                    throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
                }

                // The endpoint is the PROFILE_API entry of the current environment's config.
                String url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "PROFILE_API");

                // The body that is sent is rebuilt from the same transaction id and id token that
                // were signed above.
                JSONObject object;
                try {
                    object = new JSONObject();
                    object.put("trans_id", transactionId);
                    object.put("id_token", idToken);
                } catch (JSONException e) {
                    AsdkLog.e(e.getMessage());
                    throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
                }

                requestBody = object.toString();

                GeneralRequest request = new GeneralRequest(url, headers, requestBody);

                // Exactly one request is emitted before the stream completes, so flatMap runs a
                // single network call.
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).doOnNext(new Consumer<GeneralRequest>() {
            @Override
            public void accept(GeneralRequest generalRequest) throws Exception {
                // Runs before flatMap, so apiStartTime is taken before the POST starts. A failing
                // getNetworkTime turns into a stream error here.
                sessionBuilder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "ras"))
                        .addTimestamp("apiStartTime", getNetworkTime().getSystemOrCachedTime());
            }
        }).flatMap(new ProfileV1Call(sessionBuilder) {
            @Override
            public ObservableSource<String> apply(GeneralRequest generalRequest) throws Exception {
                NetworkCallable<String> callable = new NetworkCallable<>();
                callable.setName("Ras Profile V1");
                // Posts the body. The emitted item is cast to an OkHttp Response, and observeOn
                // moves the response mapping to the IO scheduler, where reading the body can
                // block.
                return callable.applyHeaders(generalRequest.getHeaders())
                        .applyUrl(generalRequest.getUrl())
                        .applyRequestMethod("POST")
                        .applyPayload(generalRequest.getBody())
                        .asObservable()
                        .cast(Response.class)
                        .observeOn(Schedulers.io())
                        .map(new V1ProfileResponseFunction(this, generalRequest));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached by any upstream error: validation, signing, timing, the network call or
                // the response mapping. It marks the flow failed, records the throwable and time
                // in the session builder, and stores the built action.
                GenerateRemReport.getPrimaryAppParams("user_profile").setStatus("failed");

                GenerateRemReport.handleCheckedException(sessionBuilder, throwable, getNetworkTime().getSystemOrCachedTime(), "user_profile");

                GenerateRemReport.addSessionAction(context, sessionBuilder.build(), "user_profile");
            }
        });
    }

    // To get v3 user profile service
    public Observable<String> doV3ProfileCall(Map<String, String> oauthParams, String datToken) {
        // Same shape as the v1 call but under the first_name flow. The builder is also handed to
        // ProfileV3Call so the response function can set its status.
        PrimaryAppParams.Builder primaryAppBuilder = new PrimaryAppParams.Builder()
                .flow("first_name").flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams());
        String startRas = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
        String ssoTtl = null;
        if (startRas != null) {
            ssoTtl = "" + Utility.sessionExpirationRemaining(context, startRas);
        }
        primaryAppBuilder.ssottlremaining(ssoTtl);
        primaryAppBuilder.transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.startNewRemReportFlow(context, "first_name", primaryAppBuilder.build());


        SessionAction.Builder sessionBuilder = new SessionAction.Builder();

        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
                // An empty map counts as missing input, the same as null, so getParamsAsString
                // gets no empty map on this path.
                if (oauthParams == null || oauthParams.size() == 0) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
                } else if (datToken == null || datToken.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "DatToken is null or empty");
                }

                GenerateRemReport.getPrimaryAppParams("first_name").setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));

                HashMap<String, String> headers = new HashMap<>();
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                headers.put("authorization", datToken);
                headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));

                // The body is the OAuth params serialized by Gson; for example, a map with a→1
                // becomes {"a":"1"}.
                String requestBody;
                // converting oauthParams to String
                requestBody = getParamsAsString(oauthParams);

                // The signature is computed from the headers and body as they stand. A null or
                // empty result is rejected just below with MISSING_INPUT.
                long ttl = RunTimeVariables.getInstance().getPopTokenTTL();
                String params = new PopImpl(ttl).signPostWithPop(headers, requestBody);
                headers.put("x-authorization", params);

                if (params == null || params.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "PopToken is null or empty");
                }
                // The endpoint is the API_GET_PROFILE entry of the current environment's config.
                String url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(),
                        "API_GET_PROFILE");

                GeneralRequest request = new GeneralRequest(url, headers, requestBody);
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).doOnNext(new Consumer<GeneralRequest>() {
            @Override
            public void accept(GeneralRequest generalRequest) throws Exception {
                sessionBuilder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "ras"))
                        .addTimestamp("apiStartTime", getNetworkTime().getSystemOrCachedTime());
            }
        }).flatMap(new ProfileV3Call(primaryAppBuilder, sessionBuilder, datToken) {
            @Override
            public ObservableSource<String> apply(GeneralRequest generalRequest) throws Exception {
                NetworkCallable<String> callable = new NetworkCallable<>();
                callable.setName("Ras Profile V3");
                // Same POST as v1. After mapping, ProfileFirstNameConsumer parses the body and
                // stores any firstName; if that step throws, the error still reaches doOnError.
                return callable.applyHeaders(generalRequest.getHeaders())
                        .applyUrl(generalRequest.getUrl())
                        .applyRequestMethod("POST")
                        .applyPayload(generalRequest.getBody())
                        .asObservable()
                        .cast(Response.class)
                        .observeOn(Schedulers.io())
                        .map(new V3ProfileResponseFunction(this, generalRequest))
                        .doOnNext(new ProfileFirstNameConsumer(this));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Also runs when the response function already set success and a later step threw,
                // such as the first-name parse, so the status ends as failed.
                GenerateRemReport.getPrimaryAppParams("first_name").setStatus("failed");

                GenerateRemReport.handleCheckedException(sessionBuilder, throwable, getNetworkTime().getSystemOrCachedTime(), "first_name");

                GenerateRemReport.addSessionAction(context, sessionBuilder.build(), "first_name");

                // Unlike the v1 handler, the failure path also generates the REM report, using the
                // dat token.
                GenerateRemReport.generateRemReport(context, GenerateRemReport.getPrimaryAppParams("first_name"), datToken, "first_name");
            }
        });
    }

    /**
     * Serializes the map with Gson into a JSON object string and logs it at debug level before
     * returning it.
     */
    public String getParamsAsString(Map<String, String> oauthParams) {
        Gson gson = new Gson();
        String data = gson.toJson(oauthParams);
        AsdkLog.d("getProfileParamsAsString: " + data);
        return data;
    }

    // Network step of the v1 call; carries the state its response handler reports into
    abstract class ProfileV1Call implements Function<GeneralRequest, ObservableSource<String>> {

        /**
         * The enclosing helper, exposed so the response classes can reach its context and
         * networkTime.
         */
        final ProfileTaskHelper profileTaskHelper = ProfileTaskHelper.this;
        final SessionAction.Builder sessionBuilder;

        ProfileV1Call(SessionAction.Builder sessionBuilder) {
            this.sessionBuilder = sessionBuilder;
        }
    }

    // Network step of the v3 call; carries the state its response handlers report into
    abstract class ProfileV3Call implements Function<GeneralRequest, ObservableSource<String>> {

        final ProfileTaskHelper profileTaskHelper = ProfileTaskHelper.this;
        /**
         * The builder whose params started the first_name flow; V3ProfileResponseFunction sets its
         * status to success.
         */
        final PrimaryAppParams.Builder primaryAppBuilder;
        final SessionAction.Builder sessionBuilder;
        final String datToken;

        ProfileV3Call(PrimaryAppParams.Builder primaryAppBuilder, SessionAction.Builder sessionBuilder, String datToken) {
            this.primaryAppBuilder = primaryAppBuilder;
            this.sessionBuilder = sessionBuilder;
            this.datToken = datToken;
        }
    }
}
