/*
 * Drives the native login screen. It reads shared store state and a display override to decide
 * which fields, headers and buttons the view shows. It starts login, bio-push, DAT and
 * de-registration network tasks on a network scheduler, and receives their results on the Android
 * main thread. It turns login outcomes into analytics events and a response that completes the
 * agent's pending call. The "differentTmoidLoginButtonClicked" preference carries the not-me
 * choice between attemptNotmeLogin, updateView, updateHeaders and updateKlmi until onDestroy or
 * onBackPressed resets it. The Rx subscriptions started here are collected in one
 * CompositeDisposable that onDestroy clears.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserNotMeCustomNal;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Nal screen Presenter
 */

public class NalPresenter {

    /**
     * Default for header texts and custom names, and the value those names are compared against
     * when deciding whether a custom name was supplied.
     */
    public static final String EMPTY_STRING = "";
    /**
     * Receives every UI change this presenter decides on; also exposed through getView.
     */
    public INalView view;
    /**
     * Builds the REM actions dispatched through ActionCreator before login and email requests and
     * when the screen renders.
     */
    @Inject
    public RemActionFactory remActionFactory;
    /**
     * Filled in by injection in the constructor; used to build Prefs, resolve the bio push status
     * strings and create the canceled response in onBackPressed.
     */
    @Inject
    public Context context;
    /**
     * Assigned only in deregisterBioWithMail and read when the email runnable runs, so it holds
     * the configuration from the most recent de-registration attempt.
     */
    public Configuration configuration;
    /**
     * Holds the Rx subscriptions started here so onDestroy can cancel those still pending.
     */
    public CompositeDisposable disposable;
    /**
     * Stores the not-me flag that several view-update methods read.
     */
    public Prefs prefs;
    /**
     * Set to the entered user name on every login attempt; nothing in this class reads it back.
     */
    public String feildmsisdn = EMPTY_STRING;

    /**
     * Runs the DAT call and finishes the agent's current call when a result is returned.
     */
    @Inject
    public AsyncCallRunner asyncCallRunner;
    /**
     * Supplies the configuration passed to the login tasks and to the de-registration email.
     */
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    /**
     * Used for the device biometric enrollment check that gates bio login and de-registration.
     */
    @Inject
    public AndroidUtils androidUtils;
    /**
     * Provides the scheduler on which all network observables here subscribe.
     */
    @Inject
    public RxUtils rxUtils;

    /**
     * The injected fields are null until the inject call runs, so nothing else may touch them
     * before it.
     */
    public NalPresenter(INalView view) {
        this.view = view;
        Injection.instance().getComponent().inject(this);
        disposable = new CompositeDisposable();
        // Prefs needs the injected context, so it must be created after the inject call above.
        prefs = new Prefs(context);
    }

    /**
     * call nal login
     *
     * @param request  api request object
     * @param userName based on userName and password it call sdk  login api
     * @param password based on userName and password it call sdk  login api
     */

