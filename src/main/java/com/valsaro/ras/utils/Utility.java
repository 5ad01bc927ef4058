/*
 * Decides whether a stored login session is still valid and turns RAS JSON responses into
 * auth-code and access-token results. Session data lives in one of two places: in RasPrefs for a
 * normal user, or in the RunTimeVariables singleton when it is flagged as a not-me user. Each
 * parse method builds its result from the body and stores the session id, TTL, UUID and user id in
 * the matching place. It then fills the fallback-login message and throws for 401, a "sign_up"
 * error, a "responseDataJSON" marker or codes above 403. The validity checks compare the stored
 * TTL against network time, or the device clock when network time is unavailable. The static
 * sharedPrefs field is set lazily by the session checks, so clearSession and
 * updateAccessTokenWithFirstName need one of those checks, or an assignment, to have run first.
 */
package com.valsaro.ras.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.models.UserInput;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.profile.ProfileTaskImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import auth.CompositeDisposableObserver;
import auth.FirstNameParser;
import auth.EmptyStringOnError;

/**
 * Static helpers for session state and RAS response parsing.
 */
public class Utility {
    /**
     * Key of the nested token object; jsonToRasAccessToken unwraps it with getString, and
     * getWebAction reads it with getJSONObject to look for actions.
     */
    public static final String KEY_TOKEN = "token";
    public static final String SPRINT_USER_STATUS_303 = "\"statusCode\":303";

    /**
     * One shared converter, used to build AuthCode and AccessToken objects from JSON text.
     */
    public static final JsonUtils jsonUtils = new JsonUtils();
    /**
     * Assigned by isSessionValid(Context) on every non-not-me call and by isSessionTtlEmpty only
     * when null; set back to null by release. clearSession and updateAccessTokenWithFirstName read
     * it without assigning it.
     */
    public static RasPrefs sharedPrefs;
    /**
     * A getSystemOrCachedTime result of zero or less makes every caller in this class use the
     * device clock instead.
     */
    public static final NetworkTime networkTime = NetworkTime.Companion.getInstance("time.google.com");

