/*
 * Reads the stored RAS credentials and builds the JSON body sent with RAS requests, while holding
 * per-request state that builders such as LogoutSubscriber fill in. getAccessToken and getAuthCode
 * read a JSON token from prefs (or, for a not-me user, an in-memory access token), parse it, check
 * the session with Utility.isSessionValid and throw NO_SESSION when nothing usable is found.
 * getProfileParamsAsString merges runtime variables, stored ids, caller fields and device details
 * into one JSON string. It reads prefs directly, so prefs must be assigned before it is called.
 */
package com.valsaro.ras;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RasSessionManager {

    public final NetworkCallable loginCallable = new NetworkCallable();
    public final NetworkCallable tokenCallable = new NetworkCallable();
    public final NetworkCallable profileCallable = new NetworkCallable();
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * These three are assigned from outside, for example by LogoutSubscriber.subscribe; the
     * constructor leaves them null.
     */
    public SessionAction.Builder sessionActionBuilder;
    public NetworkTime networkTime;
    public RasPrefs prefs;

    public RasSessionManager() {
    }

    /**
     * Returns the parsed access token; with validate false an expired session still returns it.
     * prefs is refreshed on every call. Malformed stored JSON goes to handleSystemException, and
     * if that returns, the method returns null because the parse never assigned accessToken.
     */
    public final AccessToken getAccessToken(Context context, boolean validate) throws ASDKException {
//        getInstance of prefs
        prefs = RasPrefs.getInstance();
        AccessToken accessToken = null;
        String accessTokenPref = null;
        // A not-me user's token comes from memory, never from prefs.
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            accessTokenPref = RunTimeVariables.getInstance().getNotMeAccessToken();
        } else {
            accessTokenPref = prefs.readString("com.valsaro.rassdk.accesstoken", null);
        }

        if (accessTokenPref == null || accessTokenPref.isEmpty()) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.no_session_initialized));
        }
        try {
//    convert to access token from json
            accessToken = new JsonUtils().fromAccessTokenJson(accessTokenPref);
//   validate session
            if (validate && !Utility.isSessionValid(context)) {
                // This NO_SESSION exception is not a JsonSyntaxException, so it passes straight
                // out of the catch below.
                throw ExceptionHandler.getInstance()
                        .getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.session_expired_invalid));
            }
            return accessToken;
        } catch (JsonSyntaxException e) {
            AsdkLog.d("Ras Stored Access Token: " + e.getMessage());
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return accessToken;
    }

    /**
     * Unlike getAccessToken, this reads only prefs, has no not-me branch, always validates and
     * does not catch parse errors; prefs is fetched only when still null.
     */
    public final AuthCode getAuthCode(Context context) throws ASDKException {
//        getInstance of prefs
        if (prefs == null) {
            prefs = RasPrefs.getInstance();
        }
        String authcodePref = prefs.readString("com.valsaro.rassdk.authcode", null);

        if (authcodePref == null || authcodePref.isEmpty()) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.no_session_initialized));
        }
//    convert to authcode from json
        AuthCode auth = new JsonUtils().fromAuthJson(authcodePref);
//   validate session
        if (!Utility.isSessionValid(context)) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.session_expired_invalid));
        }
        return auth;
    }

    /**
     * Field order matters: fixed fields first, then each caller entry, which can overwrite a fixed
     * one such as client_id, then device, then the optional bio fields. Any JSONException is
     * reported as INVALID_ARGUMENTS.
     */
    public final String getProfileParamsAsString(Map<String, String> map, String userId, String password, Context context, boolean skipDeviceBioDetails
    ) throws ASDKException {
        JSONObject profileParams = new JSONObject();
        String sessionID = null;
        try {
//            getInstance runtimevariables
            RunTimeVariables runtimeVariables = RunTimeVariables.getInstance();
            profileParams.put("trans_id", runtimeVariables.getTransId());

//            check whether user id property is there or not
            if (userId == null || TextUtils.isEmpty(userId)) {
//                if not get userId from preferences
                userId = prefs.readString("com.valsaro.userId", null);
                // When userId came in empty, a not-me user's id replaces the stored
                // com.valsaro.userId read just above.
                if (runtimeVariables.isNotMeUser()) {
                    userId = runtimeVariables.getNotMeUserId();
                }
            }
            // With org.json a null value removes the key, so a null user id leaves user_id out of
            // the body.
            profileParams.put("user_id", userId);
            profileParams.put("password", password);

            if (runtimeVariables.isNotMeUser()) {
                sessionID = runtimeVariables.getNotMeSessionId();
                // An empty not-me session id becomes null, so sso_session_id is omitted rather
                // than sent as an empty string.
                if (sessionID == null || sessionID.isEmpty()) {
                    sessionID = null;
                }
                profileParams.put("sso_session_id", sessionID);
            } else {
                sessionID = prefs.readString("com.valsaro.rassdk_session_id", null);
                profileParams.put("sso_session_id", sessionID);
            }
            profileParams.put("keep_me_logged_in", runtimeVariables.isKeepMeLogin());
            // web_session is sent at most once: it is added only when true and the flag is reset
            // right after, so the next call omits it.
            if (runtimeVariables.isWebSession()) {
                profileParams.put("web_session", runtimeVariables.isWebSession());
                RunTimeVariables.getInstance().setWebSession(false);
            }
            profileParams.put("platform", "android " + Build.VERSION.RELEASE);
            profileParams.put("client_id", RunTimeVariables.getInstance().getClientId());
            // Entries are written after the fixed fields and so replace them on a key clash.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                profileParams.put(entry.getKey(), entry.getValue());
            }

            JSONObject deviceObj = Utility.buildDeviceMoreDetailsJson(context);
            profileParams.put("device", deviceObj);
            // The bio and push flags are sent as the strings "true" or "false", not as JSON
            // booleans.
            if (!skipDeviceBioDetails) {
                UserInfo userInfo = UserInfo.getInstance(context);
                profileParams.put("isDeviceBioEnrolled", String.valueOf(BasUtils.isBioEnrolled()));
                profileParams.put("isDeviceBioCapable", String.valueOf(BasUtils.isBioCapabale()));
                profileParams.put("isDeviceBioRegistered", String.valueOf(userInfo.isBioRegistered()));
                profileParams.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.isPushNotificationEnabled(context)));
            }
        } catch (JSONException e) {
            AsdkLog.e(e.getMessage());
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.INVALID_ARGUMENTS, context.getString(R.string.unknown_exception));
        }
        AsdkLog.d("getProfileParamsAsString built");

        return profileParams.toString();
    }
}
