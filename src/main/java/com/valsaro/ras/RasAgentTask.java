/*
 * Builds, signs and sends three RAS POST calls (access token, auth code, logout) as RxJava
 * Observables, and reads the stored access token, auth code, session id and UUID back from
 * preferences. Each call follows the same path: the create step checks its inputs, builds headers
 * and a JSON body, signs them into a PoP token, resolves the URL from the environment config and
 * starts a session action with the route and start time. The flatMap step then sends the request
 * through this instance's NetworkCallable on the io scheduler and maps the okhttp Response. The
 * doOnError step adds a failure session action to the report. The instance fields prefs,
 * networkTime and sessionActionBuilder are shared by all calls and are overwritten by each new
 * request.
 */
package com.valsaro.ras;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AuthUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.networkhandler.NetH;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.Utils.Utility;
import com.valsaro.ras.model.Logout;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.AccessTokenMapper;
import unnamed.AuthCodeMapper;
import unnamed.LogoutMapper;

/**
 * One instance serves every call, so the lazily created prefs and the single current
 * sessionActionBuilder are shared across requests rather than held per request.
 */
public class RasAgentTask {
    /**
     * Stays null until a method that receives a Context creates it. buildProfileParams and
     * buildLoginProfileParams read it without a null check, so each caller shown creates it before
     * building a body.
     */
    public RasPrefs prefs;
    public NetworkTime networkTime;
    /**
     * Replaced with a new builder at the start of each request. The error handlers report
     * whichever builder is current and create an empty one only when none exists yet.
     */
    public SessionAction.Builder sessionActionBuilder;
    /**
     * Each endpoint has its own callable, kept for the life of this instance and reused on every
     * call. The flatMap steps set its name again each time.
     */
    public NetworkCallable<Response> accessTokenCallable = new NetworkCallable<>();
    public NetworkCallable<Response> authCodeCallable = new NetworkCallable<>();
    public NetworkCallable<Response> logoutCallable = new NetworkCallable<>();
    public AuthUtils authUtils = new AuthUtils();
    /**
     * Only cleared here, in the three error handlers; no method shown adds to it.
     */
    public List<SessionAction> sessionActions = new ArrayList();

