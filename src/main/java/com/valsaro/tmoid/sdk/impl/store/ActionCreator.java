/*
 * Turns calls from elsewhere in the library into AppAction objects and hands each one to the
 * shared Store for dispatch. Every public method follows the same two steps: build an AppAction
 * tagged with one Actions constant, sometimes carrying the method argument as its payload, then
 * pass it to Store.getInstance().dispatch. No method reads state or returns a result, so callers
 * see the effect only through whatever the store does with the action. Apart from its shared
 * instance the class keeps no state, so the order in which actions reach the store is simply the
 * order in which these methods are called.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemAction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

/**
 * The Store interface allowed external entities to alert the library of some change that will need to be acted upon.
 * The ActionCreator is the class that allows external entities to send or publish this change to the library. The purpose of this data flow
 * is so data is only transferred from one location to another object. This data then goes through a Reducer that will handle actions
 * that will occur based on what data was set. This is different from the Observer pattern it that the data itself contains some logic. The data
 * is more or less a way to mediate access and alteration to the global store object.
 * <p>
 * This implementation of the Flux Architecture has been heavily influenced by jedux.
 * </p>
 */
public class ActionCreator {

    /**
     * The instance of the ActionCreator
     */
    public static ActionCreator instance;

    /**
     * Get the instance of the ActionCreator, or create the instance
     * @return The instance of the ActionCreator
     */
    public static ActionCreator getInstance() {
        // The instance is created on the first call and the same object is returned on every later
        // call; because the field is public, any code that assigns it directly changes what later
        // calls return.
        if (instance == null) {
            instance = new ActionCreator();
        }

        return instance;
    }

    /**
     * Signal-only action: the one-argument AppAction constructor is used, so the store receives
     * just the type with no payload. The same holds for the other no-argument methods such as
     * init, logIn and logOut.
     */
    public void bioInitAuthentication() {
        AppAction action = new AppAction(AppAction.Actions.BIO_INIT_AUTHENTICATION);
        // The store is looked up through Store.getInstance() on each call rather than kept in a
        // field, so every action goes to whichever Store instance is current at that moment.
        Store.getInstance().dispatch(action);
    }

    public void bioInitRegistration() {
        AppAction action = new AppAction(AppAction.Actions.BIO_INIT_REGISTRATION);
        Store.getInstance().dispatch(action);
    }

    /**
     * The clear methods carry no payload; what gets cleared is decided entirely by how the store
     * handles each CLEAR_ constant.
     */
    public void clearAccessToken() {
        AppAction action = new AppAction(AppAction.Actions.CLEAR_ACCESS_TOKEN);
        Store.getInstance().dispatch(action);
    }

    public void clearAuthCode() {
        AppAction action = new AppAction(AppAction.Actions.CLEAR_AUTH_CODE);
        Store.getInstance().dispatch(action);
    }

    public void clearDatInfo() {
        AppAction action = new AppAction(AppAction.Actions.CLEAR_DAT_INFO);
        Store.getInstance().dispatch(action);
    }

    public void clearDatToken() {
        AppAction action = new AppAction(AppAction.Actions.CLEAR_DAT_TOKEN);
        Store.getInstance().dispatch(action);
    }

    public void connectAgent() {
        AppAction action = new AppAction(AppAction.Actions.CONNECT_AGENT);
        Store.getInstance().dispatch(action);
    }

    /**
     * Maps the caller's LoginAttemptUser to one of three login-attempt actions: MAIN_USER gives
     * LOGIN_ATTEMPT_MAINUSER, NOT_ME_USER gives LOGIN_ATTEMPT_NOTMEUSER, and anything else gives
     * LOGIN_ATTEMPT_UNKNOWN. No payload is attached, so which user attempted the login is carried
     * only by the action type.
     */
    public void currentUserLoginAttempt(LoginAttemptUser loginAttemptUser) {
        AppAction action;
        // Switching on a null enum throws NullPointerException before any action is built, so
        // callers must pass a non-null value.
        switch (loginAttemptUser) {
            case MAIN_USER:
                action = new AppAction(AppAction.Actions.LOGIN_ATTEMPT_MAINUSER);
                break;
            case NOT_ME_USER:
                action = new AppAction(AppAction.Actions.LOGIN_ATTEMPT_NOTMEUSER);
                break;
            case UNKNOWN:
                action = new AppAction(AppAction.Actions.LOGIN_ATTEMPT_UNKNOWN);
                break;
            // Catches any LoginAttemptUser constant not listed above and reports it as an unknown
            // attempt; it also guarantees action is assigned on every path, which the compiler
            // requires before the dispatch call.
            default:
                action = new AppAction(AppAction.Actions.LOGIN_ATTEMPT_UNKNOWN);
                break;
        }
        Store.getInstance().dispatch(action);
    }