    public void callLogin(APIRequest request, String userName, String password) {
        // Remembers the user name typed for this attempt.
        feildmsisdn = userName;
        view.showProgress(true);
        // The keep-me-logged-in choice goes into the store before the request, so later steps see
        // the value the user submitted.
        ActionCreator.getInstance().setKeepMeLoggedIn(view.isKlmiChecked());
        // The login user carries the request's transaction id, client id and OAuth parameters
        // along with the credentials and the checkbox state.
        final IAMUser user = new IAMUser(request.getTransId(), userName, password, view.isKlmiChecked(), request.getClientId(), request.getOauthParameters());
        // Three flows are chosen from the store: app-to-web auth code first, then auth-code login,
        // else token login. App-to-web wins even when isAuthCode is also true.
        if ((Store.getInstance().getState()).appToWeb().isAppToWeb()) {
            GetAuthCodeTask getAuthCodeTask = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(), user);
            // A "RAS_Send" REM action carrying the task URL is dispatched before the request is
            // subscribed.
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", getAuthCodeTask.getUrl(), null));

            // Work runs on the network scheduler and results arrive on the main thread so the
            // callback can update the view. onErrorReturn turns any thrown error into an error
            // RunnerResponse, so the callback always receives a value instead of an Rx error.
            disposable.add(getAuthCodeTask.createRunnerResponseObservable().
                    subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable error) throws Exception {
                            return RunnerResponse.error(new AgentException(error));
                        }
                    })
                    .subscribe(new NalAuthCodeCallback(this)));
        } else if (Store.getInstance().getState().isAuthCode()) {
            // The auth-code login result is handled by NalLoginAuthCodeTaskCallBack, which is
            // given both the user and this presenter.
            LoginAuthCodeTask loginAuthCodeTask = new LoginAuthCodeTask(user, iamAgentStateHolder.getConfiguration());
            // This REM variant also carries the keep-me-logged-in state, unlike the app-to-web
            // branch.
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSenderRas("RAS_Send", loginAuthCodeTask.getUrl(), view.isKlmiChecked(), null));
            disposable.add(loginAuthCodeTask.createRunnerResponseObservable().
                    subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable error) throws Exception {
                            return RunnerResponse.error(new AgentException(error));
                        }
                    })
                    .subscribe(new NalLoginAuthCodeTaskCallBack(user, this)));
        } else {
            // The plain token login result goes to NalLoginTaskCallbackConsumer.
            LoginTask loginTask = new LoginTask(user, iamAgentStateHolder.getConfiguration());
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSenderRas("RAS_Send", loginTask.getUrl(), view.isKlmiChecked(), null));
            disposable.add(loginTask.createRunnerResponseObservable().
                    subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable error) throws Exception {
                            return RunnerResponse.error(new AgentException(error));
                        }
                    })
                    .subscribe(new NalLoginTaskCallbackConsumer(user, this)));
        }
    }

    /**
     * Checks the server state of a bio push request and routes the user to bio, PIN web or status
     * display. The order array lists the authentication methods to try, first entry first.
     */
    public void callRequestTask(String url, String[] authenticationOrderPush) {
        Timber.d("Validating Bio push request");
        view.showProgress(true);
        // The push request id is read from the "requestId" parameter of the given URL.
        String requestId = Util.getRequestIdValue(url, "requestId");
        NetworkCallable<String> requestIdTask = new RequestIdTask(requestId);
        disposable.add(requestIdTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable error) throws Exception {
                        Timber.e("Bio Push validation api error: " + error.toString());
                        return RunnerResponse.error(new AgentException(error));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {

                        // Progress is hidden before any branch, so every outcome below leaves the
                        // spinner off.
                        view.showProgress(false);
                        if (stringRunnerResponse.isSuccess()) {
                            Timber.d("Bio Push validation api response: " + stringRunnerResponse.getResult().toString());
                            String status;
                            try {
                                JSONObject response = new JSONObject(stringRunnerResponse.getResult());
                                // The body must have the shape {"result":{"status":...}}. A
                                // missing key or malformed JSON throws, which shows the error
                                // description and stops.
                                status = response.getJSONObject("result").getString("status");
                            } catch (JSONException e) {
                                view.showBioPushStatus(new AgentException(e).getErrorDescription());
                                return;
                            }
                            // Only a request still "not_received" (any case) is acted on. Any
                            // other status is shown to the user as already handled.
                            if (status.equalsIgnoreCase("not_received")) {
                                // A null or empty order array cannot pick a method, so the status
                                // is just displayed.
                                if (authenticationOrderPush != null && authenticationOrderPush.length > 0) {
                                    if (authenticationOrderPush[0].equalsIgnoreCase("bio")) {
                                        // Bio is used only when the store says bio is enabled and
                                        // registered and the device has biometrics enrolled. For
                                        // example, order ["bio","pin"] on a device with nothing
                                        // enrolled falls through to the PIN web flow. Order
                                        // ["bio"] alone finishes the activity instead.
                                        if (Store.getInstance().getState().userInfo().isBioEnabled()
                                                && Store.getInstance().getState().userInfo().isBioRegistered()
                                                && androidUtils.isBioEnrolled()) {
                                            view.validateBioAuthentication();
                                        } else if (authenticationOrderPush.length > 1 && authenticationOrderPush[1].equalsIgnoreCase("pin")) {
                                            view.startBioPushWeb(url);
                                        } else {
                                            view.finishActivity();
                                        }
                                    } else if (authenticationOrderPush[0].equalsIgnoreCase("pin")) {
                                        view.startBioPushWeb(url);
                                    }
                                } else {
                                    view.showBioPushStatus(status);
                                    Timber.d("request is already " + status);
                                }
                            } else {
                                view.showBioPushStatus(status);
                                Timber.d("request is already " + status);
                            }
                        } else {
                            // A failed call shows and logs the error description.
                            view.showBioPushStatus(stringRunnerResponse.getError().getErrorDescription());
                            Timber.e(stringRunnerResponse.getError().getErrorDescription());
                        }

                    }
                }));
    }

    /*
     If the device has no biometrics enrolled but the user is still bio registered, de-register the user.
     */

    public void checkBioRegistered(Activity activity) {
        // Passing isCallback false de-registers without sending the notification email.
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        if (!androidUtils.isBioEnrolled() && userInfo.isBioRegistered()) {
            Timber.d("user not BIO ENROLLED but is BIO REGISTERED: de-registering ...");
            deregisterBioWithMail(activity, false);
        }
    }

    public void checkNewUserRegister(String userId) {
        String storedUserId = Store.getInstance().getState().userInfo().userId();
        // Triggers only when both ids are non-empty and differ. For example, stored "a" and new
        // "b" with bio registered starts de-registration, while an empty stored id does nothing.
        if (!userId.isEmpty() && !storedUserId.isEmpty() && !userId.toString().equals(storedUserId.toString())) {
            if (Store.getInstance().getState().userInfo().isBioRegistered()) {
                view.startBioDeRegister();
            }
        }
    }

    public void deregisterBioWithMail(Activity activity, boolean isCallback) {
        // Kept in the field because the email runnable reads configuration when it runs, not when
        // it is created.
        configuration = iamAgentStateHolder.getConfiguration();
        final UserInfo userInfo = Store.getInstance().getState().userInfo();
        // Built from stored user info with an empty password and no OAuth parameters; it serves
        // only as the email recipient.
        IAMUser user = new IAMUser(userInfo.transId(), userInfo.userId(), "", false, userInfo.clientId(), new HashMap<>());
        // Proceeds only when the store holds a DAT token that has not expired. Otherwise neither
        // de-registration nor the email happens.
        if (!(Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken && !Store.getInstance().getState().datInfo().isExpired())) {
            Timber.v("Dat token not available or expired, can't send email");
        } else {
            // With isCallback true, the email is sent only after de-registration succeeds. With
            // false, the de-registration result is ignored.
            if (isCallback) {
                final Runnable emailRunnable = createEmailRunnable(user);
                disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable().
                        subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(Throwable error) throws Exception {
                                return RunnerResponse.error(new AgentException(error));
                            }
                        })
                        .subscribe(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(RunnerResponse<String> stringRunnerResponse) {
                                // once de-registration succeeded, send the mail.
                                if (stringRunnerResponse.isSuccess()) {
                                    // Runs on the main thread, but the email task subscribes on
                                    // the network scheduler itself.
                                    emailRunnable.run();
                                } else {
                                    Timber.v("Could not   De-register Bio User with userId %s", userInfo.userId());
                                }
                            }
                        }));
            } else {
                // subscribe() has no error handler, so the onErrorReturn above keeps thrown errors
                // from reaching RxJava's global error handler.
                disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable().
                        subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(Throwable error) throws Exception {
                                return RunnerResponse.error(new AgentException(error));
                            }
                        })
                        .subscribe());
            }
        }
    }

    /**
     * create a email runnable task
     *
     * @param user user to send the email to
     * @return runnable
     */

    private Runnable createEmailRunnable(final IAMUser user) {
        // The runnable builds and dispatches the email request only when run, so nothing is sent
        // just by creating it.
        return new Runnable() {
            @Override
            public void run() {
                Timber.d("runSendEmail: ");
                SendEmailTask sendEmailTask = new SendEmailTask(user, configuration);
                // An "NSE_send" REM action carrying the email URL is dispatched before the
                // request.
                ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("NSE_send", sendEmailTask.getUrl(), null));
                // There is no observeOn, so the logging below runs on the network scheduler
                // thread.
                disposable.add(sendEmailTask.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())

                        .doOnNext(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(RunnerResponse<String> stringRunnerResponse) {
                                Timber.d("Sent Email to registered Bio User with userID %s", user.getUserId());
                            }
                        })
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(Throwable error) throws Exception {
                                return RunnerResponse.error(new AgentException(error));
                            }
                        }).subscribe());
            }
        };
    }

    public void remNalRendered() {
        // Reports that the login screen was shown; no payload is attached.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("NAL_Render", null));
    }

    public void attemptNotmeLogin() {
        // Switches the screen to sign-in as a different user: hides the not-me link and
        // keep-me-logged-in, and swaps in the not-me header.
        State state = Store.getInstance().getState();
        NalOverride nalOverride = state.nalOverride();
        SpannableStringBuilder headerTextNotMe = new SpannableStringBuilder("");
        // The not-me header comes from the override's custom details. It stays empty when no
        // details or no not-me customization are provided.
        UserNotMeCustomNal userNotMeCustomNal = nalOverride.userCustomDetails() != null ? nalOverride.userCustomDetails().userNotMeCustomNal : null;
        if (userNotMeCustomNal != null) {
            headerTextNotMe = userNotMeCustomNal.headerTextNotMe;
        }

        view.showNotme(false, "");
        view.showKlmi(false);
        updateTmoidButton(nalOverride);
        view.setHeaderText(headerTextNotMe);
        view.setHeaderImage();

        // Recording NOT_ME_USER makes the later success handlers skip the bio registration prompt,
        // which requires MAIN_USER.
        ActionCreator.getInstance().currentUserLoginAttempt(LoginAttemptUser.NOT_ME_USER);
        // This persisted flag is read by updateView, updateHeaders and updateKlmi, and cleared by
        // onDestroy and onBackPressed.
        prefs.store("differentTmoidLoginButtonClicked", true);
    }

    /**
     * Fetches a DAT and then validates the bio push request
     */

    public void doDatCall(GetDatCall datCall, String url, String[] authenticationOrderPush) {
        Timber.d("Get dat in Bio push flow");
        view.showProgress(true);
        // The consumer must be set before the call is queued so it receives the DAT result.
        datCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> stringRunnerResponse) {
                if (stringRunnerResponse.isSuccess()) {
                    Timber.d("Get dat in Bio push flow response" + stringRunnerResponse.getResult().toString());
                    // On success this chains into the push validation, which shows progress again
                    // and hides it when done.
                    callRequestTask(url, authenticationOrderPush);
                } else {
                    Timber.d("Get dat in Bio push flow response" + stringRunnerResponse.getError().toString());
                    RunnerResponse.error(stringRunnerResponse.getError());
                    // The failure path shows the error code rather than its description.
                    view.showBioPushStatus(stringRunnerResponse.getError().getErrorCode());
                }
            }

        });
        // The DAT call goes to asyncCallRunner, not the disposable, so onDestroy does not cancel
        // it.
        asyncCallRunner.add(datCall);
    }

    /**
     * Sends the bio push status and shows whether it was approved or denied
     */

    public void startBioPushAuth(String referenceId, String userId, String deviceType) {
        view.showProgress(true);
        // Sends the user's decision for the push identified by the reference id, with the user id
        // and device type.
        NetworkCallable<String> sendBioPushStatus = new PushMessageTask(referenceId, userId, deviceType);
        disposable.add(sendBioPushStatus.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable error) throws Exception {
                        Timber.e("Bio Push update status api error: " + error.getMessage());
                        return RunnerResponse.error(new AgentException(error));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {
                        view.showProgress(false);
                        if (stringRunnerResponse.isSuccess()) {
                            Timber.d("Bio Push update status api response: " + stringRunnerResponse.getResult().toString());
                            String status;
                            try {
                                JSONObject response = new JSONObject(stringRunnerResponse.getResult());
                                // Expects the same {"result":{"status":...}} shape as the
                                // validation call; malformed JSON shows the parse error
                                // description.
                                status = response.getJSONObject("result").getString("status");
                            } catch (JSONException e) {
                                view.showBioPushStatus(new AgentException(e).getErrorDescription());
                                return;
                            }
                            // Only "approved" (any case) maps to the approved message. Any other
                            // status, including an empty one, is reported as denied.
                            String statusMessage = "approved".equalsIgnoreCase(status) ? context.getString(com.valsaro.tmoid.helperlib.R.string.bio_push_approved) : context.getString(com.valsaro.tmoid.helperlib.R.string.bio_push_denied);
                            view.showBioPushStatus(statusMessage);
                        } else {
                            Timber.d("Bio Push update status api response: " + stringRunnerResponse.getError().toString());
                            view.showBioPushStatus(stringRunnerResponse.getError().getErrorDescription());
                        }
                    }
                }));
    }

    /**
     * callReturnApiResponse Listener   for getToken from NAL
     */

    public void returnApiResponse(APIResponse response) {
        // Success needs no errors and a non-empty token. An error-free response with an empty
        // token counts as a failure with reason "Undefined".
        if (!response.hasErrors() && response.getToken() != null && response.getToken().length() > 0) {
            // Build a send event. and return response
            TmoAnalytics.userLoginOutcome("Login", "Access Token", true, (DateUtil.getInstance().getDuration())).build();
            Timber.d("NAL: SUCCESS: checking for BIO ...");
            UserInfo userInfo = Store.getInstance().getState().userInfo();
            // The bio prompt applies only to the main user with bio enabled and biometrics
            // enrolled on the device. A not-me login returns the token directly.
            if (userInfo.isBioEnabled() && androidUtils.isBioEnrolled() && Store.getInstance().getState().currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                Timber.d("NAL: BIO ENABLED/ENROLLED");
                if (userInfo.isBioRegistered()) {
                    // BIO REGISTERED
                    Timber.d("NAL: BIO REGISTERED: returning token from NAL");
                    returnToAgent(response);
                    view.finishActivity();
                } else {
                    // BIO NOT REGISTERED yet
                    view.showBioRegisterAlertDialog();
                }
            } else {
                Timber.d("NAL: Not BIO ENABLED/ENROLLED: returning RAS token from NAL");
                returnToAgent(response);
                view.finishActivity();
            }
        } else {
            // If an error occurred, build the reason to show in alert dialog
            String sendReason;
            // Stays 0 unless the error is an AuthenticationException, so other errors always take
            // the generic failure path.
            int errorPopupStringCodeKey = 0;
            String alertMsgDueToErrorFromServer = "";
            if (response.hasErrors()) {
                sendReason = response.getAgent_exception().getErrorCode();
                AgentException agentException = response.getAgent_exception();
                if (agentException instanceof AuthenticationException) {
                    final AuthenticationException authenticationException = (AuthenticationException) agentException;
                    String errorMessage = authenticationException.getMessage();
                    // "Unknown error." is used when the server gave no description.
                    String serverErrorDescription = authenticationException.getServerErrorDescription("Unknown error.");
                    errorPopupStringCodeKey = authenticationException.getStatusCode(errorMessage);
                    alertMsgDueToErrorFromServer = serverErrorDescription;
                }
            } else {
                sendReason = "Undefined";
            }
            // A 400 shows the server description in a popup and keeps the screen open so the user
            // can retry; the agent is not notified. Any other code, for example 401, reports the
            // error code, returns the failure to the agent and finishes.
            if (errorPopupStringCodeKey == 400) {
                view.popAlertDialog(alertMsgDueToErrorFromServer, "Error400");
                TmoAnalytics.userLoginOutcome("Login", "Access Token", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(alertMsgDueToErrorFromServer).build();
                Timber.d("Not an valid user ");
            } else {
                TmoAnalytics.userLoginOutcome("Login", "Access Token", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(sendReason).build();
                //   Notify sdk
                Timber.d("NAL: No token, returning FAIL from NAL");
                returnToAgent(response);
                view.finishActivity();
            }
        }
    }

    /**
     * callReturnApiResponse Listener   for auth code from NAL
     */

    public void returnApiResponseAuthCode(APIResponse response) {
        // Same decision tree as returnApiResponse, keyed on the auth code and reported under the
        // "Auth Code" label.
        if (!response.hasErrors() && response.getAuthCode() != null && response.getAuthCode().length() > 0) {
            // Build a send event. and return response
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", true, (DateUtil.getInstance().getDuration())).build();
            Timber.d("NAL: SUCCESS: checking for BIO ...");
            UserInfo userInfo = Store.getInstance().getState().userInfo();
            // Marks the store as being in auth-code mode before the bio branch, so the flag is set
            // even when the registration dialog is shown.
            ActionCreator.getInstance().setIsAuthCode(true);
            if (userInfo.isBioEnabled() && androidUtils.isBioEnrolled() && Store.getInstance().getState().currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                Timber.d("NAL: BIO ENABLED/ENROLLED");
                if (userInfo.isBioRegistered()) {
                    // BIO REGISTERED
                    Timber.d("NAL: BIO REGISTERED: returning token from NAL");
                    returnToAgent(response);
                    view.finishActivity();
                } else {
                    // BIO NOT REGISTERED yet
                    view.showBioRegisterAlertDialog();
                }
            } else {
                Timber.d("NAL: Not BIO ENABLED/ENROLLED: returning RAS token from NAL");
                returnToAgent(response);
                view.finishActivity();
            }
        } else {
            // If an error occurred, build the reason to show in alert dialog
            String sendReason;
            int responseCodeKey = 0;
            String responseErrorDescription = "";
            if (response.hasErrors()) {
                sendReason = response.getAgent_exception().getErrorCode();
                AgentException agentException = response.getAgent_exception();
                if (agentException instanceof AuthenticationException) {
                    final AuthenticationException authenticationException = (AuthenticationException) agentException;
                    String errorMessage = authenticationException.getMessage();
                    String serverErrorDescription = authenticationException.getServerErrorDescription("Unknown error.");
                    responseCodeKey = authenticationException.getStatusCode(errorMessage);
                    responseErrorDescription = serverErrorDescription;
                }
            } else {
                sendReason = "Undefined";
            }
            // As with tokens, only a 400 keeps the screen open with a popup; every other failure
            // is returned to the agent.
            if (responseCodeKey == 400) {
                view.popAlertDialog(responseErrorDescription, "Error400");
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(responseErrorDescription).build();
                Timber.d("Not an valid user ");
            } else {
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(sendReason).build();
                //   Notify sdk
                Timber.d("NAL: No token, returning FAIL from NAL");
                returnToAgent(response);
                view.finishActivity();
            }
        }
    }


    /**
     * Reports the Sprint callback outcome and returns the response to the agent
     */

    public void returnApiResponseSprintCallback(APIResponse response) {
        // Analytics are reported only for an error-free response with non-empty callback data. The
        // response is returned and the activity finished in every case.
        if(!response.hasErrors() && response.getSprintCallbackData()!=null && response.getSprintCallbackData().length()>0) {
            Timber.d("NAL: BIO ENABLED/ENROLLED");
            // The stored page name selects the analytics label. Each matching branch builds the
            // outcome event and also forwards its JSON to the agent, then clears the page name.
            if(Store.getInstance().getState().nalPageName() == "SignUpScreen"){

                if(Store.getInstance().getState().isAuthCode()) {
                    TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Sign Up").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Sign Up").returnJsonObject().toString());
                }else {
                    TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Sign Up").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Sign Up").returnJsonObject().toString());
                }
                ActionCreator.getInstance().setNALPageName("");
            }else if(Store.getInstance().getState().nalPageName() == "FallBackLoginScreen"){
                if(Store.getInstance().getState().isAuthCode()) {
                    TmoAnalytics.userLoginOutcome("Login", "Auth Code Fallback Login" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Fallback Login").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code Fallback Login", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Fallback Login").returnJsonObject().toString());
                }else {
                    TmoAnalytics.userLoginOutcome("Login", "Access Token Fallback Login" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Fallback Login").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token Fallback Login", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Fallback Login").returnJsonObject().toString());
                }
                ActionCreator.getInstance().setNALPageName("");
            }else if (Store.getInstance().getState().nalPageName() == "ForgotPasswordScreen"){
                if(Store.getInstance().getState().isAuthCode()) {
                    TmoAnalytics.userLoginOutcome("Login", "Auth Code Forgot Password" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Forgot Password").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code Forgot Password", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Forgot Password").returnJsonObject().toString());
                }
                else{
                    TmoAnalytics.userLoginOutcome("Login", "Access Token Forgot Password" , false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Forgot Password").build();
                    getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token Forgot Password", false, (DateUtil.getInstance().getDuration())).setLoginFailReason("Sprint User Forgot Password").returnJsonObject().toString());
                }
                ActionCreator.getInstance().setNALPageName("");
            }
        }
        // Runs whether or not the analytics branch matched, including for error responses.
        returnToAgent(response);
        view.finishActivity();
    }

    public void getLoginAttemptJson(String s) {
        // The event JSON is dropped with a log line when the agent service or its agent is not
        // available.
        if (AgentService.getInstance() != null && AgentService.getInstance().getAgent() != null) {
            AgentService.getInstance().getAgent().setLoginAttemptEvent(s);
        } else {
            Timber.i("Connection lost");
        }

    }

    public void getLoginOutcomeJson(String s) {
        // Same guard as getLoginAttemptJson, but delivers a login outcome event.
        if (AgentService.getInstance() != null && AgentService.getInstance().getAgent() != null) {
            AgentService.getInstance().getAgent().setLoginOutcomeEvent(s);
        } else {
            Timber.i("Connection lost");
        }
    }

    /**
     * Reports the fallback login outcome and returns the response to the agent
     */

    public void returnFallbackLoginApiResponse(APIResponse response) {

        // Unlike returnApiResponse, there is no bio prompt and no 400 popup. The result is always
        // returned to the agent and the activity finished.
        if (response.hasErrors() || response.getToken() == null || response.getToken().length() <= 0) {
            Timber.d("NAL: No token, Callback Login flow returning FAIL from NAL");
            // The fail reason is the agent exception's error code, or "Undefined" when an
            // error-free response simply lacks a token.
            String failReason = (response.hasErrors()) ? response.getAgent_exception().getErrorCode() : "Undefined";
            TmoAnalytics.userLoginOutcome("Login", "Access Token", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(failReason).build();

        } else {
            // Build a send event. and return response
            TmoAnalytics.userLoginOutcome("Login", "Access Token", true, (DateUtil.getInstance().getDuration())).build();
            Timber.d("NAL: SUCCESS: Callback Login flow ...");
        }
        returnToAgent(response);
        view.finishActivity();
    }

    public void returnFallbackLoginApiResponseAuthCode(APIResponse response) {
        // The auth-code counterpart of returnFallbackLoginApiResponse; failures use the same
        // error-code or "Undefined" reason.
        if (response.hasErrors() || response.getAuthCode() == null || response.getAuthCode().length() <= 0) {
            Timber.d("NAL: No token, returning FAIL from NAL");
            String failReason = (response.hasErrors()) ? response.getAgent_exception().getErrorCode() : "Undefined";
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, (DateUtil.getInstance().getDuration())).setLoginFailReason(failReason).build();

        } else {
            // Build a send event. and return response
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", true, (DateUtil.getInstance().getDuration())).build();
            Timber.d("NAL: SUCCESS: Callback Login ...");
            // Auth-code mode is recorded in the store only on success.
            ActionCreator.getInstance().setIsAuthCode(true);
        }
        returnToAgent(response);
        view.finishActivity();
    }

    public void updateView(APIRequest apiRequest) {
        State state = Store.getInstance().getState();
        NalOverride nalOverride = state.nalOverride();
        // True after the user chose to sign in with a different account, until onDestroy or
        // onBackPressed resets it.
        boolean isDifferentTmoId = prefs.fetch("differentTmoidLoginButtonClicked", false);
        String apiRequestUserId = apiRequest.getUserId();
        // A null or empty user id in the request falls back to the stored user id, so later checks
        // never see null.
        if (apiRequestUserId == null || apiRequestUserId.isEmpty() || apiRequestUserId.equals(EMPTY_STRING)) {
            apiRequestUserId = Store.getInstance().getState().userInfo().userId();
        }
        SpannableStringBuilder headerText = new SpannableStringBuilder(EMPTY_STRING);
        boolean customUserNotMeDetails = false;
        String customUserName = EMPTY_STRING;
        UserNotMeCustomNal userNotMeCustomNal;
        SpannableStringBuilder headerTextNotMe = new SpannableStringBuilder(EMPTY_STRING);

        // Apply the custom details if the caller provided any.
        if (nalOverride.userCustomDetails() != null) {
            if (nalOverride.userCustomDetails().headerText != null) {
                headerText = nalOverride.userCustomDetails().headerText;

            }

            if (nalOverride.userCustomDetails().customName != null) {
                customUserName = nalOverride.userCustomDetails().customName;
            }

            // Copied only when true; the local flag otherwise stays false.
            if (nalOverride.userCustomDetails().isCustomNotMe) {
                customUserNotMeDetails = nalOverride.userCustomDetails().isCustomNotMe;
            }

            userNotMeCustomNal = nalOverride.userCustomDetails().userNotMeCustomNal;
            if (userNotMeCustomNal != null) {
                headerTextNotMe = userNotMeCustomNal.headerTextNotMe;
            }
        }

        String userDisplayName = Store.getInstance().getState().userInfo().firstName();
        boolean isUserInfoExists;
        // User info counts as present when either the stored first name or the stored user id is
        // non-empty.
        if (userDisplayName.isEmpty() && Store.getInstance().getState().userInfo().userId().isEmpty())
            isUserInfoExists = false;
        else
            isUserInfoExists = true;

        // Show/hide user id edit text based on the show/hide userId details customer has passed
        if (nalOverride.showUserId()) {
            // When the override shows the field, it is editable only if no user id is known.
            if (apiRequestUserId.isEmpty()) {
                view.enableUserid(true);
            } else {
                view.enableUserid(false);
            }
            view.showUserid(true);
        } else {
            // When the override hides the field, it is hidden and locked only if a user id and
            // user info both exist. Otherwise its state is left unchanged.
            if (!apiRequestUserId.isEmpty() && isUserInfoExists) {
                view.enableUserid(false);
                view.showUserid(false);
            }
        }

        // The returning-user header needs a display name; a stored id alone gets the generic
        // header and an editable field.
        if (isUserInfoExists && !userDisplayName.isEmpty()) {
            updateHeaders(nalOverride, userDisplayName);
            view.setSignInReturnText();
        } else {
            view.setHeaderImage();
            view.setHeaderText(headerText);
            view.enableUserid(true);
        }
        // These calls run after the ones above and override them. The not-me flag re-enables and
        // shows the user id field even if it was just locked.
        if (isDifferentTmoId) {
            // The user chose to sign in with a different T-Mobile ID
            updateTmoidButton(nalOverride);
            view.showNotme(false, EMPTY_STRING);
            view.enableUserid(true);
            view.showUserid(true);
            if (headerTextNotMe.length() >= 0) {
                view.setHeaderText(headerTextNotMe);
            }
        } else if (isUserInfoExists) {
            view.showSignup(false);
            view.setUserID(apiRequestUserId);
            view.enableUserid(false);
            // The not-me link label is chosen as follows: the custom name when isCustomNotMe is
            // set and a name was given, the display name when isCustomNotMe is set without a name,
            // else "me".
            if (nalOverride.showNotMe()) {
                if (!customUserName.equalsIgnoreCase(EMPTY_STRING) && customUserNotMeDetails) {
                    view.showNotme(true, customUserName);
                } else if (customUserNotMeDetails) {
                    view.showNotme(true, userDisplayName);
                } else {
                    view.showNotme(true, "me");
                }
            } else {
                view.showNotme(false, userDisplayName);
            }

        } else {
            // With no stored user, the sign-up button follows the override and the field is
            // unlocked only when no id is known.
            updateTmoidButton(nalOverride);
            view.showNotme(false, userDisplayName);
            if (apiRequestUserId.isEmpty()) {
                view.enableUserid(true);
            }
        }

        // Keep-me-logged-in and back button visibility are applied last, in every branch.
        updateKlmi(nalOverride);
        updateBackButton(nalOverride);
    }

    public INalView getView() {
        return view;
    }

    // To set the default return header image and return text with the name and the other configurations which are provided
    public void updateHeaders(NalOverride nalOverride, String returnUserName) {
        // Empty defaults leave the headers blank when the override supplies no custom texts.
        SpannableStringBuilder returnHeaderText = new SpannableStringBuilder(EMPTY_STRING);
        SpannableStringBuilder returnDefaultHeaderText = new SpannableStringBuilder(EMPTY_STRING);

        String returnImageUserName = EMPTY_STRING;

        if (nalOverride.userCustomDetails() != null) {
            if (nalOverride.userCustomDetails().returnHeaderText != null) {
                returnHeaderText = nalOverride.userCustomDetails().returnHeaderText;
            }
            if (nalOverride.userCustomDetails().customName != null) {
                returnImageUserName = nalOverride.userCustomDetails().customName;
            }
            if (nalOverride.userCustomDetails().defaultReturnHeaderText != null) {
                returnDefaultHeaderText = nalOverride.userCustomDetails().defaultReturnHeaderText;
            }

        }

        // The default return image is shown only when the override asks for it and the not-me flag
        // is unset. A custom name takes precedence over returnUserName.
        if (nalOverride.showDefaultReturnHeaderImage() && !prefs.fetch("differentTmoidLoginButtonClicked", false)) {
            if (returnImageUserName.equalsIgnoreCase(EMPTY_STRING)) {
                view.setDefaultReturnHeaderImage(returnUserName);
            } else {
                view.setDefaultReturnHeaderImage(returnImageUserName);
            }
        } else {
            view.setHeaderImage();
        }


        // The default return text pairs the chosen name with the default header text. Otherwise
        // the custom return header, empty if none, is shown.
        if (nalOverride.showDefaultReturnHeaderText()) {
            if (returnImageUserName.equalsIgnoreCase(EMPTY_STRING)) {
                view.setDefaultReturnHeaderText(returnUserName, returnDefaultHeaderText);
            } else {
                view.setDefaultReturnHeaderText(returnImageUserName, returnDefaultHeaderText);
            }
        } else {
            view.setReturnHeaderText(returnHeaderText);
        }
    }

    public void updateKlmi(NalOverride nalOverride) {
        // Keep-me-logged-in stays hidden for users who are bio enabled and registered. Otherwise
        // it is shown unless the not-me flag is set.
        if (nalOverride.showKLMI()) {
            UserInfo userInfo = Store.getInstance().getState().userInfo();
            if (userInfo.isBioEnabled() && userInfo.isBioRegistered()) {
                view.showKlmi(false);
            } else {
                boolean isDifferentTmoId = prefs.fetch("differentTmoidLoginButtonClicked", false);
                view.showKlmi(!isDifferentTmoId);
            }
        } else {
            view.showKlmi(false);
        }
    }

    public void updateBackButton(NalOverride nalOverride) {
        // Visibility follows the override exactly.
        if (nalOverride.showBackButton()) {
            view.showBackButton(true);
        } else {
            view.showBackButton(false);
        }
    }

    public void updateTmoidButton(NalOverride nalOverride) {
        // Sign-up button visibility follows the override's showGetTmoidButton setting.
        if (nalOverride.showGetTmoidButton()) {
            view.showSignup(true);
        } else {
            view.showSignup(false);
        }
    }

    public void onDestroy() {
        // clear disposes pending subscriptions so their callbacks never reach a destroyed view,
        // while the container remains usable.
        disposable.clear();
        // Resets the not-me choice so the next screen starts in the returning-user state.
        prefs.store("differentTmoidLoginButtonClicked", false);
    }

    public void returnToAgent(APIResponse response) {
        // Converts the response and completes the agent call that asyncCallRunner is currently
        // holding.
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    public void onBackPressed() {
        // The not-me choice is cleared before the cancel is reported.
        prefs.store("differentTmoidLoginButtonClicked", false);
        APIResponse response = new APIResponse(context);
        // A canceled response tells the agent the user backed out. Closing the activity is left to
        // the caller.
        response.setRequestHasBeenCanceled(true);
        returnToAgent(response);
    }
}
