/*
 * Runs one token request for the SDK's async call runner: run() checks the network and the SSO
 * session, then either gets a token or auth code silently over the network or opens NalActivity
 * for an interactive login. Both paths first start a REM transaction. Neither goes on without a
 * present, unexpired device token; when it is missing, the call is finished with
 * NoDeviceAuthTokenException instead. Silent requests are Rx chains that work on the network
 * scheduler and hand a RunnerResponse to a callback on the main thread. Their subscriptions sit in
 * one CompositeDisposable, so cancel() can drop them all.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.google.gson.Gson;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.Session;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Requests an access token or auth code, either silently with an existing SSO session
 * or by starting the NAL activity.
 */
public class RatCall extends SdkCallable {

    /**
     * values identifying the calling API
     */
    public static final int API_RAT = 1;
    public static final int API_REGISTER_BIO = 2;
    public static final int API_AUTHENTICATE_BIO = 3;

    /**
     * Start context for NalActivity intents, host for the spinner and the CLEAR_TOP target in
     * cancel(); its application context also seeds injection and the APIResponse objects.
     */
    public Activity activity;
    /**
     * Parceled into the NalActivity intent; runSilentLogin overwrites its user id for a
     * non-primary user, so any later reader sees that id.
     */
    public APINalRequest request;
    public Configuration configuration;
    /**
     * Null until runShowProgress builds one, and still null when the spinner setting is off, which
     * runDismissProgress allows for.
     */
    public ProgressSpinner dialog;
    @Inject public Context context;
    @Inject public NetworkUtils networkUtils;
    @Inject public RemActionFactory remActionFactory;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public AccessTokenSerializer accessTokenSerializer;
    @Inject public AndroidUtils androidUtils;
    @Inject public AsyncCallRunner asyncCallRunner;
    @Inject public RxUtils rxUtils;
    @Inject public SsoManager ssoManager;
    public boolean fallbacklogin = false; // boolean that detects fallback login


    /**
     * Collects each silent-request subscription so cancel() can dispose them together; clear()
     * leaves it usable for later adds.
     */
    public CompositeDisposable disposable;

    @Inject
    public RatCall(Activity activity, APINalRequest request) {
        this.activity = activity;
        this.request = request;

        // perform dependency injection for RatCall
        Injection.create(activity.getApplicationContext()).getComponent().inject(this);

        configuration = new Configuration();
        disposable = new CompositeDisposable();
    }

    // Silent auth code request for app-to-web
    private void getAuthCode(Session session) {
        // The user built from the request carries the current SSO session id, so the auth code is
        // requested against the existing session without a login screen.
        IAMUser user = request.toIAMUser();
        user.setSsoSessionId(session.getSsoSessionId());
        GetAuthCodeTask task = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(), user);
        // Logs a RAS_Send REM action with the task's URL before the request is subscribed, so it
        // follows the transaction start from remTransactionStart.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));

