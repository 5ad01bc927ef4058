/*
 * Implements the Agent interface as a facade over the Store singleton. Getters read
 * Store.getInstance().getState() and setters go through ActionCreator. Each network operation
 * wraps an SdkCallable and queues it on asyncCallRunner; the call's consumer routes the
 * RunnerResponse to the caller's listeners and then to reportRem, which ends the REM transaction
 * and uploads its JSON. Fire-and-forget email, profile and REM uploads run as Rx observables held
 * in one CompositeDisposable, and the email and REM uploads are counted by idleCounter. The
 * constructor must run first: it injects dependencies, opens the preferences and subscribes a
 * Store listener that sends a bio-change email when a REM transaction ends. A second group of
 * synchronous methods forwards straight to the helper library behind agentServiceConnection and
 * turns RemoteException into CommunicationException.
 */
package com.valsaro.tmoid.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.WebRequest;
import com.valsaro.tmoid.helperlib.impl.exception.AgentConnectionException;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.impl.exception.InvalidArgumentException;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AsyncCall;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.AlreadyHaveDatException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.KeyPairHelper;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedSprintUserException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedUserException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscriber;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscription;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.Environment;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.internal.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Most state lives in the Store rather than in fields. The fields below hold injected
 * collaborators, per-agent bookkeeping (pending calls, idle count, stashed REM report) and the
 * last values seen in callbacks.
 */
public class AgentImpl implements Agent {

    public static final String FIRST_TIME_LOAD_KEY = "first.time.load";
    public final String OAUTH_PARAMS_KEY = "oauth.params";
    @Inject
    public EnvironmentUtil environmentUtil;
    /**
     * Used only by updateDatToken, which calls logout on it when the stored current and previous
     * device ids differ.
     */
    @Inject
    public SsoManager ssoManager;

    /**
     * Supplies the connection mode and the helper library. The deprecated asynchronous AKA,
     * MSISDN, SIT, push-token and connectivity calls and all of the synchronous ones reach the
     * helper library through this connection.
     */
    public AgentServiceConnection agentServiceConnection;
    /**
     * Holds the DAT request started by updateDatToken through createDatCall. Both of its listeners
     * reset it to null when the request finishes, and disconnect cancels it if it is still set. It
     * is null when getDat took its cached-DAT branch, because that branch returns null.
     */
    public AsyncCall getDatCall;
    /**
     * Taken from iamAgentStateHolder in the constructor and passed to most calls built here.
     * setAppLanguage writes the language into it, and clearUserInfo sets CLEAR_CACHE on its
     * deregister path.
     */
    public Configuration configuration;
    /**
     * Opened in the constructor under the host package name in MODE_PRIVATE. In this class only
     * the DAT attempt counter is written to it, always through editor.
     */
    public SharedPreferences sharedPreferences;
    /**
     * One editor is created once and reused. Each write in this class is followed by commit(),
     * which writes synchronously on the calling thread and returns only when done.
     */
    public SharedPreferences.Editor editor;

    // agent context
    @Inject
    public Context context;
    /**
     * Bound to the looper of the thread that constructed the agent; the subscriber posts
     * runSendEmail here when a state change arrives off the main thread, and runSendEmail removes
     * its own pending posts from it.
     */
    public Handler handler;

    @Inject public IAMHttpUtils iamHttpUtils;
    @Inject public AndroidUtils androidUtils;
    @Inject public NetworkUtils networkUtils;
    @Inject public RemActionFactory remActionFactory;

    /**
     * A provider rather than one instance: setBioEnabled asks it for a RemTransaction each time it
     * opens a transaction, then copies that with ImmutableRemTransaction.copyOf before filling in
     * the user, client, transaction, action, time and network fields.
     */
    @Inject public Provider<RemTransaction> remTxProvider;

    /**
     * Source of configuration in the constructor and of the login state. requestAccessToken uses
     * that login state's user identifier as the second-choice msisdn, and clearUserInfo clears it.
     */
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public RxUtils rxUtils;
    /**
     * Queue for each SdkCallable built in this class; a call does not run until it is added here.
     * cancelAll clears it; the Rx uploads held in disposable are separate.
     */
    @Inject public AsyncCallRunner asyncCallRunner;
    @Inject public AuthCodeSerializer authCodeSerializer;

    /**
     * Returned by Store.subscribe in the constructor. disconnect unsubscribes it, after which
     * subscriber stops being told about state changes.
     */
    public Subscription subscription;
    /**
     * Called on each Store state change; the constructor defines the five-part condition under
     * which it triggers the bio-change email.
     */
    public Subscriber subscriber;
    /**
     * Sends the bio-change email and clears the flags that asked for it; built in the constructor,
     * then run inline on the main thread or posted to handler from other threads.
     */
    public Runnable runSendEmail;
    /**
     * Upper bound in milliseconds for the timeout of the timed getDatSilent overload. Example:
     * 60000 is accepted, while 60001 or -1 is reported to errorListener and null is returned.
     */
    public long MAX_TIMOUT = 60000L;
    /**
     * Set to true when requestAccessToken or requestAuthCode queues its call, and back to false
     * when that call's consumer finishes or drops the result for a disconnected agent.
     */
    public boolean lock = false;
    /**
     * Holds the subscriptions of the email, profile and REM observables. disconnect calls clear
     * rather than dispose, which disposes the current ones but lets later add calls still
     * subscribe.
     */
    public CompositeDisposable disposable;
    /**
     * Count of email and REM uploads in flight: incIdle is called before subscribing and decIdle
     * when a response reaches doOnNext, so isIdle is true only when the count is back to zero.
     */
    public int idleCounter;
    /**
     * Grows by one pretty-printed entry per accepted setLoginAttemptEvent or setLoginOutcomeEvent
     * call; nothing in this class removes entries from it.
     */
    public ArrayList<String> loginEventList = new ArrayList<>();
    public String loginAttemptEvent;
    public String loginOutcomeEvent;
    /**
     * Pretty-printed REM JSON that reportRem keeps while no usable DAT exists. It is sent from the
     * silent DAT callback and then set to "", which getRemReport reports as null.
     */
    public String remReport;
    /**
     * Last SprintCallbackData result from a RAT call. It is set to null when a later RAT call
     * yields an AuthCode or AccessToken, or when setSprintData is given null.
     */
    public SprintCallbackData sprintCallbackData;
    /**
     * Last call created by logout, either directly or from its silent DAT callback; logout returns
     * whatever this field holds at the moment it returns.
     */
    public AsyncCall logoutCall;

    /**
     * Order matters here. The runnable and subscriber are only built before injection, not run.
     * inject must precede the reads of context and iamAgentStateHolder below. The Store
     * subscription is made after handler exists, because a notification may post to handler.
     */
    public AgentImpl(AgentServiceConnection agentServiceConnection) {

        runSendEmail = new Runnable() {
            @Override
            public void run() {

                Timber.d("runSendEmail: ");
                // Removes any other queued posts of this same runnable, so several posts that pile
                // up before it runs send a single email.
                handler.removeCallbacks(this);

                // The IAMUser is built from the stored transId, userId and clientId; the remaining
                // constructor arguments are passed empty or false.
                UserInfo ui = Store.getInstance().getState().userInfo();
                IAMUser iamUser = new IAMUser(ui.transId(), ui.userId(), "", false, ui.clientId(),
                        new HashMap<String, String>());
                SendEmailTask emailCall = new SendEmailTask(iamUser, AgentImpl.this.configuration);
                // Records the outgoing send as an NSE_send REM action, with the task's URL, before
                // the request starts.
                ActionCreator.getInstance().remAction(AgentImpl.this.remActionFactory
                        .getRemActionSender("NSE_send", emailCall.getUrl(),
                                null));
                // Counted as in flight until its response reaches the doOnNext below, where
                // decIdle lowers the count again.
                incIdle();
                // Runs on the default network scheduler. The response is used only to lower the
                // idle count; subscribe() with no consumer ignores the result itself.
                disposable.add(emailCall.createRunnerResponseObservable()
                        .subscribeOn(AgentImpl.this.rxUtils.getDefaultNetworkScheduler())
                        .doOnNext(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(RunnerResponse<String> runnerResponse)
                                    throws Exception {
                                AgentImpl.this.decIdle();
                            }
                        })
                        .subscribe());

                // Both flags are cleared as soon as the send is queued, not when it succeeds, so
                // needsBioChangedEmail is false for later state changes and the subscriber does
                // not send again.
                ActionCreator.getInstance().setNeedsBioChangedEmail(false);
                ActionCreator.getInstance().setBioUpdateEmail(false);
            }
        };

        subscriber = new Subscriber() {
            @Override
            public void onStateChanged() {

                //if UUID is not set, we would use the authCodeUUID
                String userId =
                        Store.getInstance().getState().accessToken() != null
                                && Store.getInstance().getState().accessToken().uuid() != null
                                && !Store.getInstance().getState().accessToken().uuid().isEmpty() ?
                                Store.getInstance().getState().accessToken().uuid() :
                                Store.getInstance().getState().authCode() != null
                                        && Store.getInstance().getState().authCode().uuid() != null
                                        && !Store.getInstance().getState().authCode().uuid().isEmpty() ?
                                        Store.getInstance().getState().authCode().uuid() : "";

                State state = Store.getInstance().getState();
                // All five conditions must hold: the last action ended a REM transaction, the user
                // needs a bio-changed email, a uuid is known, and a DAT is held and unexpired.
                // Example: with an access-token uuid of "" and an auth-code uuid of u1, userId is
                // u1 and the email can go; with both empty, userId is "" and nothing is sent.
                if ((state.lastAction() == AppAction.Actions.REM_TRANS_END)
                        && state.userInfo().needsBioChangedEmail() &&
                        !userId.isEmpty() // don't send email if uuid not available
                        && Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken
                        && !Store.getInstance().getState().datInfo().isExpired()) {
                    // On the main thread the runnable runs inline. From any other thread it is
                    // handed to handler, which runs it on the looper of the thread that built the
                    // agent.
                    if (Looper.myLooper() == Looper.getMainLooper()) // main thread
                    {
                        runSendEmail.run();
                    } else {
                        handler.post(runSendEmail);
                    }
                }
            }
        };

        // Fills the @Inject fields; context and iamAgentStateHolder are read on the next lines, so
        // injection has to come first.
        Injection.instance().getComponent().inject(this);
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();

        this.agentServiceConnection = agentServiceConnection;
        // new Handler() binds to the current thread's Looper and throws when the thread has none,
        // so the agent must be built on a thread with a Looper, such as the main thread.
        this.handler = new Handler();
        this.configuration = iamAgentStateHolder.getConfiguration();

        // From here until disconnect, each Store change calls subscriber.onStateChanged.
        this.subscription = Store.getInstance().subscribe(subscriber);