    /**
     * Nothing runs until subscription. Validation failures are thrown inside subscribe and reach
     * the subscriber as onError, in this order: missing context, then a null or empty params map,
     * then a null or empty DAT token.
     */
    public Observable<AccessTokenResponse> getAccessToken(final Context context, final Map<String, String> params, final String userId, final String password, final String datToken) {
        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws ASDKException {
                Context appContext = context;
                if (appContext == null) {
                    ExceptionHandler handler = ExceptionHandler.getInstance();
                    ExceptionCode exceptionCode = ExceptionCode.MISSING_APPLICATION_CONTEXT;
                    throw handler.getCustomException(exceptionCode, exceptionCode.error_description);
                } else if (params == null || params.size() == 0) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_oauth_params));
                } else {
                    String token = datToken;
                    if (token == null || token.isEmpty()) {
                        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
                    } else if (RasAgentTask.this.prefs == null) {
                        RasAgentTask.this.prefs = new RasPrefs(context);
                        NetworkTime instance = NetworkTime.getInstance();
                        RasAgentTask.this.networkTime = instance;
                        Timber.d("Ras UserId: " + userId, new Object[0]);
                        Timber.d("Ras Password: <redacted>", new Object[0]);
                        Timber.d("Ras Dat Token: <redacted>", new Object[0]);
                        // The PoP signature is computed over this map as it stands before
                        // x-authorization and the headers from addAuthHeaders are added.
                        HashMap headers = new HashMap();
                        headers.put("content-type", "application/json; charset=utf-8");
                        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
                        headers.put("authorization", datToken);
                        // Passing false keeps the biometric and push-notification flags in the
                        // body. Logout is the only caller that drops them.
                        String payload = RasAgentTask.this.buildProfileParams(params, userId, password, context, false);
                        String popToken = RasAgentTask.this.signWithPopToken(headers, payload);
                        headers.put("x-authorization", popToken);
                        Timber.d("Ras Pop Token: <redacted>", new Object[0]);
                        // The token has already been put into the map, but throwing here ends
                        // subscribe, so no request is emitted.
                        if (popToken == null || popToken.isEmpty()) {
                            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
                        }
                        // The key selects the token endpoint URL for the environment name returned
                        // by getEnvironment.
                        String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RasAgentTask.this.getEnvironment(), "API_TOKEN");
                        // The map returned by addAuthHeaders, not the local map, is what the
                        // request carries.
                        Map<String, String> authHeaders = RasAgentTask.this.authUtils.addAuthHeaders(environmentConfig, payload, headers);
                        GeneralRequest request = new GeneralRequest.Builder().url(environmentConfig).headers(authHeaders).body(payload).build();
                        RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                        // The start time uses the cached network time when available. The error
                        // handler later adds to this same builder, and the mapper also receives
                        // the flatMap function and the request.
                        RasAgentTask.this.sessionActionBuilder.addExtraAction("apiRoute", environmentConfig).addExtraAction("apiProvider", "ras").addTimestamp("apiStartTime", RasAgentTask.this.networkTime.getSystemOrCachedTime());
                        // Exactly one request is emitted before completion, so the flatMap below
                        // runs once per subscription.
                        observableEmitter.onNext(request);
                        observableEmitter.onComplete();
                    } else {
                        NetworkTime instance2 = NetworkTime.getInstance();
                        RasAgentTask.this.networkTime = instance2;
                        Timber.d("Ras UserId: " + userId, new Object[0]);
                        Timber.d("Ras Password: <redacted>", new Object[0]);
                        Timber.d("Ras Dat Token: <redacted>", new Object[0]);
                        HashMap headers2 = new HashMap();
                        headers2.put("content-type", "application/json; charset=utf-8");
                        headers2.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                        headers2.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
                        headers2.put("authorization", datToken);
                        String payload2 = RasAgentTask.this.buildProfileParams(params, userId, password, context, false);
                        String popToken2 = RasAgentTask.this.signWithPopToken(headers2, payload2);
                        headers2.put("x-authorization", popToken2);
                        Timber.d("Ras Pop Token: <redacted>", new Object[0]);
                        if (popToken2 == null || popToken2.isEmpty()) {
                            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
                        }
                        String environmentConfig2 = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RasAgentTask.this.getEnvironment(), "API_TOKEN");
                        Map<String, String> authHeaders2 = RasAgentTask.this.authUtils.addAuthHeaders(environmentConfig2, payload2, headers2);
                        GeneralRequest request2 = new GeneralRequest.Builder().url(environmentConfig2).headers(authHeaders2).body(payload2).build();
                        RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                        RasAgentTask.this.sessionActionBuilder.addExtraAction("apiRoute", environmentConfig2).addExtraAction("apiProvider", "ras").addTimestamp("apiStartTime", RasAgentTask.this.networkTime.getSystemOrCachedTime());
                        observableEmitter.onNext(request2);
                        observableEmitter.onComplete();
                    }
                }
            }
        }).flatMap(new Function<GeneralRequest, ObservableSource<AccessTokenResponse>>() {
            @Override
            public ObservableSource<AccessTokenResponse> apply(GeneralRequest generalRequest) {
                // The network handler's context is set again on every call, so it always reflects
                // the latest caller's context.
                NetH.INSTANCE.setContext(context);
                RasAgentTask.this.accessTokenCallable.setName("Ras Access Token");
                // subscribeOn(io) runs the HTTP call off the caller's thread. share() lets several
                // downstream subscribers use one upstream request while at least one of them stays
                // subscribed.
                return RasAgentTask.this.accessTokenCallable.applyHeaders(generalRequest.getHeaders()).applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyPayload(generalRequest.getBody()).asObservable().cast(Response.class).observeOn(Schedulers.io()).map(new AccessTokenMapper(this, generalRequest)).subscribeOn(Schedulers.io()).share();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A null context means create already failed with MISSING_APPLICATION_CONTEXT; in
                // that case nothing is reported.
                if (context != null) {
                    // Only the access-token and logout error paths mark the primary app params as
                    // failed; the auth-code path does not.
                    GenerateRemReport.getPrimaryAppParams().setStatus("failed");
                    RasAgentTask.this.networkTime = NetworkTime.getInstance();
                    if (RasAgentTask.this.sessionActionBuilder == null) {
                        RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                    }
                    // When an apiErrorCode is already on the builder, it is kept. Otherwise the
                    // error details are derived from the throwable with the current time.
                    if (!RasAgentTask.this.sessionActionBuilder.isAvailable("apiErrorCode")) {
                        GenerateRemReport.handleCheckedException(RasAgentTask.this.sessionActionBuilder, throwable, RasAgentTask.this.networkTime.getSystemOrCachedTime());
                    }
                    // The action is filed under the current primary flow, and then the
                    // sessionActions list is emptied.
                    GenerateRemReport.addSessionAction(context, RasAgentTask.this.sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                    RasAgentTask.this.sessionActions.clear();
                }
            }
        });
    }

    /**
     * The source depends on the not-me flag: in-memory runtime variables for a not-me user,
     * preferences otherwise. A null or empty stored string throws NO_SESSION. When the JSON parse
     * throws, accessToken was never assigned, so a PARSE error is reported and null is returned
     * instead of throwing.
     */
    public final AccessToken readStoredAccessToken(Context context, boolean validateSession) throws ASDKException {
        AccessToken accessToken = null;
        if (this.prefs == null) {
            this.prefs = new RasPrefs(context);
        }
        // A "not me" user keeps its access token in memory instead of the preferences.
        String notMeAccessToken = RunTimeVariables.getInstance().isNotMeUser() ? RunTimeVariables.getInstance().getNotMeAccessToken() : this.prefs.get("com.valsaro.rassdk.accesstoken");
        if (notMeAccessToken != null && !notMeAccessToken.isEmpty()) {
            try {
                JsonUtils jsonUtils = new JsonUtils();
                accessToken = jsonUtils.fromAccessTokenJson(notMeAccessToken);
                // With validateSession false, the parsed token is returned even when its SSO
                // session has expired. With true, it is returned only if Utility accepts its
                // session id and TTL.
                if (!validateSession || Utility.isSessionValid(accessToken.getSsoSessionId(), accessToken.getSsoSessionTtl())) {
                    return accessToken;
                }
                // This ASDKException is not a JsonSyntaxException, so the catch below does not
                // absorb it and it reaches the caller.
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.session_expired_invalid));
            } catch (JsonSyntaxException e) {
                Timber.d("Ras Stored Access Token: " + e.getMessage(), new Object[0]);
                ExceptionHandler.getInstance().handleSystemException(ExceptionCode.PARSE, e.getMessage());
                return accessToken;
            }
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.no_session_initialized));
    }

    /**
     * The validating variant: an expired or invalid session throws NO_SESSION instead of returning
     * the token.
     */
    public AccessToken getCurrentAccessToken(Context context) throws ASDKException {
        return readStoredAccessToken(context, true);
    }

    /**
     * Validity is decided by Utility.isSessionValid(context) rather than by parsing a token. On
     * failure the error is reported and null is returned instead of thrown. The id always comes
     * from preferences, even for a not-me user.
     */
    public String getCurrentSessionId(Context context) {
        if (Utility.isSessionValid(context)) {
            if (this.prefs == null) {
                this.prefs = new RasPrefs(context);
            }
            return this.prefs.get("com.valsaro.rassdk_session_id");
        }
        ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.no_session_initialized));
        return null;
    }

    /**
     * The non-validating variant: it returns the stored token even when its session has expired,
     * but it still throws NO_SESSION when nothing is stored.
     */
    public AccessToken getAccessToken(Context context) throws ASDKException {
        return readStoredAccessToken(context, false);
    }

    /**
     * Lazily creates prefs and returns the stored UUID without any session check.
     */
    public String getCurrentUUID(Context context) {
        if (this.prefs == null) {
            this.prefs = new RasPrefs(context);
        }
        return this.prefs.get("com.valsaro.uuid");
    }

    /**
     * The auth code is read only from preferences; there is no not-me branch, unlike the access
     * token. The JSON parse has no catch here, so a parse exception propagates to the caller.
     */
    public AuthCode getCurrentAuthCode(Context context) throws ASDKException {
        if (this.prefs == null) {
            this.prefs = new RasPrefs(context);
        }
        String str = this.prefs.get("com.valsaro.rassdk.authcode");
        if (str == null || str.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.no_session_initialized));
        }
        JsonUtils jsonUtils = new JsonUtils();
        AuthCode authCode = jsonUtils.fromAuthJson(str);
        if (Utility.isSessionValid(authCode.getSsoSessionId(), authCode.getSsoSessionTtl())) {
            return authCode;
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.session_expired_invalid));
    }

    /**
     * Same shape as the access-token call, with four differences: the body comes from
     * buildLoginProfileParams, the URL key is API_AUTH_CODE, the callable sets explicit timeouts,
     * and the validation uses a single path that creates prefs only when needed.
     */
    public Observable<AuthCodeResponse> getAuthCode(final Context context, final Map<String, String> params, final String userId, final String password, final String datToken) {
        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws ASDKException {
                Context appContext = context;
                if (appContext == null) {
                    ExceptionHandler handler = ExceptionHandler.getInstance();
                    ExceptionCode exceptionCode = ExceptionCode.MISSING_APPLICATION_CONTEXT;
                    throw handler.getCustomException(exceptionCode, exceptionCode.error_description);
                } else if (params == null || params.size() == 0) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_oauth_params));
                } else {
                    String token = datToken;
                    if (token == null || token.isEmpty()) {
                        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
                    }
                    Timber.d("Ras UserId: " + userId, new Object[0]);
                    Timber.d("Ras Password: <redacted>", new Object[0]);
                    Timber.d("Ras Dat Token: <redacted>", new Object[0]);
                    // networkTime is set before the request is built, so the apiStartTime recorded
                    // below has a clock to read.
                    RasAgentTask.this.networkTime = NetworkTime.getInstance();
                    // prefs must exist before buildLoginProfileParams reads the stored session id
                    // for a non-not-me user.
                    if (RasAgentTask.this.prefs == null) {
                        RasAgentTask.this.prefs = new RasPrefs(context);
                    }
                    HashMap headers = new HashMap();
                    headers.put("content-type", "application/json; charset=utf-8");
                    headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                    headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
                    headers.put("authorization", datToken);
                    // The login body puts userId in as given, with no fallback to a stored id.
                    String payload = RasAgentTask.this.buildLoginProfileParams(params, userId, password, context);
                    String popToken = RasAgentTask.this.signWithPopToken(headers, payload);
                    headers.put("x-authorization", popToken);
                    Timber.d("Ras Pop Token: <redacted>", new Object[0]);
                    if (popToken == null || popToken.isEmpty()) {
                        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
                    }
                    String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RasAgentTask.this.getEnvironment(), "API_AUTH_CODE");
                    Map<String, String> authHeaders = RasAgentTask.this.authUtils.addAuthHeaders(environmentConfig, payload, headers);
                    GeneralRequest request = new GeneralRequest.Builder().url(environmentConfig).body(payload).headers(authHeaders).build();
                    RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                    RasAgentTask.this.sessionActionBuilder.addExtraAction("apiRoute", environmentConfig).addExtraAction("apiProvider", "ras").addTimestamp("apiStartTime", RasAgentTask.this.networkTime.getSystemOrCachedTime());
                    observableEmitter.onNext(request);
                    observableEmitter.onComplete();
                }
            }
        }).flatMap(new Function<GeneralRequest, ObservableSource<AuthCodeResponse>>() {
            @Override
            public ObservableSource<AuthCodeResponse> apply(GeneralRequest generalRequest) {
                NetH.INSTANCE.setContext(context);
                RasAgentTask.this.authCodeCallable.setName("Ras Auth Code");
                // Only this call sets timeouts, with both values set to 60000. The other two calls
                // send without calling setTimeouts.
                return RasAgentTask.this.authCodeCallable.applyHeaders(generalRequest.getHeaders()).applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyPayload(generalRequest.getBody()).setTimeouts(60000L, 60000L).asObservable().cast(Response.class).observeOn(Schedulers.io()).map(new AuthCodeMapper(this, generalRequest)).subscribeOn(Schedulers.io()).share();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Unlike the access-token and logout handlers, this one does not set the primary
                // app status to "failed".
                Context appContext = context;
                if (appContext != null) {
                    RasAgentTask.this.networkTime = NetworkTime.getInstance();
                    if (RasAgentTask.this.sessionActionBuilder == null) {
                        RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                    }
                    if (!RasAgentTask.this.sessionActionBuilder.isAvailable("apiErrorCode")) {
                        GenerateRemReport.handleCheckedException(RasAgentTask.this.sessionActionBuilder, throwable, RasAgentTask.this.networkTime.getSystemOrCachedTime());
                    }
                    GenerateRemReport.addSessionAction(context, RasAgentTask.this.sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                    RasAgentTask.this.sessionActions.clear();
                }
            }
        });
    }

    /**
     * A new PopImpl is created for each signature, using the PoP token TTL currently held in
     * RunTimeVariables.
     */
    public final String signWithPopToken(Map<String, String> headers, String payload) throws ASDKException {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(headers, payload);
    }

    /**
     * prefs must already be set; every caller shown creates it first. A null or empty user id
     * falls back to the not-me user id or the stored "com.valsaro.userId". isLogoutFlow true omits
     * the biometric and push flags.
     */
    public final String buildProfileParams(Map<String, String> params, String userId, String password, Context context, boolean isLogoutFlow) throws ASDKException {
        // Keys are written in a fixed order, and JSONObject.put replaces an existing key, so a
        // later write wins. For example, a params entry "client_id" overrides the runtime client
        // id, but a params entry "device" is then overwritten by the device JSON put afterwards.
        JSONObject json = new JSONObject();
        try {
            RunTimeVariables runtimeVariables = RunTimeVariables.getInstance();
            json.put("trans_id", runtimeVariables.getTransId());
            // TextUtils.isEmpty already covers null. Logout passes "", so it always takes this
            // fallback.
            if (userId == null || TextUtils.isEmpty(userId)) {
                userId = runtimeVariables.isNotMeUser() ? runtimeVariables.getUserId() : this.prefs.get("com.valsaro.userId");
            }
            json.put("user_id", userId);
            json.put("password", password);
            // A not-me user sends its runtime session id, or null when it is empty. Other users
            // send the stored session id, or null when it is empty. On Android, JSONObject.put
            // with a null value removes the key, so a null session id leaves sso_session_id out of
            // the body.
            json.put("sso_session_id", runtimeVariables.isNotMeUser() ? (runtimeVariables.getNotMeSessionId() == null || runtimeVariables.getNotMeSessionId().isEmpty()) ? null : runtimeVariables.getNotMeSessionId() : this.prefs.get("com.valsaro.rassdk_session_id").isEmpty() ? null : this.prefs.get("com.valsaro.rassdk_session_id"));
            // The key is added only when the flag is true, so a false value is left out rather
            // than sent as false.
            if (runtimeVariables.isKeepMeLogin()) {
                json.put("keep_me_logged_in", runtimeVariables.isKeepMeLogin());
            }
            // Yields a string such as "android 13", built from the OS release string.
            json.put("platform", "android " + Build.VERSION.RELEASE);
            json.put("client_id", RunTimeVariables.getInstance().getClientId());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            json.put("device", DeviceUtils.buildDeviceJson(context));
            // Logout passes true and leaves the four device-capability flags out. All of them are
            // sent as the strings "true" or "false", not as JSON booleans.
            if (!isLogoutFlow) {
                UserInfo userInfo = UserInfo.getInstance(context);
                json.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled(context)));
                json.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale(context)));
                json.put("isDeviceBioRegistered", String.valueOf(userInfo.isBioRegistered()));
                json.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(context)));
            }
        } catch (JSONException e) {
            Timber.e(e.getMessage(), new Object[0]);
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, context.getString(R.string.unknown_exception));
        }
        String body = json.toString();
        Timber.d("getProfileParamsAsString <redacted>", new Object[0]);
        return body;
    }

    /**
     * Differs from buildProfileParams in four ways: no user-id fallback, no keep_me_logged_in, no
     * device JSON, and the biometric and push flags are always included. Params entries can still
     * overwrite the earlier keys. prefs must be set before the call.
     */
    public final String buildLoginProfileParams(Map<String, String> params, String userID, String password, Context context) throws ASDKException {
        JSONObject json = new JSONObject();
        try {
            RunTimeVariables runtimeVariables = RunTimeVariables.getInstance();
            json.put("trans_id", runtimeVariables.getTransId());
            json.put("user_id", userID);
            json.put("password", password);
            json.put("sso_session_id", runtimeVariables.isNotMeUser() ? (runtimeVariables.getNotMeSessionId() == null || runtimeVariables.getNotMeSessionId().isEmpty()) ? null : runtimeVariables.getNotMeSessionId() : this.prefs.get("com.valsaro.rassdk_session_id").isEmpty() ? null : this.prefs.get("com.valsaro.rassdk_session_id"));
            json.put("platform", "android " + Build.VERSION.RELEASE);
            json.put("client_id", runtimeVariables.getClientId());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            UserInfo userInfo = UserInfo.getInstance(context);
            json.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled(context)));
            json.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale(context)));
            json.put("isDeviceBioRegistered", String.valueOf(userInfo.isBioRegistered()));
            json.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(context)));
        } catch (JSONException e) {
            Timber.e(e.getMessage(), new Object[0]);
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, context.getString(R.string.unknown_exception));
        }
        String body = json.toString();
        Timber.d("getProfileParamsAsString <redacted>", new Object[0]);
        return body;
    }

    /**
     * Checks the context and DAT token but not params, then signs a body built without
     * credentials. The stored session is cleared locally inside subscribe, before the request is
     * handed to the network.
     */
    public Observable<LogoutResponse> logout(final Context context, final Map<String, String> params, final String datToken) {
        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws ASDKException {
                Context appContext = context;
                if (appContext == null) {
                    ExceptionHandler handler = ExceptionHandler.getInstance();
                    ExceptionCode exceptionCode = ExceptionCode.MISSING_APPLICATION_CONTEXT;
                    throw handler.getCustomException(exceptionCode, exceptionCode.error_description);
                }
                String token = datToken;
                if (token == null || token.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
                }
                Timber.d("Ras Dat Token: <redacted>", new Object[0]);
                if (RasAgentTask.this.prefs == null) {
                    RasAgentTask.this.prefs = new RasPrefs(context);
                }
                HashMap headers = new HashMap();
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
                headers.put("authorization", datToken);
                // The empty user id makes buildProfileParams fall back to the not-me or stored
                // user id. The password is sent as an empty string, and true leaves out the
                // device-capability flags.
                String payload = RasAgentTask.this.buildProfileParams(params, "", "", context, true);
                String popToken = RasAgentTask.this.signWithPopToken(headers, payload);
                headers.put("x-authorization", popToken);
                Timber.d("Logout Pop Token: <redacted>", new Object[0]);
                if (popToken == null || popToken.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
                }
                // Here networkTime is taken after signing, just before the session action's start
                // time is recorded.
                RasAgentTask.this.networkTime = NetworkTime.getInstance();
                String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RasAgentTask.this.getEnvironment(), "API_LOGOUT");
                Map<String, String> authHeaders = RasAgentTask.this.authUtils.addAuthHeaders(environmentConfig, payload, headers);
                GeneralRequest request = new GeneralRequest.Builder().headers(authHeaders).body(payload).url(environmentConfig).build();
                // The local session is dropped before the logout request is sent.
                if (RunTimeVariables.getInstance().isNotMeUser()) {
                    // For a not-me user, only the in-memory runtime fields are reset, to false and
                    // empty strings.
                    RunTimeVariables.getInstance().setNotMeUser(false);
                    RunTimeVariables.getInstance().setNotMeSessionId("");
                    RunTimeVariables.getInstance().setNotMeSessionTtl("");
                    RunTimeVariables.getInstance().setNotMeUserId("");
                } else {
                    // Otherwise Utility clears the regular stored session.
                    Utility.clearSession();
                }
                RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                RasAgentTask.this.sessionActionBuilder.addExtraAction("apiRoute", environmentConfig).addExtraAction("apiProvider", "ras").addTimestamp("apiStartTime", RasAgentTask.this.networkTime.getSystemOrCachedTime());
                observableEmitter.onNext(request);
                observableEmitter.onComplete();
            }
        }).flatMap(new Function<GeneralRequest, ObservableSource<LogoutResponse>>() {
            @Override
            public ObservableSource<LogoutResponse> apply(GeneralRequest generalRequest) {
                NetH.INSTANCE.setContext(context);
                RasAgentTask.this.logoutCallable.setName("Ras Logout");
                // startWith makes every subscriber first receive a success LogoutResponse with an
                // empty list, before the network result or any error arrives. Unlike the other two
                // calls, this chain has no share().
                return RasAgentTask.this.logoutCallable.applyHeaders(generalRequest.getHeaders()).applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyPayload(generalRequest.getBody()).asObservable().cast(Response.class).observeOn(Schedulers.io()).map(new LogoutMapper(this, generalRequest)).subscribeOn(Schedulers.io()).startWith(new LogoutResponse(Boolean.TRUE, new ArrayList()));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The failure is logged with the throwable's message before the report is updated.
                Timber.e("Logout Response " + throwable.getMessage(), new Object[0]);
                if (context != null) {
                    RasAgentTask.this.networkTime = NetworkTime.getInstance();
                    GenerateRemReport.getPrimaryAppParams().setStatus("failed");
                    if (RasAgentTask.this.sessionActionBuilder == null) {
                        RasAgentTask.this.sessionActionBuilder = new SessionAction.Builder();
                    }
                    // Unlike the other two handlers, this one derives the error details from the
                    // throwable every time, without first checking for an existing apiErrorCode.
                    GenerateRemReport.handleCheckedException(RasAgentTask.this.sessionActionBuilder, throwable, RasAgentTask.this.networkTime.getSystemOrCachedTime());
                    GenerateRemReport.addSessionAction(context, RasAgentTask.this.sessionActionBuilder.build(), GenerateRemReport.getPrimaryAppParams().getFlow());
                    RasAgentTask.this.sessionActions.clear();
                }
            }
        });
    }

    /**
     * The discarded JSONObject makes malformed input throw JSONException before Gson runs.
     * Well-formed JSON is then mapped onto Logout by Gson.
     */
    public Logout parseRasLogoutResponse(String response) throws JSONException {
        Timber.v("parseRasLogoutResponse: " + response, new Object[0]);
        new JSONObject(response);
        return new Gson().fromJson(response, Logout.class);
    }

    /**
     * The environment name from RunTimeVariables is the first argument to every
     * getEnvironmentConfig lookup in this class.
     */
    public String getEnvironment() {
        return RunTimeVariables.getInstance().getEnvironment();
    }
}
