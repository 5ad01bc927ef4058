/*
 * Turns each app action into a new State. Action types named in the switch in reduce produce a
 * copy of the incoming state with that type recorded as the last action, plus one or more replaced
 * fields. Some cases replace a top-level field; others rebuild one nested value, such as the REM
 * transaction, user info, DAT info, SIT info, app-to-web data, access token or auth code. Any
 * other type goes to CombinedReducers, which runs the action through the reducer list given at
 * construction. Types the switch handles never reach that list. Each case casts action.value to
 * the type it expects, so a dispatcher must send the matching payload type or the cast throws
 * ClassCastException.
 */
package com.valsaro.tmoid.sdk.impl.store;

import static com.valsaro.tmoid.sdk.impl.store.ImmutableState.copyOf;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemAction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the app-level reducer and as a combiner, so one instance can be handed to the store
 * while still delegating unrecognised actions to sub-reducers.
 */
public class AppReducer extends CombinedReducers<AppAction, State> implements Store.Reducer<AppAction, State> {
    /**
     * Assigned by the injection call in the constructor, after the reducer list has already been
     * stored by the superclass.
     */
    @Inject public AccessToken defaultAccessToken;

    public AppReducer(List<? extends Store.Reducer<AppAction, State>> reducers) {
        super(reducers);
        // Needs the Injection singleton's component to be ready before any AppReducer is built;
        // until this line runs, defaultAccessToken is still null.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public State reduce(AppAction action, State state) {
        // Every case below returns at once, so for these types the sub-reducers in the combined
        // list are never consulted, and the incoming state object is never returned as is.
        switch (action.getType()) {
            // Marker actions: only lastAction changes, which lets observers of the store react to
            // the step without any data being carried.
            case INIT:
            case INIT_SERVICE:
            case GET_ACCESS_TOKEN:
            case DISCONNECTED_SERVICE:
            case BIO_INIT_REGISTRATION:
            case BIO_INIT_AUTHENTICATION:
                return copyOf(state).withLastAction(action.getType());
            case CONNECT_AGENT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsAgentConnected(true);
            case SET_SERVICE_CONTEXT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withServiceContext((Context) action.value);
            // Besides storing the token, copies its session TTL into the current REM transaction,
            // so the transaction record shows the TTL that came with this token.
            case GOT_ACCESS_TOKEN:
                final AccessToken gatAccessToken = (AccessToken) action.value;
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAccessToken(gatAccessToken)
                        .withRemTransaction(ImmutableRemTransaction
                                .copyOf(state.remTransaction())
                                .withSsoTtlRemaining(gatAccessToken.ssoSessionTtl()));
            // Mirrors GOT_ACCESS_TOKEN for the app-to-web auth code flow: the code is stored and
            // its session TTL is copied into the REM transaction.
            case GOT_AUTH_CODE:
                final AuthCode gatAuthCode = (AuthCode) action.value;
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAuthCode(gatAuthCode)
                        .withRemTransaction(ImmutableRemTransaction
                                .copyOf(state.remTransaction())
                                .withSsoTtlRemaining(gatAuthCode.ssoSessionTtl()));
            // Payload is a plain String TTL that overwrites only ssoSessionTtlRemaining; the other
            // transaction fields are kept from the current one.
            case UPDATE_SSO_TTL_REMAINING:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withRemTransaction(ImmutableRemTransaction
                                .copyOf(state.remTransaction())
                                .withSsoTtlRemaining((String) action.value));
            case DISCONNECT_AGENT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsAgentConnected(false);
            // Both types replace the whole REM transaction with the payload, unlike the other REM
            // cases, which copy the current one and patch it.
            case REM_TRANS_START:
            case UPDATE_REM_FROM_REMOTE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withRemTransaction((RemTransaction) action.value);
            // Closes the transaction: it stamps the end time from the wall clock and records the
            // outcome. For example, a successful response gives status SUCCESS with an empty code
            // and description. A failure carrying a BadHttpResponseException with code 401 gives
            // status FAILED and error code "401".
            case REM_TRANS_END:
                final RunnerResponse response = (RunnerResponse) action.value;
                final String transactionResult = response.isSuccess() ? "SUCCESS" : "FAILED";
                // Empty strings, not null, are the values stored for the error fields on success.
                String errorCode = "";
                String errorDescription = "";
                if (!response.isSuccess()) {
                    AgentException exception = response.getError();
                    // HTTP failures record the numeric response status; any other AgentException
                    // records its own code's string form.
                    if (exception instanceof BadHttpResponseException) {
                        errorCode = Integer.toString(((BadHttpResponseException) exception).getResponseCode());
                    } else {
                        errorCode = exception.getCode().toString();
                    }
                    errorDescription = exception.getErrorDescription();
                }
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withRemTransaction(ImmutableRemTransaction
                                .copyOf(state.remTransaction())
                                .withEndTime(System.currentTimeMillis())
                                .withStatus(transactionResult)
                                .withErrorCode(errorCode)
                                .withErrorDescription(errorDescription));
            case REM_ACTION:
                RemAction remAction = (RemAction) action.value;
                // Appends the new action to the list read from the current transaction, then sets
                // that list on the rebuilt transaction, so actions accumulate in dispatch order.
                ArrayList<RemAction> actionList = state.remTransaction().actions();
                actionList.add(remAction);
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withRemTransaction(ImmutableRemTransaction
                                .copyOf(state.remTransaction())
                                .withActions(actionList));
            // Blanks the token string and session id and installs an empty id-token map; every
            // other access-token field, including the TTL, is carried over from the current token.
            case CLEAR_ACCESS_TOKEN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken
                                .copyOf(state.accessToken())
                                .withToken("")
                                .withSsoSessionId("")
                                .withIdTokens(new HashMap<>()));
            // Blanks the code, session id and status code while keeping the rest of the auth code,
            // for example its TTL.
            case CLEAR_AUTH_CODE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAuthCode(ImmutableAuthCode
                                .copyOf(state.authCode())
                                .withCode("")
                                .withSsoSessionId("")
                                .withStatusCode(""));
            // These three cases each set a fixed LoginState and ignore action.value.
            case LOG_IN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_IN);
            case LOG_OUT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_OUT);
            case LOG_IN_NOTME:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withLoginState(LoginState.LOGGED_IN_NOTME);
            // Replaces the whole user info with the payload; the SET_ cases that follow patch
            // single fields on a copy of the current user info instead.
            case SET_USER_INFO:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo((UserInfo) action.value);
            case SET_FIRST_NAME:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withFirstName((String) action.value));
            // needsBioChangedEmail is taken from the registration flag as it stood before this
            // action. For example, if isBioRegistered was true, toggling bio on or off marks the
            // change email as needed.
            case SET_BIO_ENABLED:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withIsBioEnabled((Boolean) action.value)
                                .withNeedsBioChangedEmail(state.userInfo().isBioRegistered()));
            case SET_PRIMARY_USER:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withIsPrimaryUser((Boolean) action.value));
            // Registering or unregistering sets both flags to the same payload value, so a fresh
            // registration (true) also requests the changed email.
            case SET_BIO_REGISTERED:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withIsBioRegistered((Boolean) action.value)
                                .withNeedsBioChangedEmail((Boolean) action.value));
            case SET_KEEP_ME_LOGGED_IN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withKeepMeLoggedIn((Boolean) action.value));
            // DAT info setters below each overwrite one field on a copy of the current DAT info;
            // the rest are kept.
            case SET_FCM_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withFcmId((String) action.value));

            case SET_PUBLIC_KEY:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withPublicKey((String) action.value));
            case SET_DAT_TOKEN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withDatToken((String) action.value));
            // Full reset: the FCM id, public key and DAT token become empty strings,
            // network-detail saving is turned off, and the status goes back to NoDatToken. Device
            // ids and the other DAT fields are kept.
            case CLEAR_DAT_INFO:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withFcmId("")
                                .withPublicKey("")
                                .withDatToken("")
                                .withSaveNetworkDetails(false)
                                .withStatus(DatInfo.Status.NoDatToken));
            case SET_DAT_STATUS:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withStatus((DatInfo.Status) action.value));
            case SET_USER_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withUserId((String) action.value));
            case SET_CLIENT_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withClientId((String) action.value));
            case SET_TRANS_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withTransId((String) action.value));
            case SET_PUSH_TYPE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withPushType((PushType) action.value));
            case SET_DAT_TYPE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withDatType((DatType) action.value));
            // Narrower than CLEAR_DAT_INFO: it keeps the FCM id and public key and resets only the
            // DAT token, network-detail saving and status.
            case CLEAR_DAT_TOKEN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withDatToken("")
                                .withSaveNetworkDetails(false)
                                .withStatus(DatInfo.Status.NoDatToken));

            case SET_NEEDS_BIO_CHANGED_EMAIL:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withNeedsBioChangedEmail((Boolean) action.value));
            case SET_BIO_UPDATE_EMAIL:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withBioUpdateEmail((Boolean) action.value));
            // Replaces the whole NAL override with the payload.
            case SET_NAL_OVERRIDE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withNalOverride((NalOverride) action.value);
            // SIT info setters overwrite one string field on a copy of the current SIT info.
            case SET_AKA_TOKEN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo
                                .copyOf(state.sitInfo())
                                .withAkaToken((String) action.value));
            case SET_SIT_MSISDN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo
                                .copyOf(state.sitInfo())
                                .withMsisdn((String) action.value));
            case SET_FINGERPRINT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo
                                .copyOf(state.sitInfo())
                                .withFingerprint((String) action.value));
            // The same session id is written into both the access token and the auth code, so
            // whichever credential is read later carries the same session.
            case SET_SESSION_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken
                                .copyOf(state.accessToken())
                                .withSsoSessionId((String) action.value))
                        .withAuthCode(ImmutableAuthCode
                                .copyOf(state.authCode())
                                .withSsoSessionId((String) action.value));
            // Like SET_SESSION_ID, but for the session TTL string. Both credentials are updated
            // together.
            case SET_SESSION_TTL:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAccessToken(ImmutableAccessToken
                                .copyOf(state.accessToken())
                                .withSsoSessionTtl((String) action.value))
                        .withAuthCode(ImmutableAuthCode
                                .copyOf(state.authCode())
                                .withSsoSessionTtl((String) action.value));
            // Replaces all app-to-web data; the two cases after it patch the flag or the redirect
            // URI alone.
            case SET_APP_TO_WEB:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAppToWeb((AppToWeb) action.value);
            case SET_IS_APP_TO_WEB:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAppToWeb(ImmutableAppToWeb
                                .copyOf(state.appToWeb())
                                .withIsAppToWeb((Boolean) action.value));
            case SET_DEEP_LINK_URL:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAppToWeb(ImmutableAppToWeb
                                .copyOf(state.appToWeb())
                                .withRedirectUri((String) action.value));
            case SET_IS_MASTER_APP:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsMasterApp((Boolean) action.value);
            case SET_IS_AUTH_CODE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsAuthCode((Boolean) action.value);
            // These three cases set which user the current login attempt is for and ignore the
            // payload.
            case LOGIN_ATTEMPT_MAINUSER:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.MAIN_USER);
            case LOGIN_ATTEMPT_NOTMEUSER:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.NOT_ME_USER);
            case LOGIN_ATTEMPT_UNKNOWN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withCurrentLoginAttempt(LoginAttemptUser.UNKNOWN);
            // Writes the top-level device id, which is separate from the previous and current
            // device ids kept inside DAT info below.
            case SET_DEVICE_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDeviceId((String) action.value);
            case SET_PREVIOUS_DEVICE_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withPreviousDeviceId((String) action.value));
            case SET_CURRENT_DEVICE_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withCurrentDeviceId((String) action.value));
            case SET_NETWORK_DETAILS:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withSaveNetworkDetails((Boolean) action.value));

            case SET_INITDAT_PUBLIC_KEY:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withInitDatPublicKey((String) action.value));
            case SET_PROGRESS_SPINNER_BACKGROUND:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withProgressClearBackground((Boolean) action.value);
            case SET_REMOVE_PROGRESS_SPINNER:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withRemoveProgressSpinner((Boolean) action.value);

            // Stores the raw response string in previousTokenResponse.
            case STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withPreviousTokenResponse((String) action.value);

            // Writes the same previousTokenResponse field as the case above, so whichever of the
            // two ran most recently determines the stored value.
            case STORE_PREVIOUS_AUTH_CODE_RESPONSE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withPreviousTokenResponse((String) action.value);

            // Payload must be an Integer holding the count of DAT attempts.
            case SET_DAT_COUNT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withCountOfAttemptedDat((Integer) action.value);
            case SET_OPTIONAL_MSISDN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withOptionalMsisdn((Boolean) action.value);

            case SET_PREVIOUS_VALID_DAT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withDatInfo(ImmutableDatInfo
                                .copyOf(state.datInfo())
                                .withPreviousValidDat((String) action.value));

            case SET_DISPLAY_TYPE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withDisplayType((String) action.value));

            case SET_APP_TOKEN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withSitInfo(ImmutableSitInfo
                                .copyOf(state.sitInfo())
                                .withAppToken((String) action.value));

            // The flags from here on are top-level booleans or strings, each replaced directly
            // from the payload.
            case SET_AKA_OFF:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withAkaOff((Boolean) action.value);
            // Only the logout flag inside user info changes; login state is left for LOG_OUT to
            // set.
            case USER_LOGOUT:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUserInfo(ImmutableUserInfo
                                .copyOf(state.userInfo())
                                .withLogoutFlag((Boolean) action.value));

            case SET_SHAPE_ENABLE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withShapeEnable((Boolean) action.value);
            case SET_UUID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withUUID((String) action.value);

            // Payload must be an Integer; the SIM state is stored as given.
            case SET_SIM_STATE:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withSimState((Integer) action.value);

            case SET_FALLBACK_LOGIN:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsFallbackLogin((Boolean) action.value);
            case SET_RNR_CONFIG:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsSprintConfig((Boolean) action.value);
            case SET_NOT_ME_USER_ID:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withNotMeUserId((String) action.value);
            case SET_NAL_PAGE_NAME:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withNalPageName((String) action.value);
            case SET_ANALYTICS_LIFE_CYCLE_EVENTS_ENABLED:
                return copyOf(state)
                        .withLastAction(action.getType())
                        .withIsLifeCycleEventsEnabled((Boolean) action.value);
            // Types not listed above are handed to each sub-reducer in turn, and lastAction is set
            // only if one of them sets it.
            default:
                return super.reduce(action, state);
        }
    }
}