        // Work runs on the network scheduler and results arrive on the main thread; onErrorReturn
        // turns any failure into an error RunnerResponse wrapping AgentException, so
        // SilentAuthCodeCallback gets failures as an ordinary value rather than an onError signal.
        Disposable d = task
                .createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.<String>error(new AgentException(throwable));
                    }
                }).subscribe(new SilentAuthCodeCallback(this));
        // Kept so cancel() can dispose the request while it is still in flight.
        disposable.add(d);

    }

    // Silent Authorization Code Grant
    private void getAuthCodePostLogin(Session session) {
        // Same request, logging and callback as getAuthCode; runSilentLogin picks this one for the
        // auth code grant outside app-to-web.
        Timber.d("getAuthCodePostLogin function call");
        IAMUser user = request.toIAMUser();
        user.setSsoSessionId(session.getSsoSessionId());
        GetAuthCodeTask task = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(), user);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));

        Disposable d = task
                .createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.<String>error(new AgentException(throwable));
                    }
                }).subscribe(new SilentAuthCodeCallback(this));
        disposable.add(d);

    }

    /**
     * With silentLogin true and a non-primary user, the transaction carries notMeUserId; in every
     * other case it carries the request's user id. For example, a silent call for a secondary user
     * logs that user, not the user named in the request.
     */
    private void remTransactionStart(boolean silentLogin) {
        ActionCreator.getInstance().getAccessToken();

        String ssoTtlRemaining = "";
        // The label follows the store's isAuthCode flag on both paths, so an auth code request on
        // the NAL path still logs Request Auth Code.
        String action = Store.getInstance().getState().isAuthCode() ? "Request Auth Code" : "Request access token";

        // End time 0 and the empty status, error and JWT fields describe a transaction that has
        // only started; ssoTtlRemaining is always empty here.
        final RemTransaction transaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId((silentLogin && !Store.getInstance().getState().userInfo().isPrimaryUser()) ? Store.getInstance().getState().notMeUserId() : request.getUserId())
                .clientId(request.getClientId())
                .transactionId(request.getTransId())
                .initiatingAction(action)
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining(ssoTtlRemaining)
                .networkType(networkUtils.isWifi()?"WiFi":"Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // The request's OAuth parameters are merged in with updateOauth before the start action is
        // dispatched.
        ActionCreator.getInstance().remTransStart(transaction.updateOauth(request.getOauthParameters()));

    }

    /**
     * No network throws NoNetworkException before anything is logged; an invalid session goes to
     * the NAL flow, a valid one to silent login.
     */
    private void requestAccessToken() throws AgentException {
        if (!networkUtils.isNetwork())
            throw new NoNetworkException();

        Session session = ssoManager.getSession();
        if (!session.isSessionValid()) {
            // A non-empty TTL means session data is still held even though it is not valid, so
            // logout runs before the interactive flow; with an empty TTL logout is skipped.
            if (!session.getSsoSessionTtl().isEmpty()) {
                ssoManager.logout();
            }
            // The transaction starts before either flow, so later remAction calls such as RAS_Send
            // come after its start.
            remTransactionStart(false);
            startNalFlow(); // starts NAL activity
        }
        else
        {
            remTransactionStart(true);
            runSilentLogin(session); // uses the existing session without NAL activity
        }
    }


    // Makes silent login connection for primary and secondary user

    private void runSilentLogin(Session session) {
        // Set before any check, so it stays true even when the DAT check below ends the call.
        RunTimeVariables.getInstance().setSilentLogin(true);
        Timber.d("entered runSilentLogin");

        // Needs a DAT that is present and unexpired; otherwise the call finishes with
        // NoDeviceAuthTokenException and no spinner is shown and no request is sent.
        if (Store.getInstance().getState().datInfo().status() != DatInfo.Status.HasDatToken || Store.getInstance().getState().datInfo().isExpired()) {
            APIResponse response = new APIResponse(activity.getApplicationContext());
            response.setAgent_exception(new NoDeviceAuthTokenException("no DAT"));
            returnToAgent(response);
            return;
        }
        // Posted to the UI thread because the dialog has to be created there.
        activity.runOnUiThread(runShowProgress);

        // Read before the branch, but only the access token path passes it into its RAS_Send
        // action.
        boolean keepMeLoggedIn = Store.getInstance().getState().userInfo().keepMeLoggedIn();
        // For a secondary user the request's user id is replaced before toIAMUser, so the silent
        // request is made as notMeUserId.
        if (!Store.getInstance().getState().userInfo().isPrimaryUser()) {
            request.setUserId(Store.getInstance().getState().notMeUserId());
        }

        IAMUser user = request.toIAMUser();
        user.setSsoSessionId(session.getSsoSessionId());


        // App-to-web always takes the auth code request, whatever isAuthCode says, and records no
        // login-attempt analytics.
        if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
            getAuthCode(session);
        }
        else {

            // Check whether an auth code or an access token is requested
            if (Store.getInstance().getState().isAuthCode()) {
                // Authorization Code Grant
                getAuthCodePostLogin(session);

                // Analytics to track silent login attempt
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
                // currentMilliSec is stamped just before the attempt event, giving the start time
                // of this silent attempt.
                TmoAnalytics.userLoginAttempt("Silent Login", "Auth Code").build();

            } else {
                // Silent Access Token Grant
                // Analytics to track silent login attempt
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
                TmoAnalytics.userLoginAttempt("Silent Login", "Access Token").build();

                // Silent access token grant on the SSO session; SilentLoginTaskCallbackConsumer
                // receives the result on the main thread, with failures already wrapped as error
                // responses.
                LoginTask task = new LoginTask(user, iamAgentStateHolder.getConfiguration());
                ActionCreator.getInstance()
                        .remAction(remActionFactory.getRemActionSenderRas("RAS_Send",
                                task.getUrl(), keepMeLoggedIn, null));
                Disposable d = task
                        .createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                                return RunnerResponse.<String>error(new AgentException(throwable));
                            }
                        }).subscribe(new SilentLoginTaskCallbackConsumer(this, user, activity.getApplicationContext()));

                disposable.add(d);
            }
        }
    }


    /**
     * Interactive path: the same DAT check as runSilentLogin, then cached results are restored for
     * a primary user and NalActivity is opened. No spinner is shown on this path.
     */
    private void startNalFlow() throws AgentException {
        if (Store.getInstance().getState().datInfo().status() != DatInfo.Status.HasDatToken || Store.getInstance().getState().datInfo().isExpired()) {
            APIResponse response = new APIResponse(activity.getApplicationContext());
            response.setAgent_exception(new NoDeviceAuthTokenException("no DAT"));
            returnToAgent(response);
        }
        else {
            Timber.d("entered startNalFlow");

            // check for any existing userinfo in store

            UserInfo currentUserInfo = Store.getInstance().getState().userInfo();

            // A primary user's cached token JSON is parsed with Gson and dispatched; an empty
            // string or an empty object {} counts as no cache.
            if (currentUserInfo != null && currentUserInfo.isPrimaryUser()
                    && !Store.getInstance().getState().previousTokenResponse().isEmpty()
                    && !Store.getInstance().getState().previousTokenResponse().equals("{}")) {

                // converting json string into access token
                AccessToken accessToken = new Gson()
                        .fromJson(Store.getInstance().getState().previousTokenResponse(), ImmutableAccessToken.class);
                ActionCreator.getInstance().gotAccessToken(accessToken);
            }

            // The cached auth code is restored only when the primary user also has a first name.
            if (currentUserInfo != null && currentUserInfo.isPrimaryUser() && currentUserInfo.firstName() != null
                    && !Store.getInstance().getState().previousCodeResponse().isEmpty()
                    && !Store.getInstance().getState().previousCodeResponse().equals("{}")) {

                // converting json string into authCode
                AuthCode authCode = new Gson().fromJson(Store.getInstance().getState().previousCodeResponse(), ImmutableAuthCode.class);
                ActionCreator.getInstance().gotAuthCode(authCode);
                // if biometrics are enabled, registered and enrolled, start
                // NalActivity and pass on ACTION_BIO_AUTH_SCAN to launch the bio auth fragment
            }

            // Stays null unless bio is enabled and registered for the user and also enrolled on
            // the device; for example, enabled and registered but not enrolled opens NalActivity
            // with no action.
            String extra = null;
            if (currentUserInfo != null && currentUserInfo.isBioEnabled() && currentUserInfo.isBioRegistered()
                    && androidUtils.isBioEnrolled())
                extra = "ACTION_BIO_AUTH_SCAN";

            // No user token is passed, so the intent carries only the apiRequest extra.
            startNalActivity(extra, null);
        }
    }



    /**
     * Cancellation is checked before errors, so a canceled response throws
     * RequestCanceledException even if it also carries an agent exception.
     */
    private void throwOnError(APIResponse response) throws AgentException {
        if (response.isRequestHasBeenCanceled())
            throw new RequestCanceledException();

        if (response.hasErrors())
            throw response.getAgent_exception();
    }

    @Override
    public void cancel(){
        // In-flight silent requests are disposed first so their callbacks do not run after
        // cancellation.
        disposable.clear();
        Intent cancelIntent = new Intent(activity, activity.getClass());
        /*
         * this flag causes any Activity instances sitting on top of the
         * one that is cancelled to be destroyed, bringing you back to that activity.
        */
        cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A failed start is only logged, so super.cancel() still runs.
        try {
            activity.startActivity(cancelIntent);
        } catch (ActivityNotFoundException e){
            Timber.e(e,"unable to CLEAR_TOP for %s",activity.getClass());
        }
        super.cancel();
    }

    /**
     * just a getter for the activity this instance is using for callbacks.
     * @return the parent activity used for callback target
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * this runnable will cause the custom progress dialog to be dismissed
     */
    public Runnable runDismissProgress = new Runnable() {
        @Override
        public void run() {
            // Skips the dismiss when no dialog was made or the activity's window is going away.
            if (dialog!=null && !activity.isFinishing() && !activity.isDestroyed())
                dialog.dismiss();
        }
    };

    /**
     * this runnable will cause the custom progress dialog to be shown
     */
    public Runnable runShowProgress = new Runnable() {
        @Override
        public void run() {
            // The setting is read on each run, so a change takes effect on the next request.
            ProgressSpinnerSettings prefs = new ProgressSpinnerSettings(activity.getApplicationContext());

            boolean spinnerOff = prefs.isSpinnerOff();

            // show the progress dialog unless the spinner is turned off
            if (!spinnerOff){
                dialog = new ProgressSpinner(activity, true);
                dialog.show();
            }

        }
    };

    public Runnable getRunDismissProgress() {
        return runDismissProgress;
    }

    /**
     * Finishes the runner's current call with the response converted to a RunnerResponse; here it
     * is used for the missing-DAT case.
     */
    public void returnToAgent(APIResponse response) {
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    /**
     * Requests the access token and finishes the current call with an error if that fails.
     */
    @Override
    public void run() {
        // An AgentException thrown on either path before the request is handed off, such as a
        // failed activity start, finishes the call here as an error.
        try {
            requestAccessToken();
        } catch (AgentException e) {
            RunnerResponse result = RunnerResponse.error(e);
            Timber.e("AgentException : %s", result.getError().getMessage());
            asyncCallRunner.finishCurrentCall(result);
        }
    }

    /**
     * Opens NalActivity with a bare intent that has no action and no apiRequest extra; throws
     * NoNetworkException when offline.
     */
    public void startNalActivity() throws AgentException {
        if (!networkUtils.isNetwork())
            throw new NoNetworkException();

        Timber.d("entered startNalActivity");

        Intent myIntent = new Intent(activity, NalActivity.class);
        try {
            activity.startActivity(myIntent);
        } catch (android.util.AndroidRuntimeException e){
            throw new AgentException(e);
        }
    }

    /**
     * A null action leaves the intent without one. userToken is stored under action_extra only
     * when it is non-empty, while the request is always stored under apiRequest.
     */
    public void startNalActivity(String action, String userToken) throws AgentException {
        if (!networkUtils.isNetwork())
            throw new NoNetworkException();

        Timber.d("entered startNalActivity");

        Intent myIntent = new Intent(activity, NalActivity.class);
        myIntent.setAction(action);

        Bundle bundle = new Bundle();
        if(userToken!=null && !userToken.isEmpty())
            bundle.putString("action_extra", userToken);
        bundle.putParcelable("apiRequest", request);
        myIntent.putExtras(bundle);
        myIntent.setFlags(myIntent.getFlags());

        // An AndroidRuntimeException from the start is wrapped as AgentException so that run()
        // reports it.
        try {
            activity.startActivity(myIntent);
        } catch (android.util.AndroidRuntimeException e){
            throw new AgentException(e);
        }

        Timber.d("intent was sent to start NAL activity");
    }

}