    public void disconnectAgent() {
        AppAction action = new AppAction(AppAction.Actions.DISCONNECT_AGENT);
        Store.getInstance().dispatch(action);
    }

    /**
     * Paired with gotAccessToken: this one only announces that a token is wanted, while
     * gotAccessToken delivers the AccessToken object as the payload.
     */
    public void getAccessToken() {
        AppAction action = new AppAction(AppAction.Actions.GET_ACCESS_TOKEN);
        Store.getInstance().dispatch(action);
    }

    public void gotAccessToken(AccessToken value) {
        AppAction action = new AppAction(AppAction.Actions.GOT_ACCESS_TOKEN, value);
        Store.getInstance().dispatch(action);
    }

    public void gotAuthCode(AuthCode value) {
        AppAction action = new AppAction(AppAction.Actions.GOT_AUTH_CODE, value);
        Store.getInstance().dispatch(action);
    }

    public void init() {
        AppAction action = new AppAction(AppAction.Actions.INIT);
        Store.getInstance().dispatch(action);
    }

    /**
     * INIT_SERVICE is a separate action from INIT, and setServiceContext dispatches its own
     * action; the store sees these as three distinct dispatches, ordered as they are called.
     */
    public void initService() {
        AppAction action = new AppAction(AppAction.Actions.INIT_SERVICE);
        Store.getInstance().dispatch(action);
    }

    public void logIn() {
        AppAction action = new AppAction(AppAction.Actions.LOG_IN);
        Store.getInstance().dispatch(action);
    }

    public void logInNotMe() {
        AppAction action = new AppAction(AppAction.Actions.LOG_IN_NOTME);
        Store.getInstance().dispatch(action);
    }

    public void logOut() {
        AppAction action = new AppAction(AppAction.Actions.LOG_OUT);
        Store.getInstance().dispatch(action);
    }

