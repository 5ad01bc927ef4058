/*
 * Runs a biometric registration request as an asynchronous SDK call. run first records a
 * transaction start in the store. It then checks the session and the user's state in a fixed
 * order, and either finishes at once with a specific error or hands the work to RegisterBioDialog.
 * On the hand-off path this class returns no result itself; the dialog reports through the shared
 * call runner. Both constructors inject networkUtils and androidUtils before storing their
 * arguments, so run can rely on them.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioAlreadyRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NotMeUserBioException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * An SdkCallable whose work is all in run; every rejection ends through returnError, while a
 * passing request creates a RegisterBioDialog.
 */
public class RegisterBioCall extends SdkCallable<CodeTokenDetails> {

    public Activity activity;
    public Map<String, String> oauth;
    public Agent.TokenListener tokenListener;
    public ErrorListener errorListener;
    public Agent.RemListener remListener;
    /**
     * Set only when every check in run passes; it stays null after any rejection.
     */
    public RegisterBioDialog registerBioDialog;
    @Inject
    public NetworkUtils networkUtils;
    @Inject
    public AndroidUtils androidUtils;

    /**
     * Only the auth-code constructor sets this field, and it leaves tokenListener null; the token
     * constructor does the reverse.
     */
    public Agent.AuthCodeListener authCodeListener;

    public RegisterBioCall(Activity a, Map<String, String> oauthItems,
                           Agent.TokenListener tListener, ErrorListener eListener,
                           Agent.RemListener remListener) {
        // Injection comes first so that networkUtils and androidUtils are filled before run can
        // use them.
        Injection.instance().getComponent().inject(this);
        activity = a;
        oauth = oauthItems;
        tokenListener = tListener;
        errorListener = eListener;
        this.remListener = remListener;
    }

    //auth code
    public RegisterBioCall(Activity a, Map<String, String> oauthItems,
                           Agent.AuthCodeListener authCodeListener,
                           ErrorListener errorListener,
                           Agent.RemListener remListener) {
        Injection.instance().getComponent().inject(this);
        activity = a;
        oauth = oauthItems;
        this.authCodeListener = authCodeListener;
        this.errorListener = errorListener;
        this.remListener = remListener;
    }

    /**
     * Wraps the exception in an error RunnerResponse and finishes this call with it.
     */
    private void returnError(final AgentException e) {
        finish(RunnerResponse.error(e));
    }

    @Override
    public void run() {
        String actionName;
        // The action label depends only on the store's isAuthCode flag.
        if (Store.getInstance().getState().isAuthCode()) {
            actionName = "Register bio AuthCode";
        } else {
            actionName = "Register bio";
        }

        // Uses a fresh random sdkId, the user, client and transaction ids from the stored user
        // info, the current time as start, 0 as end time, empty text fields and an empty action
        // list; network type is "WiFi" or "Mobile".
        RemTransaction remTransactionObj = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(Store.getInstance().getState().userInfo().userId())
                .clientId(Store.getInstance().getState().userInfo().clientId())
                .transactionId(Store.getInstance().getState().userInfo().transId())
                .initiatingAction(actionName)
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // The start is recorded before any check, so a call that is then rejected still leaves a
        // started transaction; the oauth map is merged in through updateOauth.
        ActionCreator.getInstance().remTransStart(remTransactionObj.updateOauth(oauth));


        AccessToken at = Store.getInstance().getState().accessToken();
        AuthCode authCode = Store.getInstance().getState().authCode();
        // Rejects only when both the access token session and the auth code session are invalid;
        // one valid session is enough to go on.
        if (!at.isSessionValid() && !authCode.isSessionValid()) {
            returnError(new NoSessionException());
        } else {
            UserInfo curUserInfo = Store.getInstance().getState().userInfo();

            // Built before the checks because only the dialog on the passing path needs it, from
            // the stored ids plus the oauth map.
            final IAMUser iamUser = new APINalRequest(curUserInfo.userId(), curUserInfo.clientId(),
                    curUserInfo.transId(), oauth).toIAMUser();

            // The first failing check sets the error: agent connection, bio enabled, not yet
            // registered, device enrolled, primary user. For example, a disconnected agent whose
            // user is already registered gets "Agent is disconnected".
            if (!Store.getInstance().getState().isAgentConnected()) {
                returnError(new AgentException("Agent is disconnected"));
            } else if (!curUserInfo.isBioEnabled()) {
                returnError(new BioNotEnabledException());
            } else if (curUserInfo.isBioRegistered()) {
                returnError(new BioAlreadyRegisteredException());
            } else if (!androidUtils.isBioEnrolled()) {
                returnError(new BioNotEnrolledException());
            } else if (curUserInfo.isPrimaryUser()) {
                // Source 2 makes the dialog return its own built response, and false keeps the
                // activity open. The constructor starts registration at once.
                registerBioDialog = new RegisterBioDialog(2, activity, iamUser, false);
            } else {
                returnError(new NotMeUserBioException());
            }
        }
    }
}
