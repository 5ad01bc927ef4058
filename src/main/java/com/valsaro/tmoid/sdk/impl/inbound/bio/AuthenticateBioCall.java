/*
 * Runs one biometric sign-in attempt on behalf of the SDK and reports the outcome through the
 * finish mechanism of SdkCallable. The constructor fills its injected helpers and stores the
 * caller's listeners. run then builds a RemTransaction from the Store's current user state and
 * registers it through ActionCreator. It checks preconditions in a fixed order and ends with an
 * error at the first one that fails. When all checks pass, it creates an AuthenticateBioDialog
 * instead.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotRegisteredException;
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

public class AuthenticateBioCall extends SdkCallable<CodeTokenDetails> {

    @Inject public AndroidUtils androidUtils;
    @Inject public NetworkUtils networkUtils;
    @Inject public SsoManager ssoManager;

    public Activity activity;
    public Map<String, String> oauth;
    public Agent.AuthCodeListener authCodeListener;
    public Agent.TokenListener tokenListener;
    public Agent.RemListener remListener;
    public ErrorListener errorListener;

    /**
     * Token-listener variant: authCodeListener stays null on objects built this way.
     */
    public AuthenticateBioCall(Activity activity, Map<String, String> oauth, Agent.TokenListener tokenListener,
        ErrorListener errorListener, Agent.RemListener remListener) {

        // Injection must happen before run, because run reads networkUtils and androidUtils.
        Injection.instance().getComponent().inject(this);

        this.activity = activity;
        this.oauth = oauth;
        this.tokenListener = tokenListener;
        this.errorListener = errorListener;
        this.remListener = remListener;
    }

    /**
     * Auth-code variant: tokenListener stays null on objects built this way, so code that picks a
     * listener must check which one is set.
     */
    public AuthenticateBioCall(Activity activity, Map<String, String> oauth, Agent.AuthCodeListener authCodeListener,
        ErrorListener errorListener, Agent.RemListener remListener) {

        Injection.instance().getComponent().inject(this);

        this.activity = activity;
        this.oauth = oauth;
        this.authCodeListener = authCodeListener;
        this.errorListener = errorListener;
        this.remListener = remListener;
    }

    /**
     * Set only on the success path of run; it stays null after any error return.
     */
    public AuthenticateBioDialog authenticateBioDialog;

    /**
     * Ends the call with a failed RunnerResponse wrapping the given exception.
     */
    private void returnError(AgentException exception) {
        finish(RunnerResponse.<CodeTokenDetails>error(exception));
    }

    @Override
    public void run() {

        // The label depends only on the Store flag: true gives "Authenticate bio AuthCode", false
        // gives "Authenticate bio".
        String initiatingAction = Store.getInstance().getState().isAuthCode() ? "Authenticate bio AuthCode" : "Authenticate bio";

        // The record starts with endTime 0L and empty strings for its outcome fields. Only the
        // start time, the ids and the network type come from live state.
        RemTransaction rem = ImmutableRemTransaction.builder()
            .sdkId(UUID.randomUUID().toString())
            .userId(Store.getInstance().getState().userInfo().userId())
            .clientId(Store.getInstance().getState().userInfo().clientId())
            .transactionId(Store.getInstance().getState().userInfo().transId())
            .initiatingAction(initiatingAction)
            .startTime(AgentService.timeManager.timeNow())
            .endTime(0L)
            .ssoTtlRemaining("")
            .networkType(networkUtils.isWifi() ? "WiFi":"Mobile")
            .userJwt("")
            .userScope("")
            .userEntitlement("")
            .status("")
            .errorCode("")
            .errorDescription("")
            .actions(new ArrayList<>())
            .build();

        // The transaction is registered before any check. Every attempt that reaches run is
        // recorded, including ones that then fail.
        ActionCreator.getInstance().remTransStart(rem.updateOauth(oauth));

        UserInfo userInfo = Store.getInstance().getState().userInfo();

        // The IAMUser is built from the same userInfo snapshot before the checks, even though only
        // the success branch uses it.
        IAMUser iamUser = new APINalRequest(userInfo.userId(), userInfo.clientId(), userInfo.transId(), oauth).toIAMUser();

        // Checks run in order: agent connection, bio enabled, bio registered, device enrollment,
        // primary user. For example, a disconnected agent reports the disconnect error even if bio
        // is also disabled.
        if (!Store.getInstance().getState().isAgentConnected()) {
            returnError(new AgentException("Agent is disconnected"));
            return;
        }

        if (!userInfo.isBioEnabled()) {
            returnError(new BioNotEnabledException());
            return;
        }

        if (!userInfo.isBioRegistered()) {
            returnError(new BioNotRegisteredException());
            return;
        }

        // This last check uses the device through androidUtils rather than the stored userInfo
        // flags. Only a primary user with an enrolled device reaches the dialog.
        if (!androidUtils.isBioEnrolled()) {
            returnError(new BioNotEnrolledException());
        } else if (userInfo.isPrimaryUser()) {
            // On this path run does not call finish itself.
            authenticateBioDialog = new AuthenticateBioDialog(3, activity, iamUser, false, false);
        } else {
            returnError(new NotMeUserBioException());
        }
    }
}
