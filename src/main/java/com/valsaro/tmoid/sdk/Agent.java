package com.valsaro.tmoid.sdk;

import android.app.Activity;
import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType;

import io.reactivex.annotations.NonNull;

import java.net.HttpURLConnection;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Public entry point of the SDK. Async methods return an AsyncCall and report through listeners,
 * while the overloads declared with "throws AgentException" return their result directly.
 */
public interface Agent {

    /**
     * Forwards a runner response to the given RemListener as a report.
     */
    void reportRem(RemListener remListener, RunnerResponse response);

    // inbound record
    void setBioEnabled(boolean enabled, RemListener remListener);
    // outbound public key
    AsyncCall authenticateBio(Activity activity, Map<String, String> opt,
                                     TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Same flow as authenticateBio, but it delivers an AuthCode instead of an AccessToken.
     */
    AsyncCall authenticateBioAuthCode(Activity activity, Map<String, String> opt,
                                            AuthCodeListener authCodeListener, ErrorListener errorListener, RemListener remListener);
    // inbound public key
    AsyncCall registerBio(Activity activity, Map<String, String> opt,
                             TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Same flow as registerBio, but it delivers an AuthCode instead of an AccessToken.
     */
    AsyncCall registerBioAuthCode(Activity activity, Map<String, String> opt,
                                     AuthCodeListener authCodeListener, ErrorListener errorListener, RemListener remListener);

    // inbound dat
    AsyncCall getDat(Activity activity, DatType datType, boolean deleteInvalidDat, DatListener datListener, ErrorListener errorListener, RemListener remListener);
    // timeout in milli seconds
    AsyncCall getDatSilent(Context context, long timeout, DatType datType, boolean invalidate, DatListener datListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Overload without an explicit timeout value.
     */
    AsyncCall getDatSilent(Context context, DatType datType, boolean invalidate, DatListener datListener, ErrorListener errorListener, RemListener remListener);

    // authorization code for web
    AsyncCall requestAuthCode(Activity activity, String url,
                              Map<String, String> clearStore, AuthCodeListener authCodeListener, ErrorListener errorListener, RemListener remListener);

    // access token for web
    AsyncCall requestAccessToken(Activity activity, String tmoidAccessCode,
                                 Map<String, String> clearStore, TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);

    // access token for web with a second factor
    AsyncCall requestAccessTokenWith2FA(Activity activity, String tmoidAccessCode, TMOIDSecondFactorAuthType type,
                                 Map<String, String> clearStore, TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Ends the session, and reports completion through SuccessListener with no payload.
     */
    AsyncCall logout(SuccessListener successListener, ErrorListener errorListener, RemListener remListener);

    // get current cached dat
    String getCurrentDat();
    // get current cached dat expiry time
    Date getDatExpiry();
    // check if the current cached dat is expired
    boolean isDatExpired();
    // to set the environment
    @Deprecated
    void setEnvironment(Context context, ConfigurationEnvironments conf);
    // This one has a callback
    void setEnvironment(Context context, ConfigurationEnvironments conf, AgentService.ConnectAgentCallback callback);
    /**
     * Variant that also takes akInput, gakInput and a PushType, passed as given.
     */
    void setEnvironment(Context context, ConfigurationEnvironments conf, AgentService.ConnectAgentCallback callback, String akInput, String gakInput, PushType pushType);
    /**
     * The PushType comes before the configuration in this overload, unlike the one above.
     */
    void setEnvironment(Context context, PushType pushType, ConfigurationEnvironments conf, AgentService.ConnectAgentCallback callback);

    @Deprecated
    void setEnvironmentProd(Context context);
    @Deprecated
    void setEnvironmentPreProd(Context context);
    // to set the display type, you probably won't need this
    void setDisplayType(String displayType);

    /**
     * Profile values arrive as a flat String-to-String map through SuccessProfileListener.
     */
    void getProfileDetails(Context context, String accessToken, SuccessProfileListener successProfileListner, ErrorListener errorListener, RemListener remListener);

    /**
     * Cancels all outstanding calls started through this agent.
     */
    void cancelAll();

    void clearUserInfo(Activity activity, SuccessListener successListener, ErrorListener errorListener);

    void getEUIProfileAppURL(Activity activity, String appname, String env, Map<String, String> clearStore, SuccessURLListener successURLListener, ErrorListener errorListener);

    //manage Push Token
    @Deprecated
    AsyncCall managePushToken(String msisdn, String userId, int action, String email, String appId, String appSecret,
                             SuccessListener successListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Blocking counterpart of the deprecated listener version; failures surface as AgentException.
     */
    boolean managePushToken(String msisdn, String userId, int action, String email, String appId, String appSecret) throws AgentException;

    // get session instance token
    @Deprecated
    AsyncCall getSessionInstanceToken(String msisdn, String userId, String sharedSecret, SitListener sitListener,
                                     ErrorListener errorListener, RemListener remListener);
    /**
     * Blocking counterpart of the deprecated listener version above.
     */
    SessionInstanceToken getSessionInstanceToken(String msisdn, String userId, String sharedSecret) throws AgentException;

    @Deprecated
    AsyncCall manageConnectivity(int action, String imei, String sessionInstanceToken, ManageConnectivityListener manageConnectivityListener,
                                       ErrorListener errorListener, RemListener remListener);
    /**
     * Blocking counterpart of the deprecated listener version above.
     */
    ManageConnectivityResponse manageConnectivity(int action, String imei, String sessionInstanceToken) throws AgentException;

    @Deprecated
    AsyncCall getMsisdnData(String token, MsisdnListener msisdnListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Blocking counterpart of the deprecated listener version above.
     */
    MsisdnData getMsisdnData(String token) throws AgentException;

    // Platform API call to fetch an AKA token
    @Deprecated
    AsyncCall getAkaToken(AkaTokenListener akaTokenListener, ErrorListener errorListener, RemListener remListener);
    /**
     * Blocking counterpart of the deprecated listener version; it returns the token string.
     */
    String getAkaToken() throws AgentException;

    // Method to save the FDAT passed by the host app
    void saveFDAT(String fdat);

    /**
     * Replaces the NalOverride the agent uses.
     */
    void setNalOverride(NalOverride nalOverride);

    // Set Locale for the TMO ID Server
    void setAppLanguage(@NonNull final Activity activity, @NonNull final AppLocale appLocale);
    /**
     * Same as the two-argument form, with completion or failure reported through listeners.
     */
    void setAppLanguage(@NonNull final Activity activity, @NonNull final AppLocale appLocale, SuccessListener successListener, ErrorListener errorListener);

    // Set Removal of DorroTro Progress Spinner
    void setRemoveProgressSpinner(boolean removeProgressSpinner);
    void setProgressSpinnerBackgroundClear(boolean progressSpinnerBackgroundClear);

    // PoP
    String signGetWithPop(HttpURLConnection url) throws AgentException;
    /**
     * Signs a POST over the connection together with its body, and returns the signature string;
     * getWith signing covers requests without a body.
     */
    String signPostWithPop(HttpURLConnection url, String postData) throws AgentException;

    // Profile Layer
    boolean isProgressSpinnerRemoved();
    boolean isProgressSpinnerBackgroundClear();
    /**
     * Stores Sprint callback data, which getSprintData returns.
     */
    void setSprintData(SprintCallbackData sprintData);
    SprintCallbackData getSprintData();

    // New Analytics Events
    void  setLoginAttemptEvent(String loginAttemptEvent);
    void  setLoginOutcomeEvent(String loginOutcomeEvent);
    /**
     * Returns the login events recorded through the two setters above.
     */
    ArrayList<String> getLoginEvents();

    // allow aka off
    void setAKAOff(boolean akaOff);
    boolean isAKAOff();

    void setTextHintConfig(boolean textHintConfig);

    boolean isSpinnerGone();

    void setOptionalMsisdn(boolean msisdn);

    boolean isOptionalMsisdn();

    boolean isSprintConfig();

    /**
     * Reports whether an enriched DAT can be requested in the current state.
     */
    boolean canGetEnrichedDat();

    PushType getPushType();

    String getUserId();

    /**
     * Reformats a JSON string for display.
     */
    String toPrettyFormat(String jsonString);

    DatType getDatType();

    /**
     * A listener for access token requests.
     */
    public interface TokenListener {
        /**
         * Called when an access token has been obtained successfully.
         */
        void onSuccess(AccessToken accessToken);
    }


    public interface AuthCodeListener {
        /**
         * Called when an authentication code has been obtained successfully.
         */
        void onSuccess(AuthCode authCode);
    }


    public interface DatListener {
        /**
         * Called when an Dat has been obtained successfully.
         */
        void onSuccess(String dat, KeyPair keys);
    }

    public interface SitListener {
        /**
         * Called when an Sit has been obtained successfully.
         */
        void onSuccess(SessionInstanceToken sit);
    }

    public interface AkaTokenListener {
        /**
         * Called when an Aka has been obtained successfully.
         */
        void onSuccess(String AkaToken);
    }

    public interface MsisdnListener {
        /**
         * Called when an MSISDN has been obtained successfully.
         */
        void onSuccess(MsisdnData msisdnData);
    }

    public interface ManageConnectivityListener {
        /**
         * Called when an Connectivity has been managed successfully.
         */
        void onSuccess(ManageConnectivityResponse manageConnectivityResponse);

    }

    public interface SuccessListener {
        /**
         * Called when operation is successful and no more data is needed.
         */
        void onSuccess();
    }

    public interface SuccessProfileListener {
        /**
         * Called when operation is successful and profile need to return the hashmap of the different values
         */
        void onSuccess(HashMap<String, String> profileDetails);
    }

    public interface SuccessURLListener {
        /**
         * Called when operation is successful with the resulting URL.
         */
        void onSuccess(String url);
    }

    public interface CodeTokenListener {
        /**
         * Called when code or token details have been obtained successfully.
         */
        void onSuccess(CodeTokenDetails codeTokenDetails);
    }

    /**
     * Receives diagnostic report messages alongside the success and error listeners.
     */
    public interface RemListener {
        void onReport(String message);
    }
}
