/*
 * Validates the inputs and assembles one signed POST request for the auth code endpoint, then
 * emits it as a single GeneralRequest when the Observable is subscribed. subscribe runs the checks
 * first. It then builds JSON headers and a body from the caller's credentials, runtime settings,
 * the stored or not-me session id, the extra parameters and device flags, and signs the headers
 * and body into a proof-of-possession token. It also writes network time, preferences and a new
 * session action builder onto the shared RasSessionManager, so each subscription refreshes that
 * state. An exception thrown inside subscribe reaches the subscriber through onError rather than
 * the caller of create.
 */
package com.valsaro.ras;

import android.content.Context;
import android.os.Build;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request that obtains the auth code.
 */
public final class AuthCodeRequestObservable implements ObservableOnSubscribe<GeneralRequest> {

    /**
     * Inputs are captured as given and nothing is checked until subscribe, so a null context or an
     * empty map only fails once the Observable is subscribed.
     */
    public final Context context;
    public final Map extraParams;
    public final String datToken;
    public final String userId;
    public final String password;
    /**
     * Shared with the agent that created this builder; subscribe overwrites its networkTime, prefs
     * and sessionActionBuilder on every run.
     */
    public final RasSessionManager tokenManager;

    /**
     * Ctor with all inputs
     */
    public AuthCodeRequestObservable(RasSessionManager tokenManager, Context context, Map extraParams, String datToken, String userId, String password) {
        this.tokenManager = tokenManager;
        this.context = context;
        this.extraParams = extraParams;
        this.datToken = datToken;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
        // Checked first because the later error messages are read from the context's string
        // resources.
        if (context == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT,
                    ExceptionCode.MISSING_APPLICATION_CONTEXT.getErrorDescription());
        }
        // An empty map fails the same way as null, so callers must pass at least one extra
        // parameter.
        if (extraParams == null || extraParams.size() == 0) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                    context.getString(R.string.bad_oauth_params));
        }
        if (datToken == null || datToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                    context.getString(R.string.bad_dat_token));
        }
        // Prefs are replaced on every run here, unlike the token request builder, which keeps
        // existing prefs; prefs is read below for the stored session id.
        tokenManager.networkTime = NetworkTime.getInstance();
        tokenManager.prefs = RasPrefs.getInstance();

        //x-authorization
        String xAuthorizationKey = "x-authorization";
        // build the headers
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        headers.put("authorization", datToken);
        // build the ras params
        JSONObject params = new JSONObject();
        try {
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            params.put("trans_id", runTimeVariables.getTransId());
            params.put("user_id", userId);
            params.put("password", password);
            // For a not-me user the runtime session id is sent, and an empty one becomes null;
            // putting null into a JSONObject removes the key, so sso_session_id is then left out
            // of the body. Otherwise the stored session id is used, and it is also left out when
            // none is stored.
            if (runTimeVariables.isNotMeUser()) {
                String notMeSessionId = runTimeVariables.getNotMeSessionId();
                params.put("sso_session_id", notMeSessionId != null && !notMeSessionId.isEmpty() ? notMeSessionId : null);
            } else {
                params.put("sso_session_id", tokenManager.prefs.readString("com.valsaro.rassdk_session_id", null));
            }
            params.put("platform", "android " + Build.VERSION.RELEASE);
            params.put("client_id", runTimeVariables.getClientId());
            params.put("keep_me_logged_in", runTimeVariables.isKeepMeLogin());
            // Extra parameters are written after the fixed fields, so a key such as client_id in
            // the map replaces the runtime value. The biometric, push and device fields are
            // written after them, so the map cannot override those.
            for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                params.put((String) entry.getKey(), entry.getValue());
            }
            UserInfo userInfo = UserInfo.getInstance(context);
            params.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled()));
            params.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale()));
            params.put("isDeviceBioRegistered", String.valueOf(userInfo.isBioRegistered()));
            params.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(context)));
            params.put("device", Utility.buildDeviceMoreDetailsJson(context));
        } catch (JSONException e) {
            AsdkLog.e(e.getMessage());
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS,
                    context.getString(R.string.unknown_exception));
        }
        // Serialized once so that the exact string that is signed is also the body that is sent.
        String paramsString = params.toString();
        // generate and place pop in header

        String popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(headers, paramsString);
        // Added after signing, so the signature covers the other four headers and the body but not
        // this header itself.
        headers.put(xAuthorizationKey, popToken);

        if (popToken == null || popToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
        }
        // The endpoint is resolved on each subscription from the current environment, so an
        // environment change takes effect on the next request.
        String baseUrl  = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig( RunTimeVariables.getInstance().getEnvironment() , "API_AUTH_CODE");
        // A new builder replaces any from an earlier request and records the route, the provider
        // and a start time taken from network time.
        tokenManager.sessionActionBuilder = new SessionAction.Builder();
        tokenManager.sessionActionBuilder
                .addExtraAction(new Pair("apiRoute", baseUrl), new Pair("apiProvider", "ras"))
                .addTimestamp("apiStartTime", tokenManager.networkTime.getSystemOrCachedTime());
        final GeneralRequest generalRequest = new GeneralRequest(baseUrl, headers, paramsString);
        // Exactly one request is emitted, followed by completion.
        emitter.onNext(generalRequest);
        emitter.onComplete();
    }

}