    /**
     * The RemAction argument becomes the payload unchanged, so reducers handling REM_ACTION
     * receive the same object the caller passed.
     */
    public void remAction(RemAction value) {
        AppAction action = new AppAction(AppAction.Actions.REM_ACTION, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The end action carries a RunnerResponse, not the RemTransaction given to remTransStart, so
     * code handling REM_TRANS_END works with a different payload type than code handling
     * REM_TRANS_START.
     */
    public void remTransEnd(RunnerResponse value) {
        AppAction action = new AppAction(AppAction.Actions.REM_TRANS_END, value);
        Store.getInstance().dispatch(action);
    }

    public void remTransStart(RemTransaction value) {
        AppAction action = new AppAction(AppAction.Actions.REM_TRANS_START, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The method name and action constant differ here: this dispatches SET_PREVIOUS_VALID_DAT, so
     * search for that constant when tracing how the store handles it.
     */
    public void savePreviousValidDat(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PREVIOUS_VALID_DAT, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Despite the PrimaryUser wording, this dispatches STORE_PREVIOUS_AUTH_CODE_RESPONSE with the
     * string as payload.
     */
    public void savePrimaryUserCodeResponse(String value) {
        AppAction action = new AppAction(AppAction.Actions.STORE_PREVIOUS_AUTH_CODE_RESPONSE, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE with the string as payload.
     */
    public void savePrimaryUserTokenResponse(String value) {
        AppAction action = new AppAction(AppAction.Actions.STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE, value);
        Store.getInstance().dispatch(action);
    }

    public void serviceDisconnected() {
        AppAction action = new AppAction(AppAction.Actions.DISCONNECTED_SERVICE);
        Store.getInstance().dispatch(action);
    }

    /**
     * Primitive arguments are autoboxed because the AppAction constructor takes an object: passing
     * false dispatches SET_AKA_OFF with Boolean.FALSE as the payload. Every boolean and int setter
     * below follows the same rule.
     */
    public void setAkaOff(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_AKA_OFF, value);
        Store.getInstance().dispatch(action);
    }

    public void setAkaToken(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_AKA_TOKEN, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Carries the AppToWeb object itself; the separate setIsAppToWeb sends only a boolean under
     * SET_IS_APP_TO_WEB, so the two are independent actions.
     */
    public void setAppToWeb(AppToWeb value) {
        AppAction action = new AppAction(AppAction.Actions.SET_APP_TO_WEB, value);
        Store.getInstance().dispatch(action);
    }

    public void setAppToken(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_APP_TOKEN, value);
        Store.getInstance().dispatch(action);
    }

    public void setBioEnabled(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_BIO_ENABLED, value);
        Store.getInstance().dispatch(action);
    }

    public void setBioRegistered(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_BIO_REGISTERED, value);
        Store.getInstance().dispatch(action);
    }

    public void setBioUpdateEmail(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_BIO_UPDATE_EMAIL, value);
        Store.getInstance().dispatch(action);
    }

    public void setClientId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_CLIENT_ID, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The int is boxed to an Integer payload under SET_DAT_COUNT; for example, 3 arrives at the
     * store as Integer 3 tagged SET_DAT_COUNT.
     */
    public void setCountOfAttemptedDat(int value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DAT_COUNT, value);
        Store.getInstance().dispatch(action);
    }

    public void setCurrentDeviceId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_CURRENT_DEVICE_ID, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The only method that declares its action with a payload type; the payload is the
     * DatInfo.Status as passed, and the action type is SET_DAT_STATUS.
     */
    public void setDatStatus(DatInfo.Status value) {
        AppAction<DatInfo.Status> action = new AppAction(AppAction.Actions.SET_DAT_STATUS, value);
        Store.getInstance().dispatch(action);
    }

    public void setDatToken(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DAT_TOKEN, value);
        Store.getInstance().dispatch(action);
    }

    public void setDatType(DatType value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DAT_TYPE, value);
        Store.getInstance().dispatch(action);
    }