    /**
     * Returns true only when the session's TTL parses and falls strictly after the current time. A
     * not-me user is checked from runtime memory. Otherwise the id and TTL come from preferences,
     * and if either is missing or empty the result is false without any parsing.
     */
    public static boolean isSessionValid(Context context) throws ASDKException {
        boolean isValid;
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            isValid = isNotMeSessionValid();
        } else {
            sharedPrefs = RasPrefs.getInstance();
            String sessionId = sharedPrefs.readString("com.valsaro.rassdk_session_id", null);
            String sessionTTL = sharedPrefs.readString("com.valsaro.rassdk_session_ttl", null);

            isValid = false;

            if (!(TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(sessionTTL))) {
                try {
                    // A TTL that does not match the pattern makes stringToDate throw, and the
                    // catch below wraps it again as a system exception with the same message.
                    Date expireDate = stringToDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US), sessionTTL);
                    long networkTimeStamp = networkTime.getSystemOrCachedTime();
                    // Network time is preferred so that changing the device clock cannot stretch a
                    // session; a value of zero or less means no network time is known.
                    Date currentDate = networkTimeStamp > 0 ? new Date(networkTimeStamp) : new Date();
                    // Date.after is strict, so a TTL exactly equal to now counts as expired.
                    isValid = expireDate.after(currentDate);
                } catch (ASDKException e) {
                    AsdkLog.e(e);
                    throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
                }
            }
        }
        return isValid;
    }

    /**
     * Checks a session id and TTL given by the caller. Only the id is tested for emptiness: with
     * an id present, a null TTL reaches DateFormat.parse, which throws NullPointerException, and
     * stringToDate reports that as NULL_VALUE.
     */
    public static boolean isSessionValid(String sessionId, String sessionTTL) throws ASDKException {
        boolean isValid = false;
        if (!(sessionId == null || sessionId.length() <= 0)) {
            try {
                Date expireDate = stringToDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US), sessionTTL);
                long networkTimeStamp = networkTime.getSystemOrCachedTime();
                Date currentDate = networkTimeStamp > 0 ? new Date(networkTimeStamp) : new Date();
                isValid = expireDate.after(currentDate);
            } catch (ASDKException e) {
                AsdkLog.e(e);
                throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
            }
        }
        return isValid;
    }

    /**
     * Same test as isSessionValid, on the not-me session id and TTL held in RunTimeVariables; an
     * empty or null not-me id gives false without looking at the TTL.
     */
    public static boolean isNotMeSessionValid() throws ASDKException {
        boolean isValid = false;
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();

        String sessionId = runTimeVariables.getNotMeSessionId();
        String sessionTTL = runTimeVariables.getNotMeSessionTtl();

        if (!(sessionId == null || sessionId.length() <= 0)) {
            try {
                Date expireDate = stringToDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US), sessionTTL);
                long networkTimeStamp = networkTime.getSystemOrCachedTime();
                Date currentDate = networkTimeStamp > 0 ? new Date(networkTimeStamp) : new Date();
                isValid = expireDate.after(currentDate);
            } catch (ASDKException e) {
                AsdkLog.e(e);
                throw ExceptionHandler.getInstance().getSystemException(e, e.getMessage());
            }
        }
        return isValid;
    }

    /**
     * True when no TTL is stored for the current kind of user. It tests only for presence, so an
     * expired but present TTL gives false.
     */
    public static boolean isSessionTtlEmpty(Context context) throws ASDKException {
        String sessionTTL;

        if (RunTimeVariables.getInstance().isNotMeUser()) {
            sessionTTL = RunTimeVariables.getInstance().getNotMeSessionTtl();
            return sessionTTL == null || sessionTTL.isEmpty();
        }

        // Lazy assignment, so this method works before any isSessionValid call and after release.
        if (sharedPrefs == null) {
            sharedPrefs = RasPrefs.getInstance();
        }

        sessionTTL = sharedPrefs.readString("com.valsaro.rassdk_session_ttl", null);

        return sessionTTL == null || sessionTTL.isEmpty();
    }

    /**
     * Turns both failure kinds into ASDK system exceptions: ParseException becomes PARSE and a
     * null date string, which makes parse throw NullPointerException, becomes NULL_VALUE. The
     * method never returns null, because a successful parse yields a Date.
     */
    public static Date stringToDate(DateFormat dateFormat, String date) throws ASDKException {
        Date value = null;
        try {
            value = dateFormat.parse(date);
        } catch (ParseException e) {
            AsdkLog.d("Date ParseException: " + e.getMessage());
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        } catch (NullPointerException e) {
            AsdkLog.d("Date ParseException: " + e.getMessage());
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return value;
    }

    /**
     * Removes only the persisted id and TTL. The stored UUID, user id and token strings stay in
     * place. This relies on sharedPrefs having been assigned earlier.
     */
    public static void clearSession() throws ASDKException {
        sharedPrefs.remove("com.valsaro.rassdk_session_id");
        sharedPrefs.remove("com.valsaro.rassdk_session_ttl");
    }

    /**
     * Leaves the app in normal-user mode and blanks the not-me session id, TTL and access token
     * with empty strings. The not-me UUID and user id set by the parsers are left untouched.
     */
    public static void clearNotMeUser() {
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();

        runTimeVariables.setNotMeUser(false);
        runTimeVariables.setNotMeSessionTtl("");
        runTimeVariables.setNotMeSessionId("");
        runTimeVariables.setNotMeAccessToken("");
    }

    /**
     * Parses the TTL with the same pattern as the validity checks, so a TTL string stored by the
     * parse methods can be passed in directly.
     */
    public static long sessionExpirationRemaining(Context context, String sessionExpireTTLDateString) {
        try {
            long networkTimeStamp = networkTime.getSystemOrCachedTime();
            long currentTimeStamp = networkTimeStamp > 0 ? networkTimeStamp : System.currentTimeMillis();
            SimpleDateFormat utcTimeDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            Long expire = utcTimeDateFormat.parse(sessionExpireTTLDateString).getTime();

            // The result is in whole seconds and negative once the session has expired; for
            // example, 90,500 ms left gives 90. Both a parse failure and an unavailable time give
            // 0; a non-positive network time falls back to the device clock.
            return (expire - currentTimeStamp) / 1000;
        } catch (CustomException.TimeNotAvailableException | ParseException e) {
            return 0L;
        }
    }

    /**
     * Parses the response into an AuthCodeResponse.
     *
     * @param contents the response to be parsed
     */
    public static AuthCodeResponse parseRasAuthCodeResponse(String userId, String contents, List<SessionAction> sessionActions, RasPrefs prefs) throws Exception {
        // Uses -1 as "no HTTP code". That value is never above 0, 401 or 403, so it alone never
        // sets the response code or triggers a status-based exception.
        return parseRasAuthCodeResponse(userId, contents, -1, sessionActions, prefs);
    }

    /**
     * Parses the response into an AuthCodeResponse.
     *
     * @param contents the response to be parsed
     */
    public static AuthCodeResponse parseRasAuthCodeResponse(String userId, String contents, int responseCode, List<SessionAction> sessionActions, RasPrefs prefs) throws Exception {
        JSONObject jsonObject;

        // A body that is not JSON fails at once with FALLBACK_LOGIN, whose detail is the response
        // code as text, for example "-1" from the short overload. In that case nothing is stored.
        try {
            jsonObject = new JSONObject(contents);
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.FALLBACK_LOGIN, String.valueOf(responseCode));
        }
        // Returns null when the body has "error" or "error_description". Otherwise it also saves
        // the raw auth-code JSON for a normal user, before any of the checks below run.
        AuthCode authCode = jsonToAuthCode(contents, prefs, false);
        boolean isEmpty = authCode == null;

        // set auth code response
        AuthCodeResponse rasAuthCodeResponse = new AuthCodeResponse(authCode, new ArrayList<>(sessionActions), getWebAction(contents));

        if (!isEmpty) {
            if (responseCode > 0) {
                rasAuthCodeResponse.setResponseCode(responseCode);
            }

            // A response that carries web actions skips all session storage below, although the
            // user id handling still runs.
            boolean hasAction = rasAuthCodeResponse.getAction() != null && !rasAuthCodeResponse.getAction().isEmpty();

            // A missing or empty status code counts as 0. A non-numeric one makes Integer.parseInt
            // throw NumberFormatException, which leaves this method unhandled.
            int statusCode = Integer.parseInt((authCode.getStatusCode() != null && !authCode.getStatusCode().isEmpty()) ? authCode.getStatusCode() : "0");
            String sessionId = authCode.getSsoSessionId();
            String sessionTtl = authCode.getSsoSessionTtl();
            String uuid = authCode.getUuid();

            UserInput userInput = rasAuthCodeResponse.getAuthCode().getUserInput();
            String userInputString = rasAuthCodeResponse.getAuthCode().getUserInputString();

            // The structured user input is used only if it has a non-empty msisdn or email;
            // otherwise the raw user-input JSON string is parsed instead.
            if (userInput != null && ((userInput.getMsisdn() != null && !userInput.getMsisdn().isEmpty()) || (userInput.getEmail() != null && !userInput.getEmail().isEmpty()))) {
                storeUserInput(userInput, prefs);
            } else if (userInputString != null && !userInputString.isEmpty()) {
                getUserIdFromJson(userInputString, prefs);
            }

            if (!hasAction) {
                // For status 303 the callback data is taken from the top-level "statusCode" and
                // "urls", and no session values are stored.
                if (statusCode == 303) {
                    rasAuthCodeResponse.setSprintUserCallBackData(getSprintUserCallBackData(jsonObject));
                } else {
                    RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();

                    // For a not-me user the session is kept only in runtime memory, so it does not
                    // outlive the process and does not touch the normal user's stored session.
                    if (runTimeVariables.isNotMeUser()) {
                        if (sessionId != null && !sessionId.isEmpty()) {
                            runTimeVariables.setNotMeSessionId(sessionId);
                        }
                        if (sessionTtl != null && !sessionTtl.isEmpty()) {
                            runTimeVariables.setNotMeSessionTtl(sessionTtl);
                        }
                        if (uuid != null && !uuid.isEmpty()) {
                            runTimeVariables.setNotMeUUID(uuid);
                        }
                        if (userId != null && !userId.isEmpty()) {
                            runTimeVariables.setNotMeUserId(userId);
                        }
                    } else {
                        // Each value is written only when non-empty, so a response without one of
                        // these fields keeps the value already stored.
                        if (sessionId != null && !sessionId.isEmpty()) {
                            prefs.writeString("com.valsaro.rassdk_session_id", sessionId);
                        }
                        if (sessionTtl != null && !sessionTtl.isEmpty()) {
                            prefs.writeString("com.valsaro.rassdk_session_ttl", sessionTtl);
                        }
                        if (uuid != null && !uuid.isEmpty()) {
                            prefs.writeString("com.valsaro.uuid", uuid);
                        }
                        // An existing stored user id wins; the caller's id is written only when
                        // none is stored yet.
                        if (prefs.readString("com.valsaro.userId", "").isEmpty() && userId != null && !userId.isEmpty()) {
                            prefs.writeString("com.valsaro.userId", userId);
                        }
                    }
                }
            }
        } else {
            // An error body yields no auth code, so the normal user's stored id is dropped. A
            // not-me user's runtime values are left alone.
            if (!RunTimeVariables.getInstance().isNotMeUser()) {
                prefs.remove("com.valsaro.userId");
            }
        }

        // Reset on every call, so a message from an earlier response does not linger. It is filled
        // from "error_description" only while the FALLBACK_LOGIN config service is disabled.
        RunTimeVariables.getInstance().setFallBackLoginMessage("");
        if (!RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN)) {
            try {
                JSONObject jsonObject1 = new JSONObject(contents);
                if (jsonObject1.has("error_description")) {
                    String errorDescription = jsonObject1.getString("error_description");
                    RunTimeVariables.getInstance().setFallBackLoginMessage(errorDescription);
                }
            } catch (JSONException e) {
                AsdkLog.e(e.getMessage());
            }
        }

        // The checks run in this order: 401, then the "sign_up" error, then the "responseDataJSON"
        // marker, then codes above 403. Every storage step above has already happened by then,
        // even when one of these throws.
        if (responseCode == 401) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.DAT_TOKEN_MISMATCH, ExceptionCode.DAT_TOKEN_MISMATCH.getErrorDescription());
        }

        if (jsonObject.has("error")) {
            String error = jsonObject.getString("error").trim();
            if (!error.isEmpty()) {
                if (error.equals("sign_up")) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BAD_REQUEST, error);
                }
            }
        }

        // A case-insensitive substring match over the whole body, so the marker anywhere, even
        // inside a value, sends the full body as the BAD_REQUEST detail.
        if (contents.toUpperCase().contains("responseDataJSON".toUpperCase())) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BAD_REQUEST, contents);
        }

        // Strictly greater than 403: for example 404 or 500 throw FALLBACK_LOGIN, while 400 or 403
        // fall through and the error description is attached.
        if (responseCode > 403) {
            throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.FALLBACK_LOGIN, String.valueOf(responseCode));
        }

        if (jsonObject.has("error_description")) {
            String errorDescription = jsonObject.getString("error_description").trim();
            if (!errorDescription.isEmpty()) {
                rasAuthCodeResponse.setErrorDescription(errorDescription);
            }
        }

        // Empties the caller's list only on success. The response already holds its own copy, made
        // at construction, so its actions survive.
        sessionActions.clear();

        return rasAuthCodeResponse;
    }

    /**
     * Returns null for a body with "error" or "error_description". Otherwise it parses the inner
     * "authorization_code_response" value if present, or else the whole body. For a normal user it
     * saves that same text under the access-token key or the auth-code key, chosen by
     * isAccessToken.
     */
    public static AuthCode jsonToAuthCode(String contents, RasPrefs rasPrefs, boolean isAccessToken) throws ASDKException {
        AuthCode authCodeString = null;
        try {
            JSONObject jsonObject = new JSONObject(contents);
            if (!jsonObject.has("error_description") && !jsonObject.has("error")) {
                if (jsonObject.has("authorization_code_response")) {
                    // Replacing contents means both the parsed object and the saved copy come from
                    // the inner value instead of the outer body.
                    contents = jsonObject.getString("authorization_code_response");
                }
                authCodeString = jsonUtils.fromAuthJson(contents);

                if (!RunTimeVariables.getInstance().isNotMeUser()) {
                    String prefsKey = isAccessToken ? "com.valsaro.rassdk.accesstoken" : "com.valsaro.rassdk.authcode";
                    rasPrefs.writeString(prefsKey, contents);
                }
            }
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return authCodeString;
    }

    /**
     * Parses the response into an AccessTokenResponse.
     *
     * @param contents the response to be parsed
     */
    public static AccessTokenResponse parseRasAccessTokenResponse(String userId, String contents, List<SessionAction> sessionActions, RasPrefs rasPrefs, String profileBaseUrl) throws Exception {
        // Same -1 "no HTTP code" rule as the auth-code overload. Here that value is also replaced
        // by the body's status code further down.
        return parseRasAccessTokenResponse(userId, contents, -1, sessionActions, rasPrefs, profileBaseUrl);
    }

    //AccessToken Response overloaded
    public static AccessTokenResponse parseRasAccessTokenResponse(String userId, String contents, int responseCode, List<SessionAction> sessionActions, RasPrefs rasPrefs, String profileBaseUrl) throws Exception {
        AsdkLog.v("ParsedRasAccessTokenResponse");

        // Parse the response body
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(contents);
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.FALLBACK_LOGIN, String.valueOf(responseCode));
        }
        boolean is203;

        // A top-level status of 203 means the body holds an auth code rather than a token. It is
        // parsed with isAccessToken true, so its raw text is saved under the access-token key. A
        // non-numeric "statusCode" makes getInt throw JSONException out of this method.
        is203 = jsonObject.has("statusCode") && jsonObject.getInt("statusCode") == 203;

        boolean isEmpty = false;
        AccessTokenResponse rasAccessTokenResponse;
        // The response holds either an access token or an auth code, never both. The field reads
        // below pick whichever one is set.
        if (!is203) {
            AccessToken accessToken = jsonToRasAccessToken(contents, rasPrefs);
            isEmpty = (accessToken == null);
            rasAccessTokenResponse = new AccessTokenResponse(accessToken, null, new ArrayList<>(sessionActions), getWebAction(contents));
        } else {
            AuthCode authCode = jsonToAuthCode(contents, rasPrefs, true);
            isEmpty = (authCode == null);
            rasAccessTokenResponse = new AccessTokenResponse(null, authCode, new ArrayList<>(sessionActions), getWebAction(contents));
        }

        if (!isEmpty) {
            if (responseCode > 0) {
                rasAccessTokenResponse.setResponseCode(responseCode);
            }

            boolean hasAction = rasAccessTokenResponse.getAction() != null && !rasAccessTokenResponse.getAction().isEmpty();

            int statusCode;
            String sessionId, sessionTtl, uuid, userInputString;
            UserInput userInput;
            boolean hasToken = true;

            if (rasAccessTokenResponse.getAccessToken() != null) {
                // Same status rule as the auth-code parser: null or empty becomes 0, for example
                // "" gives 0 and "200" gives 200.
                statusCode = Integer.parseInt((rasAccessTokenResponse.getAccessToken().getStatusCode() != null && !rasAccessTokenResponse.getAccessToken().getStatusCode().isEmpty()) ? rasAccessTokenResponse.getAccessToken().getStatusCode() : "0");
                sessionId = rasAccessTokenResponse.getAccessToken().getSsoSessionId();
                sessionTtl = rasAccessTokenResponse.getAccessToken().getSsoSessionTtl();
                uuid = rasAccessTokenResponse.getAccessToken().getUuid();

                userInput = rasAccessTokenResponse.getAccessToken().getUserInput();
                userInputString = rasAccessTokenResponse.getAccessToken().getUser_input();
            } else if (rasAccessTokenResponse.getAuthCode() != null) {
                statusCode = Integer.parseInt((rasAccessTokenResponse.getAuthCode().getStatusCode() != null && !rasAccessTokenResponse.getAuthCode().getStatusCode().isEmpty()) ? rasAccessTokenResponse.getAuthCode().getStatusCode() : "0");
                sessionId = rasAccessTokenResponse.getAuthCode().getSsoSessionId();
                sessionTtl = rasAccessTokenResponse.getAuthCode().getSsoSessionTtl();
                uuid = rasAccessTokenResponse.getAuthCode().getUuid();

                userInput = rasAccessTokenResponse.getAuthCode().getUserInput();
                userInputString = rasAccessTokenResponse.getAuthCode().getUserInputString();
            } else {
                hasToken = false;
                statusCode = 0;
                userInput = null;
                userInputString = null;
                uuid = null;
                sessionId = null;
                sessionTtl = null;
            }

            // Only with the -1 sentinel does the body's status code become the response code. For
            // example, the short overload on a body with status "200" ends with response code 200.
            if (responseCode == -1) {
                rasAccessTokenResponse.setResponseCode(statusCode);
            }

            // Status 303 returns here, and for a normal user it first drops the stored user id.
            // That skips user-id storage, the fallback-message reset, all exception checks and the
            // clearing of sessionActions.
            if (statusCode == 303) {
                if (!RunTimeVariables.getInstance().isNotMeUser()) {
                    rasPrefs.remove("com.valsaro.userId");
                }
                rasAccessTokenResponse.setSprintUserCallBackData(getSprintUserCallBackData(jsonObject));
                return rasAccessTokenResponse;
            }

            // Unlike the auth-code parser, there is a third fallback: the caller's userId, stored
            // through storeUserId with its not-me handling.
            if (userInput != null && ((userInput.getMsisdn() != null && !userInput.getMsisdn().isEmpty()) || (userInput.getEmail() != null && !userInput.getEmail().isEmpty()))) {
                storeUserInput(userInput, rasPrefs);
            } else if (userInputString != null && !userInputString.isEmpty()) {
                getUserIdFromJson(userInputString, rasPrefs);
            } else if (userId != null && !userId.isEmpty()) {
                storeUserId(userId, rasPrefs);
            }

            if (!hasAction) {
                if (statusCode == 303) {
                    rasAccessTokenResponse.setSprintUserCallBackData(getSprintUserCallBackData(jsonObject));
                } else if (hasToken) {
                    if (RunTimeVariables.getInstance().isNotMeUser()) {
                        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();

                        if (sessionId != null && !sessionId.isEmpty()) {
                            runTimeVariables.setNotMeSessionId(sessionId);
                        }
                        if (sessionTtl != null && !sessionTtl.isEmpty()) {
                            runTimeVariables.setNotMeSessionTtl(sessionTtl);
                        }
                        if (uuid != null && !uuid.isEmpty()) {
                            runTimeVariables.setNotMeUUID(uuid);
                        }
                        if (userId != null && !userId.isEmpty()) {
                            runTimeVariables.setNotMeUserId(userId);
                        }
                    } else {
                        // Each value is written only when non-empty, as in the auth-code parser,
                        // so missing fields keep the previous session values.
                        if (sessionId != null && !sessionId.isEmpty()) {
                            rasPrefs.writeString("com.valsaro.rassdk_session_id", sessionId);
                        }

                        if (sessionTtl != null && !sessionTtl.isEmpty()) {
                            rasPrefs.writeString("com.valsaro.rassdk_session_ttl", sessionTtl);
                        }

                        if (uuid != null && !uuid.isEmpty()) {
                            rasPrefs.writeString("com.valsaro.uuid", uuid);
                        }

                        if (rasPrefs.readString("com.valsaro.userId", "").isEmpty() && userId != null && !userId.isEmpty()) {
                            rasPrefs.writeString("com.valsaro.userId", userId);
                        }

                        // The profile fetch runs only for a normal user with an access token, a
                        // non-empty base URL and a stored user id; a 203 auth-code response has no
                        // token and so never triggers it.
                        String clientId = RunTimeVariables.getInstance().getTransId();
                        String userValueForProfile = rasPrefs.readString("com.valsaro.userId", null);
                        String accessToken = null;
                        if (rasAccessTokenResponse.getAccessToken() != null) {
                            accessToken = rasAccessTokenResponse.getAccessToken().getToken();
                        }
                        // The call does not block this method. Results are observed on a new
                        // thread, errors are turned into a value by EmptyStringOnError, then
                        // mapped through FirstNameParser. The subscription's CompositeDisposable
                        // is local, so nothing here can cancel it later.
                        if (accessToken != null && profileBaseUrl != null && !profileBaseUrl.isEmpty() && (userValueForProfile != null && !userValueForProfile.isEmpty())) {
                            HashMap<String, String> profileHeaders = new HashMap<>();
                            profileHeaders.put("trans_id", clientId);
                            profileHeaders.put("access_token", accessToken);
                            profileHeaders.put("user_id", userValueForProfile);
                            CompositeDisposable compositeDisposable = new CompositeDisposable();
                            ProfileTaskImpl.getInstance(AsdkContextProvider.context)
                                    .doV3ProfileCall(profileHeaders, profileBaseUrl)
                                    .observeOn(Schedulers.newThread())
                                    .onErrorReturn(new EmptyStringOnError())
                                    .map(new FirstNameParser())
                                    .subscribe(new CompositeDisposableObserver(compositeDisposable));
                        }
                    }
                }
            }
        }

        // Same rule as in the auth-code parser: cleared each time and filled from
        // "error_description" only while FALLBACK_LOGIN is disabled.
        RunTimeVariables.getInstance().setFallBackLoginMessage("");
        if (!RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN)) {
            try {
                JSONObject jsonObject1 = new JSONObject(contents);
                if (jsonObject1.has("error_description")) {
                    String errorDescription = jsonObject1.getString("error_description");
                    RunTimeVariables.getInstance().setFallBackLoginMessage(errorDescription);
                }
            } catch (JSONException e) {
                AsdkLog.e(e.getMessage());
            }
        }

        // Same order of checks as the auth-code parser; the storage and profile call above have
        // already run before any of these throw.
        if (responseCode == 401) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.DAT_TOKEN_MISMATCH, ExceptionCode.DAT_TOKEN_MISMATCH.getErrorDescription());
        }

        if (jsonObject.has("error")) {
            String error = jsonObject.getString("error").trim();
            if (!error.isEmpty()) {
                if (error.equals("sign_up")) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BAD_REQUEST, error);
                }
            }
        }

        if (contents.toUpperCase().contains("responseDataJSON".toUpperCase())) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BAD_REQUEST, contents);
        }

        // As before, only codes strictly above 403 throw here.
        if (responseCode > 403) {
            throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.FALLBACK_LOGIN, String.valueOf(responseCode));
        }

        if (jsonObject.has("error_description")) {
            String errorDescription = jsonObject.getString("error_description").trim();
            if (!errorDescription.isEmpty()) {
                rasAccessTokenResponse.setErrorDescription(errorDescription);

                // This overwrites the code chosen earlier with the caller's one. With the short
                // overload it becomes -1, replacing the body status that was set earlier.
                rasAccessTokenResponse.setResponseCode(responseCode);
            }
        }

        // Cleared only when the method gets this far; the 303 return and the exceptions above
        // leave the caller's list as it was.
        sessionActions.clear();

        return rasAccessTokenResponse;
    }

    /**
     * It sets user value into shared preference
     */
    public static void storeUserId(String userValue, RasPrefs rasPrefs) throws ASDKException {
        // A normal user with a non-empty value is saved to preferences. Every other case,
        // including a normal user with a null or empty value, writes the value to the not-me user
        // id in runtime memory.
        if (!RunTimeVariables.getInstance().isNotMeUser() && (userValue != null && !userValue.isEmpty())) {
            rasPrefs.writeString("com.valsaro.userId", userValue);
        } else {
            RunTimeVariables.getInstance().setNotMeUserId(userValue);
        }
    }

    /**
     * Display type "O" or "N", in any case, prefers the email; any other value prefers the msisdn.
     * If the preferred value is empty the other one is used, for example type "o" with email ""
     * and msisdn "555" stores "555". Nothing is stored when both are empty.
     */
    public static void storeUserInput(UserInput userInputString, RasPrefs rasPrefs) throws ASDKException {
        String displayType = RunTimeVariables.getInstance().getDisplayType();
        boolean isOP = (displayType != null && (displayType.equalsIgnoreCase("O") || displayType.equalsIgnoreCase("N")));
        String userValue = isOP ? userInputString.getEmail() : userInputString.getMsisdn();
        if (userValue == null || userValue.isEmpty()) {
            userValue = isOP ? userInputString.getMsisdn() : userInputString.getEmail();
        }

        if (userValue != null && !userValue.isEmpty()) {
            storeUserId(userValue, rasPrefs);
        }
    }

    /**
     * It parse access_token from the response json
     */
    public static AccessToken jsonToRasAccessToken(String contents, RasPrefs rasPrefs) throws ASDKException {
        // Returns null for a body with "error" or "error_description". Otherwise it parses the
        // "token" value if present, or else the whole body.
        AccessToken accessTokenString = null;
        try {
            JSONObject jsonObject = new JSONObject(contents);
            if (!jsonObject.has("error_description") && !jsonObject.has("error")) {
                if (jsonObject.has(KEY_TOKEN)) {
                    contents = jsonObject.getString(KEY_TOKEN);
                }

                accessTokenString = jsonUtils.fromAccessTokenJson(contents);

                if (!RunTimeVariables.getInstance().isNotMeUser()) {
                    // A normal user's token text is saved unless its status is "303", so a 303
                    // response does not overwrite the stored token. A not-me user's token text
                    // goes to runtime memory whatever its status.
                    if (!"303".equals(accessTokenString.getStatusCode())) {
                        rasPrefs.writeString("com.valsaro.rassdk.accesstoken", contents);
                    }
                } else {
                    RunTimeVariables.getInstance().setNotMeAccessToken(contents);
                }
            }
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return accessTokenString;
    }

    /**
     * Needs an integer "statusCode" and a "urls" array on the object it is given. If either is
     * missing or has the wrong type, a PARSE system exception is thrown.
     */
    public static SprintUserCallBackData getSprintUserCallBackData(JSONObject sprintUserJsonObject) throws ASDKException {
        SprintUserCallBackData sprintUserCallBackData;
        try {
            sprintUserCallBackData = new SprintUserCallBackData(sprintUserJsonObject.getInt("statusCode"), sprintUserJsonObject.getJSONArray("urls"));
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return sprintUserCallBackData;
    }

    /**
     * Same email-or-msisdn choice as storeUserInput, applied to a user-input JSON string. A key
     * that is absent counts as empty, and text that is not valid JSON raises a PARSE system
     * exception.
     */
    public static void getUserIdFromJson(String userInput, RasPrefs rasPrefs) throws ASDKException {
        String displayType = RunTimeVariables.getInstance().getDisplayType();
        boolean isOP = (displayType != null && (displayType.equalsIgnoreCase("O") || displayType.equalsIgnoreCase("N")));
        try {
            JSONObject jsonObject = new JSONObject(userInput);
            String userValue = isOP ? (jsonObject.has("email") ? jsonObject.getString("email") : null) : (jsonObject.has("msisdn") ? jsonObject.getString("msisdn") : null);
            if (userValue == null || userValue.isEmpty()) {
                userValue = isOP ? (jsonObject.has("msisdn") ? jsonObject.getString("msisdn") : null) : (jsonObject.has("email") ? jsonObject.getString("email") : null);
            }
            if (userValue != null && !userValue.isEmpty()) {
                storeUserId(userValue, rasPrefs);
            }
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
    }

    /**
     * Returns the whole body when it has top-level "actions". Otherwise it returns the text of the
     * "token" object when that object has "actions", and null in all other cases. A "token" that
     * is not a JSON object makes getJSONObject fail, which raises a PARSE system exception.
     */
    public static String getWebAction(String contents) throws ASDKException {
        String webActionsString = null;
        try {
            JSONObject jsonObject = new JSONObject(contents);
            if (jsonObject.has("actions")) {
                webActionsString = contents;
            } else if (jsonObject.has(KEY_TOKEN)) {
                JSONObject authCode = jsonObject.getJSONObject(KEY_TOKEN);
                if (authCode.has("actions")) {
                    webActionsString = authCode.toString();
                }
            }
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
        return webActionsString;
    }

    /**
     * Adds fixed SDK identifiers, the language, device name, manufacturer, network type and
     * "Mobile" to the JSON built by DeviceUtils. Each put replaces any value already stored under
     * the same key.
     */
    public static JSONObject buildDeviceMoreDetailsJson(Context context) throws ASDKException {
        JSONObject more = DeviceUtils.buildDeviceJson(context);

        try {
            more.put("app_pkg_id", "com.valsaro.asdk");
            more.put("lang", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
            more.put("sdk_name", "asdk");
            String deviceName = Build.DEVICE;

            // Names longer than 50 characters are cut to 50 and then trimmed; for example, a
            // 60-character name whose 50th character is a space ends up 49 characters long.
            deviceName = deviceName.length() > 50 ? deviceName.substring(0, 50).trim() : deviceName;
            more.put("device_name", deviceName);
            more.put("make", Build.MANUFACTURER);
            more.put("network", NetworkUtils.getNetworkType().getNetworkType());
            more.put("type", "Mobile");
        } catch (JSONException e) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }

        return more;
    }

    /**
     * Reads the stored token, parses it, sets the first name and writes its JSON back. For a
     * normal user, jsonToRasAccessToken also saves the token text once before the update. Like
     * clearSession, this relies on sharedPrefs having been assigned earlier.
     */
    public static void updateAccessTokenWithFirstName(String userData) throws ASDKException {
        String accessTokenString = sharedPrefs.readString("com.valsaro.rassdk.accesstoken", null);
        AccessToken accessToken = Utility.jsonToRasAccessToken(accessTokenString, sharedPrefs);
        if (accessToken != null) {
            accessToken.setFirstName(userData);
            accessTokenString = accessToken.toJsonString();
            sharedPrefs.writeString("com.valsaro.rassdk.accesstoken", accessTokenString);
        }
    }

    /**
     * After this, isSessionValid(Context) and isSessionTtlEmpty assign the preferences again, but
     * clearSession and updateAccessTokenWithFirstName do not.
     */
    public static void release() {
        if (sharedPrefs != null) {
            sharedPrefs = null;
        }
    }
}