        disposable = new CompositeDisposable();

        idleCounter = 0;
    }

    @Override
    public void setLoginAttemptEvent(String event) {

        // Null or empty events are dropped. Others are pretty-printed and appended under a banner;
        // toPrettyFormat throws unless the text is one JSON object.
        if (event != null && !event.isEmpty()) {
            loginAttemptEvent = "\n *********** LoginAttempt Event *********** : \n"
                    + toPrettyFormat(event);
            loginEventList.add(loginAttemptEvent);
        }
    }

    @Override
    public void setLoginOutcomeEvent(String event) {

        // No null or empty check here, unlike setLoginAttemptEvent, so the event must be a JSON
        // object string or toPrettyFormat throws.
        loginOutcomeEvent = "\n *********** LoginOutcome Event *********** : \n"
                + toPrettyFormat(event);
        loginEventList.add(loginOutcomeEvent);
    }

    @Override
    public ArrayList<String> getLoginEvents() {

        // Returns the live list, not a copy, so callers see later additions and may change it. An
        // empty list is reported as null, never as an empty list.
        if (loginEventList != null && loginEventList.size() > 0) {
            return loginEventList;
        }

        return null;
    }

    @Override
    public String getCurrentDat() {

        String dat = Store.getInstance().getState().datInfo().datToken();

        // A stored empty token is mapped to null; the getDat and getDatSilent methods treat null
        // here as having no DAT.
        if (dat.isEmpty()) {

            return null;
        }

        return dat;
    }

    @Override
    public Date getDatExpiry() {

        return Store.getInstance().getState().datInfo().getExpiry();
    }

    @Override
    public DatType getDatType() {

        return Store.getInstance().getState().datInfo().datType();
    }

    @Override
    public PushType getPushType() {

        return Store.getInstance().getState().datInfo().pushType();
    }

    /**
     * Reads the same removeProgressSpinner flag as isProgressSpinnerRemoved, which
     * setRemoveProgressSpinner sets.
     */
    @Override
    public boolean isSpinnerGone() {

        return Store.getInstance().getState().removeProgressSpinner();
    }

    @Override
    public void cancelAll() {

        // Clears only the SdkCallables queued on asyncCallRunner. The Rx uploads in disposable and
        // idleCounter are untouched.
        asyncCallRunner.clear();
    }

    public boolean isDatEnabled() {

        // Looks only at the status, not at expiry or an empty token; logout, reportRem and
        // setBioEnabled also check that the token is non-null, non-empty and unexpired.
        boolean enabled = Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken;

        return enabled;
    }

    public AgentServiceConnectionMode getConnectionMode() {

        return this.agentServiceConnection.getConnectionMode();
    }

    public void disconnect() {

        // Cancels only the DAT fetch started by updateDatToken; other queued calls are left to
        // cancelAll.
        if (getDatCall != null) {
            getDatCall.cancel();
        }
        subscription.unsubscribe();
        // Disposes the in-flight email, profile and REM uploads, so their doOnNext steps no longer
        // run.
        disposable.clear();
    }

    @Override
    public void setEnvironment(Context context, ConfigurationEnvironments configurationEnvironment,
                               AgentService.ConnectAgentCallback connectAgentCallback) {
        // Each setEnvironment overload builds a fresh EnvironmentUtil, not the injected
        // environmentUtil field, and passes its arguments through unchanged; this one reports
        // completion through connectAgentCallback.
        new EnvironmentUtil().setEnvironment(context, configurationEnvironment, connectAgentCallback);
    }

    @Override
    public void setEnvironment(Context mContext, ConfigurationEnvironments configurationEnvironments,
                               AgentService.ConnectAgentCallback connectAgentCallback,
                               String userId, String clientId, PushType pushType) {
        // EnvironmentUtil takes these arguments in a different order from this signature: user id,
        // client id and push type come before the environment.
        new EnvironmentUtil().setEnvironment(mContext, userId, clientId, pushType, configurationEnvironments,
                connectAgentCallback);
    }

    @Override
    public void setEnvironment(Context mContext, PushType pushType,
                               ConfigurationEnvironments configurationEnvironments,
                               AgentService.ConnectAgentCallback callback) {
        // Passes pushType ahead of the environment, matching the EnvironmentUtil overload it
        // calls.
        new EnvironmentUtil().setEnvironment(mContext, pushType, configurationEnvironments, callback);
    }


    public void setCustomEnvironment(Context context, Environment environment) {

    }

    @Override
    public void setEnvironment(Context context, ConfigurationEnvironments configurationEnvironment) {
        // Overload with no completion callback.
        new EnvironmentUtil().setEnvironment(context, configurationEnvironment);
    }

    @Override
    public void setEnvironmentProd(Context context) {
        new EnvironmentUtil().setEnvironmentProduction(context);
    }

    @Override
    public void setEnvironmentPreProd(Context context) {
        new EnvironmentUtil().setEnvironmentPreProd(context);
    }

    @Override
    public void saveFDAT(String datToken) {

        // Null or empty tokens are ignored. Otherwise the token is stored as an Fdat with status
        // HasDatToken, so getCurrentDat and isDatEnabled accept it, and an FCM_DAT_Push REM action
        // is recorded.
        if (datToken != null && !datToken.isEmpty()) {
            ActionCreator.getInstance().setDatToken(datToken);
            ActionCreator.getInstance().setDatType(DatType.Fdat);
            ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
            ActionCreator.getInstance().remAction(this.remActionFactory.getRemAction(
                    "FCM_DAT_Push", null));
        }
    }

    @Override
    public boolean isOptionalMsisdn() {
        return Store.getInstance().getState().optionalMsisdn();
    }

    @Override
    public boolean isAKAOff() {

        return Store.getInstance().getState().akaOff();
    }

    @Override
    public boolean isSprintConfig() {
        return Store.getInstance().getState().isSprintConfig();
    }

    @Override
    public void setAKAOff(boolean akaOff) {
        // The same flag goes to two places: RunTimeVariables' AKA-token-received flag and the
        // Store's akaOff, which isAKAOff and canGetEnrichedDat read.
        RunTimeVariables.getInstance().setAkaTokenReceived(akaOff);
        ActionCreator.getInstance().setAkaOff(akaOff);
    }

    @Override
    @Deprecated
    public void setOptionalMsisdn(boolean optional) {
        ActionCreator.getInstance().setOptionalMsisdn(optional);
    }

    @Override
    public void setRemoveProgressSpinner(boolean optional) {
        ActionCreator.getInstance().setProgressSpinnerGone(optional);
    }

    @Override
    public boolean isProgressSpinnerRemoved() {
        return Store.getInstance().getState().removeProgressSpinner();
    }

    @Override
    public void setProgressSpinnerBackgroundClear(boolean optional) {
        ActionCreator.getInstance().setProgressSpinnerBackgroundClear(optional);
    }

    @Override
    public boolean isProgressSpinnerBackgroundClear() {
        return Store.getInstance().getState().progressClearBackground();
    }

    @Override
    public void setAppLanguage(@NonNull Activity activity, @NonNull AppLocale appLanguage) {
        // Convenience form with no listeners. A failure is then silent, because the error log
        // below sits inside the errorListener null check.
        setAppLanguage(activity, appLanguage, null, null);
    }

    @Override
    public void setAppLanguage(@NonNull Activity activity, @NonNull AppLocale appLanguage,
                               SuccessListener successListener, ErrorListener errorListener) {
        AsdkLocale asdkLocale = new AsdkLocale();
        // updateAppResources reports whether the activity's resources were switched; that result
        // alone chooses between the success and error callbacks.
        boolean result = asdkLocale.updateAppResources(activity, appLanguage);
        // The configuration language is written even when the resource update fails, so
        // getAppLanguage returns the requested locale after an error callback too.
        if (configuration.getLanguage() != appLanguage.getId()) {
            configuration.setLanguage(appLanguage.getId());
        }
        if (result) {
            if (successListener != null) {
                successListener.onSuccess();
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(new AgentException("Failed to update language preferences."));
                Timber.e(
                        "Agent setAppLanguage error: failed to update language preferences");
            }
        }
    }

    public AppLocale getAppLanguage() {
        return AppLocale.getLanguage(configuration.getLanguage());
    }

    public AppToWeb getAppToWeb() {
        return Store.getInstance().getState().appToWeb();
    }

    /**
     * @param userId            when null or empty, the stored user id is used
     * @param oauthExtraParams  parameters which augment the parameters included in the request by the SDK
     * @param proxyListener     cannot be null
     * @param errorListener     optional
     * @param remListener       optional
     */
    @Override
    public AsyncCall requestAccessToken(Activity activity, String userId,
                                        Map<String, String> oauthExtraParams, TokenListener proxyListener,
                                        ErrorListener errorListener, RemListener remListener) {
        // activity and proxyListener fail fast here. errorListener and remListener may be null:
        // each use of errorListener below is guarded, and reportRem checks remListener.
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(proxyListener);

        // In app-to-web mode the client id is the client_id query parameter of the stored redirect
        // URI, otherwise the stored user's client id. Example: a redirect URI ending in
        // ?client_id=abc&state=1 yields abc; Uri.getQueryParameter returns null when the parameter
        // is absent.
        String clientId = Store.getInstance().getState().appToWeb().isAppToWeb() ? Uri.parse(Store.getInstance().getState().appToWeb().redirectUri()).getQueryParameter("client_id") : Store.getInstance().getState().userInfo().clientId();

        String id = (userId == null || userId.isEmpty()) ?
                Store.getInstance().getState().userInfo().userId() :
                userId;

        // Kept final so the consumer can read its user and transaction ids when it builds the
        // profile request.
        final APINalRequest apiRequest =
                new APINalRequest(id,
                        clientId,
                        Store.getInstance().getState().userInfo().transId(),
                        oauthExtraParams);

        // May queue a DAT fetch, and call logout on ssoManager after a device change, before the
        // RAT call is queued; both go through asyncCallRunner, the DAT call first.
        updateDatToken(activity);

        lock = true;
        // RatCall yields a CodeTokenDetails result that the consumer narrows with instanceof to
        // SprintCallbackData, AuthCode or AccessToken.
        SdkCallable call = new RatCall(activity, apiRequest);
        call.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse<CodeTokenDetails> runnerResponse) {
                // A result that arrives after the Store marks the agent disconnected is dropped:
                // no listener is called and no REM report is made.
                if (!Store.getInstance().getState().isAgentConnected()) {
                    Timber.e("agent throwing result on floor: agent is disconnected");
                    lock = false;
                    return;
                }

                SprintCallbackData sprintError = null;
                boolean sprintErrorCallBack = false;

                // A SprintCallbackData result is kept in sprintCallbackData, ConnectionSdk is
                // started with no id token but with the current DAT, and the flag forces the error
                // path below even when isSuccess is true.
                if (runnerResponse.getResult() instanceof SprintCallbackData) {
                    sprintError = (SprintCallbackData) runnerResponse.getResult();
                    sprintCallbackData = sprintError;
                    ConnectionSdk.initializeSdk(context.getApplicationContext(), null, Store.getInstance().getState().datInfo().datToken());
                    sprintErrorCallBack = true;
                }
                // A successful AuthCode result sets the flag from its own status: "203" sends it
                // to the error path, any other status keeps the success path, and
                // sprintCallbackData is cleared either way.
                if (runnerResponse.isSuccess()) {
                    if (runnerResponse.getResult() instanceof AuthCode) {
                        AuthCode authCode = (AuthCode) runnerResponse.getResult();
                        sprintErrorCallBack = (authCode.statusCode().equals("203"));
                        sprintCallbackData = null;
                    }
                }
                String redirectUrl = "";
                // Reached on a failed response or when the flag is set. Example: a successful
                // AuthCode with status "203" and no error object takes the unsupported-user path,
                // which opens the redirect in a browser.
                if (!runnerResponse.isSuccess() || sprintErrorCallBack) {
                    if (errorListener != null) {
                        // A concrete error from the call is passed on as is and takes precedence
                        // over the status-based classification below.
                        if (runnerResponse.getError() != null) {
                            errorListener.onError(runnerResponse.getError());
                            Timber.e(
                                    "agent RAT error: " + runnerResponse.getError().getErrorDescription());
                        } else {
                            // check for unsupported user, other sub classes
                            String statusCode = Store.getInstance().getState().authCode().statusCode();
                            // The status is read from the Store's authCode rather than from this
                            // response, so it reflects whatever the RAT call last stored there.
                            if (statusCode.equals("203")) {
                                // prefer the entered msisdn, then the login identifier, then the stored user id
                                String msisdn = !TextUtils.isEmpty(Store.getInstance().getState().authCode()
                                        .userInput().getMsisdn())
                                        ? Store.getInstance().getState().authCode().userInput().getMsisdn()
                                        : !TextUtils.isEmpty(iamAgentStateHolder.getLogin_state().getUserIdentifier())
                                        ? iamAgentStateHolder.getLogin_state().getUserIdentifier()
                                        : Store.getInstance().getState().userInfo().userId();
                                // The redirect opens only when a redirect URI is stored, and the
                                // parts are appended with &, so that URI must already carry a
                                // query. Example: URI R, msisdn M and uuid U give
                                // R&msisdn=M&userId=U. The listener gets UnSupportedUserException
                                // either way, with an empty URL when nothing was opened.
                                if (!TextUtils.isEmpty(Store.getInstance().getState().authCode().redirectUri())) {
                                    redirectUrl = Store.getInstance().getState().authCode().redirectUri()
                                            + "&msisdn=" + msisdn
                                            + "&userId=" + Store.getInstance().getState().authCode().uuid();
                                    openWebview(redirectUrl);
                                }
                                errorListener.onError(new UnSupportedUserException("Unsupported User", redirectUrl));
                                Timber.e(
                                        "agent RAT error: unsupported user");
                            } else if (sprintError != null) {
                                errorListener.onError(new UnSupportedSprintUserException(
                                        "T-Mobile UnSupported (Sprint) User",
                                        sprintCallbackData));
                                Timber.e(
                                        "agent RAT error: T-Mobile UnSupported (Sprint) User");
                            } else {
                                errorListener.onError(new AgentException("Unknown Error"));
                                Timber.e(
                                        "agent RAT error: unknown");
                            }
                        }
                    }
                } else {
                    AccessToken accessToken = null;
                    // Only an AccessToken result starts ConnectionSdk, with the id token stored
                    // under id_token.none and the current DAT; any other success leaves
                    // accessToken null.
                    if (runnerResponse.getResult() instanceof AccessToken) {
                        accessToken = (AccessToken) runnerResponse.getResult();
                        ConnectionSdk.initializeSdk(context.getApplicationContext(), accessToken.idTokens().get("id_token.none"), Store.getInstance().getState().datInfo().datToken());
                        sprintCallbackData = null;
                    }
                    // In app-to-web mode the listener gets null and the mode is switched off for
                    // later calls; the device-id, TTL and profile steps are skipped.
                    if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                        proxyListener.onSuccess(null);
                        ActionCreator.getInstance().setIsAppToWeb(false);
                    } else {
                        // Seeds the current device id on first use, then copies it to
                        // previousDeviceId. updateDatToken compares the two on later calls, so
                        // they differ only if something else changes the current id.
                        if (Store.getInstance().getState().datInfo().currentDeviceId().equals("")) {
                            ActionCreator.getInstance()
                                    .setCurrentDeviceId(Utils.getDeviceId(activity));
                        }
                        ActionCreator.getInstance().setPreviousDeviceId(
                                Store.getInstance().getState().datInfo().currentDeviceId());

                        // The TTL is only logged: the stored ssoSessionTtl is parsed with the
                        // pattern EEE, dd MMM yyyy HH:mm:ss zzz and the minute difference is
                        // printed; nothing depends on it.
                        if (accessToken != null) {
                            // output TTL
                            final String ttl = Store.getInstance().getState().accessToken().ssoSessionTtl();
                            long diffMinutes =
                                    DateUtil.getInstance()
                                            .diffMinutes(ttl, "EEE, dd MMM yyyy HH:mm:ss zzz");
                            Timber.d("TTL=%s DIFF=%d minutes", ttl, diffMinutes);
                        }

                        // The profile fetch runs only for the primary user and only when the Store
                        // already holds a non-empty access token; its result goes to
                        // GetProfileCallback, not to proxyListener.
                        if (Store.getInstance().getState().userInfo().isPrimaryUser()) {
                            String targetUserId = apiRequest.getUserId();
                            if (targetUserId == null || targetUserId.isEmpty()) {
                                targetUserId = Store.getInstance().getState().userInfo().userId();
                            }
                            if (!Store.getInstance().getState().accessToken().token().isEmpty()) {
                                NetworkCallable<String> profileTask = new GetProfileTask(configuration,
                                        apiRequest.getTransId(),
                                        accessToken,
                                        targetUserId);

                                // Runs on the network scheduler and delivers on the main thread.
                                // onErrorReturn turns any throwable into an error RunnerResponse,
                                // so GetProfileCallback sees failures as values. Unlike the email
                                // and REM uploads, this one is not counted in idleCounter.
                                disposable.add(profileTask.createRunnerResponseObservable()
                                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                                            @Override
                                            public RunnerResponse<String> apply(
                                                    @io.reactivex.annotations.NonNull Throwable throwable)
                                                    throws Exception {
                                                Timber.e("agent profile task error:" + throwable.getStackTrace());
                                                return RunnerResponse.error(
                                                        new AgentException(throwable));
                                            }
                                        })
                                        .subscribe(new GetProfileCallback()));

                            }
                        } else {
                            Timber.d("Suppress GetProfileTask because isNotMe");
                        }
                        // Called with null when the success result was not an AccessToken.
                        proxyListener.onSuccess(accessToken);
                    }
                }
                // Runs on every path except the disconnected early return, clearing the auth-code
                // flag that requestAuthCode and the bio auth-code calls set.
                ActionCreator.getInstance().setIsAuthCode(false);
                // Ends the REM transaction with this response, then sends the report or stashes it
                // until a DAT is fetched; see reportRem.
                reportRem(remListener, runnerResponse);
                lock = false;
            }
        });
        // Nothing runs until the call is added here; the returned AsyncCall lets the caller cancel
        // it.
        asyncCallRunner.add(call);
        return call;
    }

    @Override
    public AsyncCall requestAccessTokenWith2FA(Activity activity, String userId,
                                               TMOIDSecondFactorAuthType tmoidSecondFactorAuthType,
                                               Map<String, String> oauthExtraParams, TokenListener proxyListener,
                                               ErrorListener errorListener, RemListener remListener) {

        // Cookie deletion is switched off in RunTimeVariables before delegating;
        // requestAccessToken does not set it back.
        RunTimeVariables.getInstance().setShouldDeleteCookies(false);
        // A null map is replaced so acr_values can be added. A caller's map is changed in place,
        // so an acr_values entry it already holds is overwritten for the two text-message types.
        if (oauthExtraParams == null) {
            oauthExtraParams = new HashMap<>();
        }
        if (tmoidSecondFactorAuthType != null) {
            // Only the two text-message types set acr_values, each to its own enum value; any
            // other type, or null, leaves the map as it was passed.
            switch (tmoidSecondFactorAuthType) {
                case TMOIDSecondFactorAuthTypeTextMessage: {
                    oauthExtraParams.put("acr_values",
                            TMOIDSecondFactorAuthType.TMOIDSecondFactorAuthTypeTextMessage.getValue());
                    break;
                }
                case TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions: {
                    oauthExtraParams.put("acr_values",
                            TMOIDSecondFactorAuthType.TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions.getValue());
                    break;
                }
                default:
                    break;
            }
        }
        return requestAccessToken(activity, userId, oauthExtraParams, proxyListener,
                errorListener, remListener);
    }

    /**
     * @param userId            may be null or empty
     * @param oauthExtraParams  optional
     * @param authCodeListener  cannot be null
     * @param errorListener     optional
     * @param remListener       optional
     */
    @Override
    public AsyncCall requestAuthCode(Activity activity, String userId,
                                     Map<String, String> oauthExtraParams, AuthCodeListener authCodeListener,
                                     ErrorListener errorListener, RemListener remListener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(authCodeListener);

        // Set before the request, so the Store reports isAuthCode while the call is in flight;
        // getEUIProfileAppURL reads this to choose display=app. The consumer clears it first
        // thing.
        ActionCreator.getInstance().setIsAuthCode(true);

        String clientId = Store.getInstance().getState().appToWeb().isAppToWeb() ? Uri.parse(Store.getInstance().getState().appToWeb().redirectUri()).getQueryParameter("client_id") : Store.getInstance().getState().userInfo().clientId();

        // Unlike requestAccessToken, a null userId becomes "" and an empty one is kept; the stored
        // user id is not used as a fallback here.
        final APINalRequest apiRequest =
                new APINalRequest(userId == null ? "" : userId,
                        clientId,
                        Store.getInstance().getState().userInfo().transId(),
                        oauthExtraParams);

        updateDatToken(activity);

        lock = true;
        SdkCallable call = new RatCall(activity, apiRequest);
        call.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {

            @Override
            public void accept(RunnerResponse<CodeTokenDetails> runnerResponse) {
                // Cleared even when the result is then dropped because the agent is disconnected.
                ActionCreator.getInstance().setIsAuthCode(false);
                if (!Store.getInstance().getState().isAgentConnected()) {
                    Timber.e("agent throwing result on floor: agent is disconnected");
                    lock = false;
                    return;
                }

                // On failure errorListener, if set, gets the error; the REM report at the end
                // still follows.
                if (!runnerResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e(
                                "agent RAT error: " + runnerResponse.getError().getErrorDescription());
                    }
                } else {
                    // This block has three outcomes: a SprintCallbackData result reports an error
                    // and carries on to the code below; an AccessToken returns early after
                    // checking the stored auth code; an AuthCode ends in the catch and carries on
                    // below.
                    try {
                        if (runnerResponse.getResult() instanceof SprintCallbackData) {
                            // Sprint message flag
                            SprintCallbackData sc = (SprintCallbackData) runnerResponse.getResult();
                            sprintCallbackData = sc;
                            errorListener.onError(new AgentException("Unknown Error"));
                            ConnectionSdk.initializeSdk(context.getApplicationContext(), null, Store.getInstance().getState().datInfo().datToken());
                        } else {
                            sprintCallbackData = null;
                            // a non-AccessToken result throws here and falls through to the auth code handling below
                            AccessToken accessToken = (AccessToken) runnerResponse.getResult();
                            ConnectionSdk.initializeSdk(context.getApplicationContext(), accessToken.idTokens().get("id_token.none"), Store.getInstance().getState().datInfo().datToken());

                            if (accessToken != null) {
                                // For an AccessToken result the listener still receives an auth
                                // code: the one held in the Store if isSessionValid, otherwise an
                                // error. This early return also skips reportRem.
                                if (Store.getInstance().getState().authCode().isSessionValid()) {
                                    authCodeListener.onSuccess(Store.getInstance().getState().authCode());
                                } else {
                                    errorListener.onError(
                                            new AgentException("Received Invalid Auth Code"));
                                    Timber.e(
                                            "agent Rat call: Received Invalid Auth Code");
                                }
                                lock = false;
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        Timber.d("Recevied  Auth Code when expecting AuthCode");
                        Timber.e(
                                "agent Rat call: Recevied  Auth Code when expecting AuthCodes");
                    }

                    // Reached for an AuthCode result and after a SprintCallbackData result. In
                    // app-to-web mode the listener gets null and the mode is switched off.
                    if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                        authCodeListener.onSuccess(null);
                        ActionCreator.getInstance().setIsAppToWeb(false);
                    } else {
                        // Same device-id seeding as in requestAccessToken: set the current id on
                        // first use, then copy it to previousDeviceId.
                        if (Store.getInstance().getState().datInfo().currentDeviceId().equals("")) {
                            ActionCreator.getInstance()
                                    .setCurrentDeviceId(Utils.getDeviceId(activity));
                        }
                        ActionCreator.getInstance().setPreviousDeviceId(
                                Store.getInstance().getState().datInfo().currentDeviceId());

                        // Only an AuthCode result reaches authCodeListener on this path; other
                        // results get no success callback here.
                        if (runnerResponse.getResult() instanceof AuthCode) {
                            AuthCode authCode = (AuthCode) runnerResponse.getResult();
                            authCodeListener.onSuccess(authCode);
                        }
                        Store.getInstance().getState().accessToken().ssoSessionTtl();

                        if (Store.getInstance().getState().userInfo().isPrimaryUser()) {
                            String targetUserId = apiRequest.getUserId();
                            if (targetUserId == null || targetUserId.isEmpty()) {
                                targetUserId = Store.getInstance().getState().userInfo().userId();
                            }
                        } else {
                            Timber.d("Suppress GetProfileTask because isPrimaryUser");
                        }
                    }
                }
                reportRem(remListener, runnerResponse);
                lock = false;
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    @Override
    @Deprecated
    public AsyncCall getMsisdnData(String userId, MsisdnListener proxyListener,
                                   ErrorListener errorListener, RemListener remListener) {

        // Deprecated asynchronous path through MsisdnCall and the helper library;
        // getMsisdnData(String) below calls the helper library directly and throws instead.
        SdkCallable<MsisdnData> call = new MsisdnCall(userId, configuration,
                this.agentServiceConnection.getHelperLibrary());
        call.setConsumer(new Consumer<RunnerResponse<MsisdnData>>() {
            @Override
            public void accept(RunnerResponse<MsisdnData> runnerResponse) {

                // Same shape as the other helper-library calls: the error goes to errorListener if
                // set, the result goes to proxyListener, and reportRem runs in both cases.
                if (!runnerResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("agent get MSISDN data error: " + runnerResponse.getError()
                                .getErrorDescription());
                    }
                } else {
                    MsisdnData msisdnData = runnerResponse.getResult();
                    proxyListener.onSuccess(msisdnData);
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    @Override
    @Deprecated
    public AsyncCall managePushToken(String msisdn, String token, int tokenType, String sessionToken,
                                     String deviceId, String applicationId,
                                     SuccessListener proxyListener, ErrorListener errorListener, RemListener remListener) {

        SdkCallable<String> call = new ManagePushTokenCall(msisdn,
                token,
                tokenType,
                sessionToken,
                deviceId,
                applicationId,
                configuration,
                this.agentServiceConnection.getHelperLibrary());

        call.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> runnerResponse) {

                // Success carries no value, so onSuccess takes no argument and the String result
                // is ignored.
                if (runnerResponse.isSuccess()) {
                    proxyListener.onSuccess();
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    Timber.e("agent manage push token: " + runnerResponse.getError()
                            .getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);

        return call;
    }

    /**
     * The timeout must be between 0ms and 60,000ms; any other value is reported as an error.
     */
    @Override
    public AsyncCall getDatSilent(@NonNull final Context context, long timeout,
                                  final DatType datType, boolean forceDat, final DatListener datListener,
                                  final ErrorListener errorListener, final RemListener remListener) {

        // Both checks throw before any listener is called; context and timeout are reported
        // through errorListener instead.
        Preconditions.checkNotNull(datType);
        Preconditions.checkNotNull(datListener);

        // Reached only after the Preconditions above; a null context is reported to errorListener
        // and no call is queued.
        if (context == null) {
            errorListener.onError(new AgentException("Context Cannot be NULL "));
            Timber.e("agent get DAT silent, Context is null");
            return null;
        }

        // The bounds are inclusive. Example: 0 and 60000 pass, 60001 is reported and null is
        // returned.
        if (timeout < 0 || timeout > MAX_TIMOUT) {
            errorListener.onError(new AgentException("TimeOut should be between 0ms to 60000ms."));
            Timber.e(
                    "agent get DAT silent, Timeout should be in between 0ms to 60000ms. " + timeout);
            return null;
        }

        // Fetches when the DAT is expired or missing, or while fewer than four attempts are
        // counted; this overload has no enrichedDat test. Example: with a valid DAT and a count of
        // 3 it fetches and the count becomes 4; with a count of 4 it serves the cached DAT.
        if (Store.getInstance().getState().datInfo().isExpired() || getCurrentDat() == null
                || Store.getInstance().getState().countOfAttemptedDat() < 4) {
            // The raised count is read back from the Store and persisted under
            // TMO_ID_SDK_DAT_ATTEMPTS with commit(), which blocks until written.
            ActionCreator.getInstance()
                    .setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
            editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS",
                    Store.getInstance().getState().countOfAttemptedDat());
            editor.commit();

            // The request is built for DatType.AKAdat whatever datType was passed, with no
            // activity and a final flag of false.
            final SdkCallable<String> dat = new GetDatCall(null, DatType.AKAdat, forceDat, false);
            dat.setConsumer(new Consumer<RunnerResponse<String>>() {
                @Override
                public void accept(RunnerResponse<String> runnerResponse) {
                    if (!runnerResponse.isSuccess()) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e(
                                "agent get DAT silent error: " + runnerResponse.getError().getErrorDescription());
                    } else {
                        try {
                            // On success the device key pair from KeyPairHelper is handed to the
                            // listener along with the DAT. A CryptoException reports an error
                            // instead, and then no REM report is made.
                            KeyPairHelper keyPairHelper = new KeyPairHelper();
                            KeyPair keyPair = new KeyPair(
                                    keyPairHelper.getDevicePublickKey(context),
                                    keyPairHelper.getDevicePrivatekKey(context));
                            Timber.i("SUCCESS CALLBACK DatType=%s",
                                    Store.getInstance().getState().datInfo().datType().toString());
                            datListener.onSuccess(runnerResponse.getResult(), keyPair);
                            // REM is reported only after a successful callback; failed fetches in
                            // this consumer skip reportRem.
                            reportRem(remListener, runnerResponse);
                        } catch (CryptoException e) {
                            errorListener.onError(new AgentException("failed to fetch DH key pair",
                                    e));
                            Timber.e(
                                    "agent get DAT silent, failed to fetch DH key pair: " + e.getErrorDescription());
                        }
                    }
                }
            });

            // Returned so the caller can cancel the fetch; the cached branch below returns null.
            asyncCallRunner.add(dat);
            return dat;
        } else {
            // we already have a DAT and are on Wifi
            if (getCurrentDat() != null) {
                // The cached DAT goes to datListener, and errorListener then also receives
                // AlreadyHaveDatException, so callers of this branch get both callbacks in that
                // order.
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),
                            keyPairHelper.getDevicePrivatekKey(context));
                    datListener.onSuccess(getCurrentDat(), keyPair);
                    errorListener.onError(new AlreadyHaveDatException(
                            "Attempting to get a DAT on WIFI and already have a DAT."));
                    Timber.e(
                            "agent get DAT silent, Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    Timber.e(
                            "agent get DAT silent, Failed to fetch DH key pair: " + e.getErrorDescription());
                }
            }
        }
        return null;
    }

    @Override
    public AsyncCall getDatSilent(@NonNull Context context, DatType type, boolean forceDat,
                                  DatListener datListener, ErrorListener errorListener, RemListener remListener) {

        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(datListener);

        if (context == null) {
            errorListener.onError(new AgentException("Context Cannot be NULL "));
            Timber.e("agent get DAT silent, Context is null");
            return null;
        }

        // Same flow as the timed overload without the timeout check; here the attempt limit
        // applies only when enrichedDat() is false. Example: a valid DAT, a count of 2 and
        // enrichedDat() true serve the cached DAT; with enrichedDat() false the same state fetches
        // and raises the count to 3.
        if (Store.getInstance().getState().datInfo().isExpired() || getCurrentDat() == null
                || (Store.getInstance().getState().countOfAttemptedDat() < 4
                && !networkUtils.enrichedDat())) {
            ActionCreator.getInstance()
                    .setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
            editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS",
                    Store.getInstance().getState().countOfAttemptedDat());
            editor.commit();

            final SdkCallable<String> dat = new GetDatCall(null, DatType.AKAdat, forceDat, false);
            dat.setConsumer(new Consumer<RunnerResponse<String>>() {
                @Override
                public void accept(RunnerResponse<String> runnerResponse) {
                    if (!runnerResponse.isSuccess()) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e(
                                "agent get DAT silent error: " + runnerResponse.getError().getErrorDescription());
                    } else {
                        try {
                            KeyPairHelper keyPairHelper = new KeyPairHelper();
                            KeyPair keyPair = new KeyPair(
                                    keyPairHelper.getDevicePublickKey(context),
                                    keyPairHelper.getDevicePrivatekKey(context));
                            Timber.i("SUCCESS CALLBACK DatType=%s",
                                    Store.getInstance().getState().datInfo().datType().toString());
                            datListener.onSuccess(runnerResponse.getResult(), keyPair);
                            reportRem(remListener, runnerResponse);
                        } catch (CryptoException e) {
                            errorListener.onError(new AgentException("failed to fetch DH key pair",
                                    e));
                            Timber.e(
                                    "agent get DAT silent: failed to fetch DH key pair: " + e.getErrorDescription());
                        }
                    }
                }
            });

            asyncCallRunner.add(dat);
            return dat;
        } else {
            // we already have a DAT and are on Wifi
            if (getCurrentDat() != null) {
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),
                            keyPairHelper.getDevicePrivatekKey(context));
                    datListener.onSuccess(getCurrentDat(), keyPair);
                    errorListener.onError(new AlreadyHaveDatException("Attempting to get a DAT on " +
                            "WIFI and already have a DAT."));
                    Timber.e(
                            "agent get DAT silent: Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    Timber.e(
                            "agent get DAT error: failed to fetch DH key pair: " + e.getErrorDescription());
                }
            }
        }
        return null;
    }

    public AsyncCall getDat(final DatType type, boolean forceDat,
                            final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {
        // Delegates with a null activity; these Preconditions repeat those of the overload it
        // calls.
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(datListener);
        return getDat(null, type, forceDat, datListener, errorListener, remListener);
    }

    @Override
    public AsyncCall getDat(final Activity activity, final DatType type, boolean forceDat,
                            final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {

        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(datListener);

        // Same decision as the untimed getDatSilent: fetch when expired or missing, or under four
        // attempts without an enriched DAT.
        if (Store.getInstance().getState().datInfo().isExpired() || getCurrentDat() == null
                || (Store.getInstance().getState().countOfAttemptedDat() < 4
                && !networkUtils.enrichedDat())) {
            ActionCreator.getInstance()
                    .setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
            editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS",
                    Store.getInstance().getState().countOfAttemptedDat());
            editor.commit();

            // Unlike the silent overloads, GetDatCall gets the caller's activity and its
            // three-argument constructor.
            final SdkCallable<String> dat = new GetDatCall(activity, DatType.AKAdat, forceDat);
            dat.setConsumer(new Consumer<RunnerResponse<String>>() {
                @Override
                public void accept(RunnerResponse<String> runnerResponse) {
                    if (!runnerResponse.isSuccess()) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("GetDat error: " + runnerResponse.getError());
                    } else {
                        try {
                            KeyPairHelper keyPairHelper = new KeyPairHelper();
                            // The key pair is read through the injected context field, since this
                            // overload has no context parameter.
                            KeyPair keyPair = new KeyPair(
                                    keyPairHelper.getDevicePublickKey(context),
                                    keyPairHelper.getDevicePrivatekKey(context));
                            Timber.i("SUCCESS CALLBACK DatType=%s",
                                    Store.getInstance().getState().datInfo().datType().toString());
                            datListener.onSuccess(runnerResponse.getResult(), keyPair);
                            reportRem(remListener, runnerResponse);
                        } catch (CryptoException e) {
                            errorListener.onError(new AgentException("failed to fetch DH key pair",
                                    e));
                            Timber.e(
                                    "GetDat error: failed to fetch DH key pair: " + e.getErrorDescription());
                        }
                    }
                }
            });

            this.asyncCallRunner.add(dat);
            return dat;
        } else {
            // we already have a DAT and are on Wifi
            if (getCurrentDat() != null) {
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),
                            keyPairHelper.getDevicePrivatekKey(context));
                    datListener.onSuccess(getCurrentDat(), keyPair);
                    errorListener.onError(new AlreadyHaveDatException("Attempting to get a DAT on " +
                            "WIFI and already have a DAT."));
                    Timber.e(
                            "agent GetDatError: Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    Timber.e(
                            "agent GetDatError: Failed to fetch DH key pair" + e.getErrorDescription());
                }
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public AsyncCall getAkaToken(AkaTokenListener proxyListener, ErrorListener errorListener,
                                 RemListener remListener) {

        // Deprecated asynchronous form; getAkaToken() below calls requestEapAkaToken on the helper
        // library directly and throws on failure.
        SdkCallable<String> call = new AkaTokenCall(configuration,
                this.agentServiceConnection.getHelperLibrary());
        call.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> runnerResponse) {

                if (runnerResponse.isSuccess()) {
                    String succ = runnerResponse.getResult();
                    proxyListener.onSuccess(succ);
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    Timber.e("agent get aka token error: " + runnerResponse.getError()
                            .getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    /**
     * @param msisdn        - mandatory
     */
    @Override
    @Deprecated
    public AsyncCall getSessionInstanceToken(String msisdn, String userId, String applicationId,
                                             SitListener proxyListener, ErrorListener errorListener, RemListener remListener) {

        // Only msisdn is required; userId and applicationId go to SitCall unchecked.
        Preconditions.checkNotNull(msisdn);

        SdkCallable<SessionInstanceToken> call = new SitCall(msisdn, userId, applicationId, configuration,
                this.agentServiceConnection.getHelperLibrary());
        call.setConsumer(new Consumer<RunnerResponse<SessionInstanceToken>>() {
            @Override
            public void accept(RunnerResponse<SessionInstanceToken> runnerResponse) {

                if (runnerResponse.isSuccess()) {
                    SessionInstanceToken sessionInstanceToken = runnerResponse.getResult();
                    proxyListener.onSuccess(sessionInstanceToken);
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    Timber.e(
                            "agent get session instance token error: " + runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }


    @Override
    public AsyncCall manageConnectivity(int action, String msisdn, String userId,
                                        ManageConnectivityListener proxyListener, ErrorListener errorListener,
                                        RemListener remListener) {

        // action is passed through to ManageConnectivityCall unchanged; the synchronous overload
        // runs ManageConnectivityTask on the caller's thread instead.
        SdkCallable<ManageConnectivityResponse> call = new ManageConnectivityCall(action, msisdn, userId, configuration,
                this.agentServiceConnection.getHelperLibrary());
        call.setConsumer(new Consumer<RunnerResponse<ManageConnectivityResponse>>() {
            @Override
            public void accept(RunnerResponse<ManageConnectivityResponse> runnerResponse) {

                if (runnerResponse.isSuccess()) {
                    ManageConnectivityResponse manageConnectivityResponse = runnerResponse.getResult();
                    proxyListener.onSuccess(manageConnectivityResponse);
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    Timber.e(
                            "agent manageConnectivity error: " + runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    /**
     * To get the user ID from logged in user
     *
     * @return
     */
    @Override
    public String getUserId() {

        return Store.getInstance().getState().userInfo().userId();
    }

    public AccessToken getAccessToken() {
        return Store.getInstance().getState().accessToken();
    }

    public AuthCode getAuthCode() {
        return Store.getInstance().getState().authCode();
    }

    public AccessToken getValidAccessToken() {
        // Returns the stored token only while isSessionValid holds, otherwise null; getAccessToken
        // returns it unconditionally.
        AccessToken accessToken = Store.getInstance().getState().accessToken();
        if (accessToken.isSessionValid()) {
            return accessToken;
        }
        Timber.d("Agent getValidAccessToken: no session");
        return null;
    }

    public AuthCode getValidAuthCode() {
        AuthCode authCode = Store.getInstance().getState().authCode();
        if (authCode.isSessionValid()) {
            return authCode;
        }
        Timber.d("Agent getValidAuthCode: no session");
        return null;
    }

    /**
     * clear dat info
     */
    public void clearDatInfo() {
        ActionCreator.getInstance().clearDatInfo();
    }

    public void clearDatToken() {
        ActionCreator.getInstance().clearDatToken();
    }

    public String getUuid() {
        // Only the access token's uuid; the constructor's subscriber also falls back to the auth
        // code's uuid.
        return Store.getInstance().getState().accessToken().uuid();
    }

    public String getRemReport() {
        // Null and "" both come back as null, so a report that was sent and reset to "" looks the
        // same as no report.
        if (TextUtils.isEmpty(remReport)) {
            return null;
        }
        return remReport;
    }

    @Override
    public void reportRem(final RemListener remListener, final RunnerResponse response) {

        // The transaction is ended with this response before it is read back from the Store and
        // rendered as JSON.
        ActionCreator.getInstance().remTransEnd(response);
        final String bodyJson = toPrettyFormat(
                Store.getInstance().getState().remTransaction().toRemJsonString());

        // Sends at once only when the DAT passes all four checks: HasDatToken status, non-null,
        // non-empty and unexpired.
        if (Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken
                && Store.getInstance().getState().datInfo()
                .datToken() != null && !Store.getInstance().getState().datInfo()
                .datToken()
                .isEmpty() && !Store.getInstance().getState().datInfo().isExpired()) {
            makeRemApi(bodyJson);
        } else {
            Timber.d(
                    "reportRem(): Attempt made to fetch DAT");

            // keep the report until a DAT is available to send it
            remReport = bodyJson;
            // Forces a silent DAT fetch. On success the listener re-checks the same four
            // conditions, sends remReport and blanks it. Because remReport is one field, a second
            // report made before the fetch completes replaces the first.
            getDatSilent(context, DatType.NoDat, true, new DatListener() {
                @Override
                public void onSuccess(String dat, KeyPair keyPair) {

                    if (Store.getInstance().getState().datInfo().status() ==
                            DatInfo.Status.HasDatToken
                            && Store.getInstance().getState().datInfo().datToken() != null
                            && !Store.getInstance().getState().datInfo().datToken().isEmpty()
                            && !Store.getInstance().getState().datInfo().isExpired()) {
                        makeRemApi(remReport);
                        remReport = "";
                    }
                }
            }, new ErrorListener() {
                // A failed fetch is only logged; the stashed report stays in remReport.
                @Override
                public void onError(AgentException exception) {
                    Timber.e(
                            "reportRem(): Fail to fetch DAT");
                }
            }, new RemListener() {
                // The nested DAT call's own REM report goes to this no-op listener rather than to
                // the caller's.
                @Override
                public void onReport(String bodyJson) {

                }
            });
        }

        // The caller's listener receives the report JSON whether it was sent now or stashed.
        if (remListener != null) {
            remListener.onReport(bodyJson);
        }
    }

    private void makeRemApi(String report) {
        // Uploads one REM report with RemTask on the default network scheduler.
        NetworkCallable remApiCall = new RemTask(report, context);

        incIdle();
        // onErrorReturn turns a failure into an error response, so doOnNext still runs and decIdle
        // matches the incIdle above.
        disposable.add(remApiCall.createRunnerResponseObservable()
                .subscribeOn(AgentImpl.this.rxUtils.getDefaultNetworkScheduler())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull Object throwable)
                            throws Exception {
                        Timber.d("REM FAILURE");
                        return RunnerResponse.error(new AgentException((Throwable) throwable));
                    }
                })
                .doOnNext(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse)
                            throws Exception {
                        AgentImpl.this.decIdle();
                    }
                })
                .subscribe());
    }

    @Override
    public String toPrettyFormat(String jsonString) {
        // Reparses the string and reprints it with Gson's indenting. The input must be one JSON
        // object: getAsJsonObject throws for arrays, primitives or null, and malformed text makes
        // the parser throw.
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(jsonString).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(json);
    }

    private AsyncCall logoutCall(final SuccessListener successListener,
                                 final ErrorListener errorListener, final RemListener remListener) {
        // Builds and queues the LogoutCall. successListener is called on success, errorListener on
        // failure if set, and REM is reported either way.
        SdkCallable<String> call = new LogoutCall(configuration);
        call.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    successListener.onSuccess();
                } else {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("agent logout error: " + runnerResponse.getError().getErrorDescription());
                    }
                }
                AgentImpl.this.reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    /**
     * Logs the user out; fetches a DAT first when none is available.
     */
    @Override
    public AsyncCall logout(final SuccessListener successListener,
                            final ErrorListener errorListener, final RemListener remListener) {

        // Both listeners are required here, unlike most calls in this class.
        Preconditions.checkNotNull(successListener);
        Preconditions.checkNotNull(errorListener);

        // Three cases: a fully valid DAT logs out at once; an empty or expired token fetches a DAT
        // first and logs out from its callback; any other state, such as a non-empty, unexpired
        // token whose status is not HasDatToken, does nothing.
        if (Store.getInstance().getState().datInfo().status() ==
                DatInfo.Status.HasDatToken
                && Store.getInstance().getState().datInfo().datToken() != null
                && !Store.getInstance().getState().datInfo().datToken().isEmpty()
                && !Store.getInstance().getState().datInfo().isExpired()) {
            Timber.e("logout - has dat by default");
            logoutCall = logoutCall(successListener, errorListener, remListener);
        } else if (Store.getInstance().getState().datInfo().datToken().isEmpty()
                || Store.getInstance().getState().datInfo().isExpired()) {
            Timber.e("logout - need to fetch dat");
            // forceDat is true, so the fetch is requested even when the attempt counter would not
            // otherwise demand it; on success the logout call is created from the callback.
            getDatSilent(context, DatType.NoDat, true, new DatListener() {
                @Override
                public void onSuccess(String dat, KeyPair keyPair) {
                    Timber.e("logout - got dat");
                    logoutCall = logoutCall(successListener, errorListener, remListener);
                }
            }, new ErrorListener() {
                @Override
                public void onError(AgentException exception) {
                    // When the DAT fetch fails, the logout is not performed and successListener is
                    // not called; the failure is reported to errorListener.
                    Timber.e("logout - failed to get dat");

                    Timber.e("reportRem(): Fail to fetch DAT");
                    // The missing DAT is wrapped as NoDeviceAuthTokenException before it reaches
                    // errorListener.
                    RunnerResponse runnerResponse =
                            RunnerResponse.error(new NoDeviceAuthTokenException("logout with no DAT"));
                    Timber.e("Logout Exception :", runnerResponse.getError().getMessage());
                    errorListener.onError(runnerResponse.getError());
                }
            }, new RemListener() {
                @Override
                public void onReport(String bodyJson) {

                }
            });
        } else {
            // no logout is needed
            Timber.e("logout - no need to fetch dat");
        }

        // Returns the field rather than a local. In the fetch-first case this is the earlier
        // value, possibly null, not the call that the DAT callback creates later.
        return logoutCall;
    }

    @Override
    public void setBioEnabled(final boolean enabled, final RemListener rem) {

        // A transaction counts as active when it has a start time, no end time and a network type.
        // Example: start 1000, end 0 and WiFi is active; an end of 1500 or an empty network type
        // is not.
        boolean activeTrans =
                (Store.getInstance().getState().remTransaction().startTime() != 0L
                        && Store.getInstance().getState().remTransaction().endTime() == 0L
                        && !Store.getInstance().getState().remTransaction()
                        .networkType().isEmpty());

        // Only when none is active is a new one opened from the provider's template, so this call
        // can join a transaction already under way.
        if (!activeTrans) {
            ImmutableRemTransaction remTx = ImmutableRemTransaction.copyOf(remTxProvider.get())
                    .withUserId(Store.getInstance().getState().userInfo().userId())
                    .withClientId(Store.getInstance().getState().userInfo().clientId())
                    .withTransactionId(Store.getInstance().getState().userInfo().transId())
                    .withInitiatingAction("Set bio enabled")
                    .withStartTime(AgentService.timeManager.timeNow())
                    .withNetworkType(networkUtils.isWifi() ? "WiFi" : "Mobile");

            ActionCreator.getInstance().remTransStart(remTx);
        }

        // The action is recorded in whichever transaction is current, new or joined.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("SetBioEnabled",
                String.valueOf(enabled), null));
        ActionCreator.getInstance().setBioEnabled(enabled);

        // A joined transaction is left open for its owner to end. A new one is ended through
        // reportRem when a valid DAT exists; otherwise the listener gets the open transaction's
        // JSON and nothing is sent or ended.
        if (!activeTrans) {
            if (Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken
                    && Store.getInstance().getState()
                    .datInfo().datToken() != null && !Store.getInstance().getState().datInfo().datToken()
                    .isEmpty() && !Store.getInstance().getState().datInfo().isExpired()) {
                reportRem(rem, RunnerResponse.success(""));
            } else {
                if (rem != null) {
                    rem.onReport(
                            toPrettyFormat(Store.getInstance().getState().remTransaction().toRemJsonString()));
                }
            }
        }
    }

    @Override
    public void setTextHintConfig(boolean message) {
        ActionCreator.getInstance().setRnRConfigTextHint(message);
    }

    /**
     * @param proxyListener cannot be null
     * @param remListener   optional
     */
    @Override
    public AsyncCall registerBio(Activity activity, Map<String, String> oauthExtraParams,
                                 final TokenListener proxyListener, final ErrorListener errorListener,
                                 final RemListener remListener) {

        Preconditions.checkNotNull(activity);
        // oauthExtraParams is required because the unsupported-user branch may read login_hint
        // from it.
        Preconditions.checkNotNull(oauthExtraParams);
        Preconditions.checkNotNull(proxyListener);

        // The listeners are handed to RegisterBioCall as well as handled in the consumer below.
        SdkCallable<CodeTokenDetails> callable = new RegisterBioCall(activity, oauthExtraParams, proxyListener,
                errorListener, remListener);
        callable.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse<CodeTokenDetails> runnerResponse) {

                // The error path is taken on failure or whenever the Store's authCode status is
                // "203", whatever this response's result is.
                if (!runnerResponse.isSuccess() || Store.getInstance().getState().authCode().statusCode()
                        .equals("203")) {
                    if (errorListener != null) {
                        if (runnerResponse.getError() != null) {
                            errorListener.onError(runnerResponse.getError());
                            Timber.e("agent register bio error: " + runnerResponse.getError()
                                    .getErrorDescription());
                        } else {
                            // check for unsupported user, other sub classes
                            String statusCode = Store.getInstance().getState().authCode().statusCode();
                            if (statusCode.equals("203")) {
                                // The msisdn in the redirect comes from the auth code's user input
                                // when present, else from the login_hint extra parameter; a
                                // missing hint is appended as the text null by string
                                // concatenation.
                                if (Store.getInstance().getState().authCode().userInput() != null) {
                                    String url =
                                            Store.getInstance().getState().authCode().redirectUri() + "&msisdn="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .userInput()
                                                    .getMsisdn()
                                                    + "&userId="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .uuid();
                                    openWebview(url);
                                } else {
                                    String url =
                                            Store.getInstance().getState().authCode().redirectUri() + "&msisdn="
                                                    + oauthExtraParams
                                                    .get("login_hint")
                                                    + "&userId="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .uuid();
                                    openWebview(url);
                                }
                                // Unlike requestAccessToken, the exception here carries no
                                // redirect URL.
                                errorListener.onError(new UnSupportedUserException("Unsupported User"));
                                Timber.e("agent register bio unsupported user");
                            } else {
                                errorListener.onError(new AgentException("Unknown Error"));
                                Timber.e("agent register bio Unknown error");
                            }
                        }
                    }
                } else {
                    // A success whose result is not an AccessToken gives proxyListener no
                    // callback.
                    if (runnerResponse.getResult() instanceof AccessToken) {
                        AccessToken accessToken = (AccessToken) runnerResponse.getResult();
                        proxyListener.onSuccess(accessToken);
                    }
                }
                // Cleared on every result, though this method does not set the flag itself.
                ActionCreator.getInstance().setIsAuthCode(false);
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(callable);
        return callable;
    }

    /**
     * @param proxyListener cannot be null
     * @param remListener   optional
     */
    @Override
    public AsyncCall authenticateBio(Activity activity, Map<String, String> oauthExtraParams,
                                     final TokenListener proxyListener, final ErrorListener errorListener,
                                     final RemListener remListener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(oauthExtraParams);
        Preconditions.checkNotNull(proxyListener);

        // Mirrors registerBio with AuthenticateBioCall: the same "203" redirect logic, listener
        // handling, flag clearing and REM report follow.
        SdkCallable<CodeTokenDetails> callable =
                new AuthenticateBioCall(activity, oauthExtraParams, proxyListener, errorListener,
                        remListener);
        callable.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(
                    RunnerResponse<CodeTokenDetails> runnerResponse) throws Exception {

                if (!runnerResponse.isSuccess() || Store.getInstance().getState().authCode().statusCode()
                        .equals("203")) {
                    if (errorListener != null) {
                        if (runnerResponse.getError() != null) {
                            errorListener.onError(runnerResponse.getError());
                            Timber.e("agent authenticate bio: " + runnerResponse.getError()
                                    .getErrorDescription());
                        } else {
                            // check for unsupported user, other subclasses
                            String statusCode = Store.getInstance().getState().authCode().statusCode();
                            if (statusCode.equals("203")) {
                                if (Store.getInstance().getState().authCode().userInput() != null) {
                                    String url =
                                            Store.getInstance().getState().authCode().redirectUri() + "&msisdn="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .userInput()
                                                    .getMsisdn()
                                                    + "&userId="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .uuid();
                                    openWebview(url);
                                } else {
                                    String url =
                                            Store.getInstance().getState().authCode().redirectUri() + "&msisdn="
                                                    + oauthExtraParams
                                                    .get("login_hint")
                                                    + "&userId="
                                                    + Store.getInstance().getState()
                                                    .authCode()
                                                    .uuid();
                                    openWebview(url);
                                }
                                errorListener.onError(new UnSupportedUserException("Unsupported User"));
                                Timber.e("agent authenticate bio, Unsupported User");
                            } else {
                                errorListener.onError(new AgentException("Unknown Error"));
                                Timber.e("agent authenticate bio, Unknown Error");
                            }
                        }
                    }
                } else {
                    if (runnerResponse.getResult() instanceof AccessToken) {
                        AccessToken accessToken = (AccessToken) runnerResponse.getResult();
                        proxyListener.onSuccess(accessToken);
                    }

                    Timber.v("the token result was received");
                }
                ActionCreator.getInstance().setIsAuthCode(false);
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(callable);

        return callable;
    }

    public AsyncCall deregisterBio(Activity activity, final SuccessListener authCodeListener,
                                   final ErrorListener errorListener) {

        // Neither listener is required. Unlike the other bio calls, no REM report is made and the
        // auth-code flag is untouched; clearUserInfo relies on the success callback to clear the
        // cache.
        Preconditions.checkNotNull(activity);

        SdkCallable<String> call = new BasDeregisterCall(activity);
        call.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (!runnerResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("agent deregister bio error:" + runnerResponse.getError()
                                .getErrorDescription());
                    }
                } else {
                    if (authCodeListener != null) {
                        authCodeListener.onSuccess();
                    }
                }
            }
        });
        asyncCallRunner.add(call);

        return call;
    }

    /**
     * @param authCodeListener cannot be null
     * @param remListener      optional
     */
    @Override
    public AsyncCall registerBioAuthCode(Activity activity, Map<String, String> oauthExtraParams,
                                         final AuthCodeListener authCodeListener, final ErrorListener errorListener,
                                         final RemListener remListener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(oauthExtraParams);
        Preconditions.checkNotNull(authCodeListener);

        // Set for the whole call; the consumer clears it first thing, before the result is
        // examined.
        ActionCreator.getInstance().setIsAuthCode(true);

        SdkCallable<CodeTokenDetails> call = new RegisterBioCall(activity, oauthExtraParams, authCodeListener,
                errorListener, remListener);
        call.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse<CodeTokenDetails> runnerResponse) {

                ActionCreator.getInstance().setIsAuthCode(false);
                if (!runnerResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("agent register bio error: " + runnerResponse.getError()
                                .getErrorDescription());
                    }
                } else {
                    // Expects the successful result to be an AuthCode.
                    AuthCode authCode = (AuthCode) runnerResponse.getResult();
                    authCodeListener.onSuccess(authCode);
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    /**
     * @param authCodeListener cannot be null
     * @param remListener      optional
     */
    @Override
    public AsyncCall authenticateBioAuthCode(Activity activity,
                                             Map<String, String> oauthExtraParams, final AuthCodeListener authCodeListener,
                                             final ErrorListener errorListener, final RemListener remListener) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(oauthExtraParams);
        Preconditions.checkNotNull(authCodeListener);

        ActionCreator.getInstance().setIsAuthCode(true);

        // Same flow as registerBioAuthCode, built with AuthenticateBioCall.
        SdkCallable<CodeTokenDetails> call = new AuthenticateBioCall(activity, oauthExtraParams, authCodeListener,
                errorListener, remListener);
        call.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse<CodeTokenDetails> runnerResponse) throws Exception {

                ActionCreator.getInstance().setIsAuthCode(false);
                if (!runnerResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        Timber.e("agent authenticate bio auth code error: " + runnerResponse.getError()
                                .getErrorDescription());
                    }
                } else {
                    AuthCode authCode = (AuthCode) runnerResponse.getResult();
                    authCodeListener.onSuccess(authCode);
                    Timber.d("the auth code result was received");
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(call);
        return call;
    }

    @Override
    public void getProfileDetails(Context context, String accessToken,
                                  SuccessProfileListener proxyListener, ErrorListener errorListener,
                                  RemListener remListener) {
        // Three guards report NoSessionException: an empty token argument, no valid stored
        // session, and a token that differs from the stored one ignoring case. No REM transaction
        // is started when a guard fails.
        if (accessToken == null ||
                accessToken.length() == 0) {
            errorListener.onError(new NoSessionException());
            Timber.e("Agent getProfileDetails error: no session");

            return;
        }
        AccessToken token = Store.getInstance().getState().accessToken();
        if (token == null ||
                !token.isSessionValid()) {
            errorListener.onError(new NoSessionException());
            Timber.e("Agent getProfileDetails error: no session");
            return;
        }
        if (!accessToken.equalsIgnoreCase(token.token())) {
            errorListener.onError(new NoSessionException());
            Timber.e("Agent getProfileDetails error: no session");
            return;
        }

        Set<String> types =
                token.idTokens().keySet();

        // The id token sent is the first value in the idTokens map's iteration order; an empty map
        // makes next() throw NoSuchElementException.
        String idToken = token.idTokens().get(types.iterator().next());
        // The persisted user info's transId is what GetProfileDetailsCall receives as its user id.
        String userId = Store.getUserInfoPersister().fetchUserInfo().transId();

        // Opens a new REM transaction with a random sdkId and the remaining fields empty or zero;
        // reportRem in the consumer ends it.
        ImmutableRemTransaction rem = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(Store.getInstance().getState().userInfo().userId())
                .clientId(Store.getInstance().getState().userInfo().clientId())
                .transactionId(Store.getInstance().getState().userInfo().transId())
                .initiatingAction("Request User Profile")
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

        ActionCreator.getInstance().remTransStart(rem);
        // Records the request as Profile_Send, with the BRAS base followed by /ras/v1/profile as
        // its target.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender(
                "Profile_Send",
                configuration.getBRAS() + "/ras/v1/profile",
                null));

        SdkCallable call = new GetProfileDetailsCall (userId, idToken);
        call.setConsumer(new Consumer<RunnerResponse<HashMap<String, String>>>() {
            @Override
            public void accept(RunnerResponse<HashMap<String, String>> runnerResponse)
                    throws Exception {
                // The response is recorded as a Profile_Response action, carrying the error on
                // failure, before reportRem ends the transaction.
                if (runnerResponse.isSuccess()) {
                    proxyListener.onSuccess(runnerResponse.getResult());
                    ActionCreator.getInstance().remAction(
                            remActionFactory.getRemAction("Profile_Response", null));
                } else {
                    ActionCreator.getInstance().remAction(
                            remActionFactory.getRemAction("Profile_Response", runnerResponse.getError()));

                    errorListener.onError(runnerResponse.getError());
                    Timber.e("Agent getProfile details error:" + runnerResponse.getError().toString());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        // The call is queued but not returned, so the caller cannot cancel it on its own;
        // cancelAll still clears it.
        asyncCallRunner.add(call);
    }

    /**
     * Opens the phone profile web page; the input is passed Base64 encoded.
     */
    @Override
    public void getEUIProfileAppURL(Activity activity, final String accessToken, final String input, Map<String, String> options, final SuccessURLListener successURL, final ErrorListener errorListener) {
        // Checks run in this order: connected agent, non-blank input, valid stored session. Each
        // failure returns after a single error callback.
        if (!Store.getInstance().getState().isAgentConnected()) {
            errorListener.onError(new AgentConnectionException());
            Timber.e("Agent getEUIProfileAppURL error: agent not connection");
            return;
        }

        if (input == null || input.trim().length() == 0) {
            errorListener.onError(new InvalidArgumentException());
            Timber.e("Agent getEUIProfileAppURL error: invalid arguments");
            return;
        }

        AccessToken at = Store.getInstance().getState().accessToken();
        if (at == null ||
                !at.isSessionValid()) {
            errorListener.onError(new NoSessionException());
            Timber.e("Agent getEUIProfileAppURL error: no session");
            return;
        }

        // options is changed in place, so it must be non-null and mutable. display is app while an
        // auth-code call is in flight, otherwise sdk.
        if (Store.getInstance().getState().isAuthCode()) {
            options.put("display", "app");
        } else {
            options.put("display", "sdk");
        }

        // The token argument, not the stored one, goes into the URL, and scope comes from options,
        // so a missing entry appears as the text null. input is Base64 encoded with DEFAULT flags,
        // which add a trailing newline; example: ab becomes YWI= followed by a newline.
        String url = configuration.getWEBVIEW() + "/profile?section=phone&iamSessionId=" + Store.getInstance().getState().accessToken().ssoSessionId() + "&token=" + accessToken + "&input=" + Base64.encodeToString(input.getBytes(), Base64.DEFAULT) + "&redirect_uri=https://localhost&client_id=" + Store.getInstance().getState().userInfo().clientId() + "&scope=" + options.get("scope") + "&display=" + options.get("display");

        WebRequest req = new WebRequest(Store.getInstance().getState().userInfo().userId(), 9, Store.getInstance().getState().userInfo().clientId(), Store.getInstance().getState().userInfo().transId(), options);

        // ManageSupProfileCall gets both the request and the finished URL; a success delivers its
        // String result to successURL.
        SdkCallable sdkCallable = new ManageSupProfileCall(activity, req, url);

        sdkCallable.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    successURL.onSuccess(runnerResponse.getResult());
                } else {
                    errorListener.onError(runnerResponse.getError());
                    Timber.e("Agent getEUIProfileAppURL error:" + runnerResponse.getError().toString());
                }
            }
        });

        asyncCallRunner.add(sdkCallable);
    }

    @Override
    public void setNalOverride(NalOverride nalOverride) {
        ActionCreator.getInstance().setNalOverride(nalOverride);
    }

    @Override
    public void setDisplayType(String type) {
        // A null type is logged and replaced with "" by the path that throws and is caught right
        // away, so the Store always receives a non-null display type.
        try {
            if (type == null) {
                type = "";
                Timber.e("agent setDisplayType error: valid display type required");
                throw new IllegalArgumentException("valid display type required");
            }
        } catch (Exception e) {
            Timber.e("agent setDisplayType error: " + e.getStackTrace());
            e.printStackTrace();
        }

        ActionCreator.getInstance().setDisplayType(type);


    }

    @Override
    public boolean canGetEnrichedDat() {

        // && binds tighter than ||, so this reads (AKA on and carrier privileges) or the
        // getActiveTMobileNetwork check. Example: with akaOff true, the result still comes out
        // true when that network check passes.
        return !Store.getInstance().getState().akaOff()
                && networkUtils.checkCarrierPrivileges()
                || androidUtils.getActiveTMobileNetwork(context);
    }

    @Override
    public void clearUserInfo(Activity activity, SuccessListener successListener,
                              ErrorListener errorListener) {

        // With network and a registered bio, the cache is cleared only after deregistration
        // succeeds, and CLEAR_CACHE is set only on that path; a failed deregister leaves
        // everything in place and reaches errorListener. Otherwise the cache and the login state
        // are cleared at once.
        if (networkUtils.isNetwork() &&
                Store.getInstance().getState().userInfo().isBioRegistered()) {
            deregisterBio(activity, new SuccessListener() {
                @Override
                public void onSuccess() {
                    clearCache();
                    AgentImpl.this.iamAgentStateHolder.getLogin_state().clearState();
                    AgentImpl.this.configuration.setCLEAR_CACHE(true);
                    successListener.onSuccess();
                }
            }, errorListener);
        } else {
            clearCache();
            AgentImpl.this.iamAgentStateHolder.getLogin_state().clearState();
            successListener.onSuccess();
        }
    }

    public String getFirstName() {
        return Store.getInstance().getState().userInfo().firstName();
    }

    @Override
    public boolean isDatExpired() {
        return Store.getInstance().getState().datInfo().isExpired();
    }

    private void clearCache() {
        // Drops the access token, DAT and auth code, then replaces the user info with a copy whose
        // identity fields are blanked and isPrimaryUser reset to true; clientId, transId and
        // fields not listed are kept.
        ActionCreator.getInstance().clearAccessToken();
        ActionCreator.getInstance().clearDatInfo();
        ActionCreator.getInstance().clearDatToken();
        ActionCreator.getInstance().clearAuthCode();
        ImmutableUserInfo userInfo = ImmutableUserInfo.copyOf(Store.getInstance().getState().userInfo())
                .withFirstName("")
                .withIsBioRegistered(false)
                .withUserId("")
                .withIsPrimaryUser(true)
                .withMsisdn("")
                .withEmail("")
                .withBioUpdateEmail(false)
                .withLogoutFlag(false);
        ActionCreator.getInstance().setUserInfo(userInfo);
    }

    /**
     * The idle methods are synchronized because incIdle runs on the calling thread while decIdle
     * runs on network-scheduler threads.
     */
    public synchronized boolean isIdle() {
        return (idleCounter == 0);
    }

    public synchronized void incIdle() {
        idleCounter++;
    }

    public synchronized void decIdle() {
        idleCounter--;
    }

    @Override
    public void setSprintData(SprintCallbackData sprintData) {
        // Only null has an effect, clearing the stored data; a non-null argument is ignored.
        if (sprintData == null) {
            sprintCallbackData = null;
        }
    }

    @Override
    public SprintCallbackData getSprintData() {
        if (sprintCallbackData != null) {
            return sprintCallbackData;
        }

        return null;
    }


    @Override
    public String getAkaToken() throws AgentException {
        try {
            AkaAuthAPIResponse akaAuthAPIResponse;
            AkaAuthAPIRequest akaAuthAPIRequest = new AkaAuthAPIRequest();
            // Blocks on the helper library. A response with errors rethrows its AgentException,
            // and a RemoteException from the connection becomes CommunicationException.
            akaAuthAPIResponse =
                    this.agentServiceConnection.getHelperLibrary().requestEapAkaToken(akaAuthAPIRequest);

            if (akaAuthAPIResponse.hasErrors()) {
                Timber.e("agent getAkaToken error: " + akaAuthAPIResponse.getAgentException());
                throw akaAuthAPIResponse.getAgentException();
            }

            return akaAuthAPIResponse.getAkaToken();
        } catch (RemoteException e) {
            Timber.e("agent getAkaToken error: " + e.getMessage());
            throw new CommunicationException(e);
        }
    }

    @Override
    public MsisdnData getMsisdnData(String authorization) throws AgentException {

        try {
            MsisdnDataAPIResponse msisdnDataResponse;
            MsisdnDataAPIRequest request = new MsisdnDataAPIRequest(authorization);
            // Same pattern as getAkaToken, with the authorization string wrapped in the request.
            msisdnDataResponse =
                    this.agentServiceConnection.getHelperLibrary().requestMsisdnData(request);

            if (msisdnDataResponse.hasErrors()) {
                Timber.e("agent getMsisdnData error: " + msisdnDataResponse.getAgentException());
                throw msisdnDataResponse.getAgentException();
            }

            return msisdnDataResponse.getMsisdnData();
        } catch (RemoteException ex) {
            Timber.e("agent getMsisdnData error: " + ex.getMessage());
            throw new CommunicationException(ex);
        }
    }

    @Override
    public ManageConnectivityResponse manageConnectivity(int mode, String msisdn,
                                                         String userId) throws AgentException {
        // Runs ManageConnectivityTask on the calling thread, with no queueing and no REM report; a
        // failed response throws its error.
        RunnerResponse runnerResponse =
                new ManageConnectivityTask(mode, msisdn, userId, this.agentServiceConnection.getHelperLibrary()).call();

        if (!runnerResponse.isSuccess()) {
            Timber.e("agent ManageConnectivityResponse error: " + runnerResponse.getError().getErrorDescription());
            throw runnerResponse.getError();
        }
        return (ManageConnectivityResponse) runnerResponse.getResult();
    }


    @Override
    public SessionInstanceToken getSessionInstanceToken(String msisdn, String seviceName,
                                                        String action) throws AgentException {

        try {
            SitAPIResponse sitResponse;
            SitAPIRequest request = new SitAPIRequest(msisdn, seviceName, action);
            sitResponse = this.agentServiceConnection.getHelperLibrary().requestSit(request);

            if (sitResponse.hasErrors()) {
                Timber.e("agent SessionInstanceToken error: " + sitResponse.getAgentException());
                throw sitResponse.getAgentException();
            }
            SessionInstanceToken sit = sitResponse.toSessionInstanceToken();
            // Marked valid only after the response passed the error check.
            sit.setValid(true);
            return sit;
        } catch (RemoteException ex) {
            Timber.e("agent SessionInstanceToken error: " + ex.getMessage());

            throw new CommunicationException(ex);
        }
    }

    @Override
    public boolean managePushToken(String msisdn, String token, int tokenType, String sessionToken,
                                   String deviceId, String applicationId) throws AgentException {

        try {
            ManagePushTokenAPIRequest request =
                    new ManagePushTokenAPIRequest(msisdn, token, tokenType, sessionToken, deviceId, 0,
                            null, null, applicationId);

            ManagePushTokenAPIResponse response;
            response = this.agentServiceConnection.getHelperLibrary().managePushToken(request);
            if (!response.isSuccess()) {
                Timber.e("agent getAkaToken error: " + response.getAgentException());
                throw response.getAgentException();
            }
            // Returns true or throws; false is never returned.
            return true;
        } catch (RemoteException ex) {
            Timber.e("agent managePushToken error: " + ex.getMessage());
            throw new CommunicationException(ex);
        }
    }

    @Override
    public String signPostWithPop(HttpURLConnection conn, String requestBody) throws AgentException {
        // Signs with the connection's current request headers, so all headers must be set before
        // this call; the body string is signed as given.
        return iamHttpUtils.buildPopForPost(getHeaders(conn), requestBody);
    }

    @Override
    public String signGetWithPop(HttpURLConnection conn) throws AgentException {
        // Signs with the connection's full URL plus its headers.
        return iamHttpUtils.buildPopForGet(conn.getURL().toString(), getHeaders(conn));
    }

    public HashMap<String, String> getHeaders(HttpURLConnection httpConnection) {
        HashMap<String, String> headersMap = new HashMap<>();
        // getRequestProperties throws IllegalStateException once the connection has connected, so
        // headers must be read before connecting. A null connection yields an empty map.
        if (httpConnection != null) {
            for (Map.Entry<String, List<String>> entry : httpConnection.getRequestProperties()
                    .entrySet()) {
                // several values of the same header are joined with commas
                for (String value : entry.getValue()) {
                    // Example: two Accept values a and b end up as one entry "a, b".
                    String currValue = headersMap.get(entry.getKey());
                    if (currValue == null) {
                        headersMap.put(entry.getKey(), value);
                    } else {
                        headersMap.put(entry.getKey(), currValue + ", " + value);
                    }
                }
            }
        }
        return headersMap;
    }

    private void openWebview(String url) {
        // The URL is handed to whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when none does.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // Required because the start goes through the agent's context, which need not be an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private AsyncCall createDatCall(Activity activity) {
        // Requests an Ldat with forceDat true. Whatever the outcome, getDatCall is reset to null,
        // and the REM report is only logged.
        return getDat(activity,
                DatType.Ldat,
                true,
                new DatListener() {
                    @Override
                    public void onSuccess(String dat, KeyPair keyPair) {
                        getDatCall = null;
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onError(AgentException exception) {
                        getDatCall = null;
                    }
                },
                new RemListener() {
                    @Override
                    public void onReport(String bodyJson) {
                        Timber.d(bodyJson);
                    }
                });
    }

    private void updateDatToken(Activity activity) {
        // With an unexpired DAT and either no active getActiveTMobileNetwork connection or
        // enrichedDat() true, a fetch happens only after a device change; otherwise, meaning an
        // expired DAT or that network without an enriched DAT, a fetch is always started.
        if (!isDatExpired() && (!androidUtils.getActiveTMobileNetwork(context) ||
                networkUtils.enrichedDat())) {
            // a device change invalidates the session, so log out and fetch a new DAT
            if (!Store.getInstance().getState().datInfo().currentDeviceId().equals(Store.getInstance().getState().datInfo().previousDeviceId())) {
                try {
                    // An empty previous id means first use, so nothing happens. Example: previous
                    // A and current B call logout on ssoManager and fetch a DAT; previous "" and
                    // current B do neither.
                    if (!(Store.getInstance().getState().datInfo().previousDeviceId().equals(""))) {
                        ssoManager.logout();
                        getDatCall = createDatCall(activity);
                    }
                } catch (AuthenticationException e) {
                    // An AuthenticationException from logout is logged and swallowed, and no DAT
                    // fetch is started after it.
                    Timber.e("agent updateDatToken error: " + e.getErrorDescription());
                    e.printStackTrace();
                }
            }
        } else {
            getDatCall = createDatCall(activity);
        }
    }
}