    public void setDeepLinkUrl(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DEEP_LINK_URL, value);
        Store.getInstance().dispatch(action);
    }

    public void setDeviceId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DEVICE_ID, value);
        Store.getInstance().dispatch(action);
    }

    public void setDisplayType(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_DISPLAY_TYPE, value);
        Store.getInstance().dispatch(action);
    }

    public void setFcmId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_FCM_ID, value);
        Store.getInstance().dispatch(action);
    }

    public void setFingerprint(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_FINGERPRINT, value);
        Store.getInstance().dispatch(action);
    }

    public void setFirstName(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_FIRST_NAME, value);
        Store.getInstance().dispatch(action);
    }

    public void setInitDatPublicKey(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_INITDAT_PUBLIC_KEY, value);
        Store.getInstance().dispatch(action);
    }

    public void setIsAppToWeb(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_IS_APP_TO_WEB, value);
        Store.getInstance().dispatch(action);
    }

    public void setIsAuthCode(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_IS_AUTH_CODE, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_FALLBACK_LOGIN, whose name drops the Is prefix used by this method.
     */
    public void setIsFallbackLogin(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_FALLBACK_LOGIN, value);
        Store.getInstance().dispatch(action);
    }

    public void setIsMasterApp(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_IS_MASTER_APP, value);
        Store.getInstance().dispatch(action);
    }

    public void setKeepMeLoggedIn(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_KEEP_ME_LOGGED_IN, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_ANALYTICS_LIFE_CYCLE_EVENTS_ENABLED with a Boolean payload.
     */
    public void setLifeCycleEventsEnabled(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_ANALYTICS_LIFE_CYCLE_EVENTS_ENABLED, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_SIT_MSISDN, a constant not named after this method.
     */
    public void setMsisdn(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_SIT_MSISDN, value);
        Store.getInstance().dispatch(action);
    }

    public void setNALPageName(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_NAL_PAGE_NAME, value);
        Store.getInstance().dispatch(action);
    }

    public void setNalOverride(NalOverride value) {
        AppAction action = new AppAction(AppAction.Actions.SET_NAL_OVERRIDE, value);
        Store.getInstance().dispatch(action);
    }

    public void setNeedsBioChangedEmail(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_NEEDS_BIO_CHANGED_EMAIL, value);
        Store.getInstance().dispatch(action);
    }

    public void setNetworkDetails(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_NETWORK_DETAILS, value);
        Store.getInstance().dispatch(action);
    }

    public void setNotMeUserId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_NOT_ME_USER_ID, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Although deprecated, it still dispatches SET_OPTIONAL_MSISDN with a Boolean payload, so any
     * remaining callers keep reaching the store.
     */
    @Deprecated
    public void setOptionalMsisdn(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_OPTIONAL_MSISDN, value);
        Store.getInstance().dispatch(action);
    }

    public void setPreviousDeviceId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PREVIOUS_DEVICE_ID, value);
        Store.getInstance().dispatch(action);
    }

    public void setPrimaryUser(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PRIMARY_USER, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_PROGRESS_SPINNER_BACKGROUND; the boolean payload is what distinguishes on
     * from off.
     */
    public void setProgressSpinnerBackgroundClear(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PROGRESS_SPINNER_BACKGROUND, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_REMOVE_PROGRESS_SPINNER with a Boolean payload.
     */
    public void setProgressSpinnerGone(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_REMOVE_PROGRESS_SPINNER, value);
        Store.getInstance().dispatch(action);
    }

    public void setPublicKey(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PUBLIC_KEY, value);
        Store.getInstance().dispatch(action);
    }

    public void setPushType(PushType value) {
        AppAction action = new AppAction(AppAction.Actions.SET_PUSH_TYPE, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Dispatches SET_RNR_CONFIG with a Boolean payload.
     */
    public void setRnRConfigTextHint(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_RNR_CONFIG, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Only the application context obtained from the argument is dispatched, so the store holds
     * the process-wide context rather than the specific component that was passed in.
     */
    public void setServiceContext(Context value) {
        // A null value throws NullPointerException here, before any action is dispatched.
        AppAction action = new AppAction(AppAction.Actions.SET_SERVICE_CONTEXT, value.getApplicationContext());
        Store.getInstance().dispatch(action);
    }

    public void setSessionId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_SESSION_ID, value);
        Store.getInstance().dispatch(action);
    }

    public void setSessionTtl(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_SESSION_TTL, value);
        Store.getInstance().dispatch(action);
    }

    public void setShapeEnable(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.SET_SHAPE_ENABLE, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The int is boxed to an Integer payload under SET_SIM_STATE; the store receives the number
     * exactly as passed.
     */
    public void setSimState(int value) {
        AppAction action = new AppAction(AppAction.Actions.SET_SIM_STATE, value);
        Store.getInstance().dispatch(action);
    }

    public void setTransId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_TRANS_ID, value);
        Store.getInstance().dispatch(action);
    }

    public void setUUID(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_UUID, value);
        Store.getInstance().dispatch(action);
    }

    public void setUserId(String value) {
        AppAction action = new AppAction(AppAction.Actions.SET_USER_ID, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Carries the whole UserInfo object; setFirstName and setUserId send single strings under
     * their own constants instead.
     */
    public void setUserInfo(UserInfo value) {
        AppAction action = new AppAction(AppAction.Actions.SET_USER_INFO, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Sends a boolean under USER_LOGOUT; this is a different action type from the payload-free
     * LOG_OUT sent by logOut.
     */
    public void setUserLogout(boolean value) {
        AppAction action = new AppAction(AppAction.Actions.USER_LOGOUT, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * Carries a RemTransaction like remTransStart but under UPDATE_REM_FROM_REMOTE, so the store
     * can handle the two separately.
     */
    public void updateRemFromRemote(RemTransaction value) {
        AppAction action = new AppAction(AppAction.Actions.UPDATE_REM_FROM_REMOTE, value);
        Store.getInstance().dispatch(action);
    }

    /**
     * The remaining TTL travels as a String, not a number; any parsing is left to whatever handles
     * UPDATE_SSO_TTL_REMAINING.
     */
    public void updateSsoTtlRemaining(String value) {
        AppAction action = new AppAction(AppAction.Actions.UPDATE_SSO_TTL_REMAINING, value);
        Store.getInstance().dispatch(action);
    }
}
