/*
 * Drives biometric registration on screen. The constructor injects its dependencies and then
 * starts a BasRegisterTask on the network scheduler. It also records an attempt event and a start
 * time, and shows a spinner. The result reaches consumerCallback on the main thread, which sorts
 * it into success, CANCELED, NO_MATCH or another error. It logs an outcome event, updates store
 * flags, and answers through returnResponse. That method finishes the current call, dismisses the
 * spinner and, if asked, closes the activity. The source value picks the reply shape: 1 returns
 * the current credential, and 2 returns the response built for this outcome.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import timber.log.Timber;

public class RegisterBioDialog {

    @Inject public AccessTokenSerializer accessTokenSerializer;
    @Inject public AuthCodeSerializer authCodeSerializer;
    @Inject public RemActionFactory remFactory;
    @Inject public AsyncCallRunner asyncCallRunner;
    @Inject public RxUtils rxUtils;

    /**
     * Holds the registration subscription; cancel clears it.
     */
    public CompositeDisposable disposable;
    /**
     * Only 1 and 2 are handled; any other value throws IllegalStateException once cancelResponse
     * or returnErrorResponse runs.
     */
    public int source;
    public Activity activity;
    public IAMUser iamUser;
    public boolean finishActivity;
    /**
     * Null until showProgress runs, which is why returnResponse checks it before dismissing.
     */
    public ProgressSpinner progressDialog;

    public RegisterBioDialog(int source, Activity activity,
                             IAMUser iamUser,
                             boolean finishActivity) {
        super();
        this.source = source;
        this.activity = activity;
        this.iamUser = iamUser;
        this.finishActivity = finishActivity;
        // Injection and the new disposable must come before startBasRegister, which uses rxUtils
        // and adds its subscription to disposable.
        Injection.instance().getComponent().inject(this);
        disposable = new CompositeDisposable();
        startBasRegister();
    }

    /**
     * Sets the store's needs-bio-changed-email flag if the user info asks for a bio update email.
     * Source 1 then replies with the current credential, and source 2 with an empty response
     * marked as canceled.
     */
    private void cancelResponse() {
        Timber.w("Canceled");

        if (Store.getInstance().getState().userInfo().bioUpdateEmail()) {
            ActionCreator.getInstance().setNeedsBioChangedEmail(true);
        }

        switch (source) {
            case 1:
                returnResponse(getRasResponse());
                break;
            case 2:
                APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
                apiResponse.setRequestHasBeenCanceled(true);
                returnResponse(apiResponse);
                break;
            default:
                throw new IllegalStateException("case source not handled:" + source);
        }
    }

    /**
     * Serializes whichever credential the store's isAuthCode flag selects, setting the matching
     * isAuthCode value on the response.
     */
    private APIResponse getRasResponse() {
        APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
        if (Store.getInstance().getState().isAuthCode()) {
            apiResponse.setIsAuthCode(true);
            apiResponse.setAuthCode(authCodeSerializer.toString(Store.getInstance().getState().authCode()));
        } else {
            apiResponse.setIsAuthCode(false);
            apiResponse.setToken(accessTokenSerializer.toString(Store.getInstance().getState().accessToken()));
        }
        return apiResponse;
    }

    /**
     * Each branch logs the login outcome with its duration, as "Auth Code" or "Access Token"
     * according to the store flag. Error kinds are told apart only by substrings of the error
     * message.
     */
    public ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<RunnerResponse<String>>() {
        @Override
        public void accept(RunnerResponse<String> result) {
            final APIResponse apiResponse = new APIResponse(activity.getApplicationContext());

            if (result.isSuccess()) {
                Timber.d("Success: " + result.getResult());

                if (Store.getInstance().getState().isAuthCode()) {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Auth Code", true, DateUtil.getInstance().getDuration()).build();
                    apiResponse.setIsAuthCode(true);
                    // Wrapping in a RunnerResponse and unwrapping again returns the same stored
                    // auth code, which is then serialized.
                    RunnerResponse<AuthCode> authCodeRunnerResponse = RunnerResponse.success(Store.getInstance().getState().authCode());
                    apiResponse.setAuthCode(authCodeSerializer.toString(authCodeRunnerResponse.getResult()));
                } else {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Access Token", true, DateUtil.getInstance().getDuration()).build();
                    RunnerResponse<AccessToken> accessTokenRunnerResponse = RunnerResponse.success(Store.getInstance().getState().accessToken());
                    apiResponse.setToken(accessTokenSerializer.toString(accessTokenRunnerResponse.getResult()));
                }
                // Success marks bio as registered and turns keep-me-logged-in off in the store
                // before the reply goes out.
                ActionCreator.getInstance().setBioRegistered(true);
                ActionCreator.getInstance().setKeepMeLoggedIn(false);
                returnResponse(apiResponse);
            } else if (result.getError().toMsg().contains("CANCELED")) {
                if (Store.getInstance().getState().isAuthCode()) {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Auth Code", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                } else {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                }
                cancelResponse();
            } else if (result.getError().toMsg().contains("NO_MATCH")) {
                Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                if (Store.getInstance().getState().isAuthCode()) {
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Auth Code", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                } else {
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                }
                Timber.e("Got NO_MATCH, deregister:");

                // A fingerprint that does not match triggers deregistration. The caller receives
                // the deregistration task's error, or the original NO_MATCH error if the task
                // reported no error.
                final AgentException noMatchError = result.getError();
                BasDeregisterTask deregisterTask = new BasDeregisterTask(activity);
                Observable<RunnerResponse<String>> responseObservable = deregisterTask.createRunnerResponseObservable();

                // The deregistration runs on the network scheduler and is observed on the main
                // thread. onErrorReturn turns a thrown error into an error RunnerResponse, so a
                // failure still reaches the subscriber.
                responseObservable.subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(final Throwable throwable) throws Exception {
                                return RunnerResponse.error(new AgentException(throwable));
                            }
                        })
                        .subscribe(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(final RunnerResponse<String> result) {
                                apiResponse.setAgent_exception(result.getError() != null ? result.getError() : noMatchError);
                                returnErrorResponse(apiResponse);
                            }
                        });
            } else {
                if (Store.getInstance().getState().isAuthCode()) {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Auth Code", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                } else {
                    Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Fingerprint_Registration", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(result.getError().toMsg()).build();
                }
                AgentException error = result.getError();
                Timber.e(error, "Failed");
                // Stays 0 unless the error is a BadHttpResponseException carrying a response code.
                int httpErrCode = 0;
                if (result.getError() instanceof BadHttpResponseException) {
                    BadHttpResponseException badHttpResponse = (BadHttpResponseException) error;
                    httpErrCode = badHttpResponse.getResponseCode();
                }

                String msgToDisplay = result.getError().getServerErrorDescription("");
                // A non-cancelable alert appears only when there is a server description, the code
                // is 0 or 400, and the agent is connected. For example, a 500 with a description
                // skips the alert and replies at once. With the alert, the reply waits until OK is
                // pressed.
                if (! msgToDisplay.isEmpty() &&
                        (httpErrCode == 0 || httpErrCode == 400) &&
                        Store.getInstance().getState().isAgentConnected()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(msgToDisplay);
                    builder.setPositiveButton(activity.getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    apiResponse.setAgent_exception(result.getError());
                                    returnErrorResponse(apiResponse);
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    apiResponse.setAgent_exception(result.getError());
                    returnErrorResponse(apiResponse);
                }
            }
        }
    };

    /**
     * Source 1 ignores the built error response and replies with the current credential from the
     * store. Source 2 replies with the error response.
     */
    private void returnErrorResponse(APIResponse apiResponse) {
        switch (source) {
            case 1:
                returnResponse(getRasResponse());
                break;
            case 2:
                returnResponse(apiResponse);
                break;
            default:
                throw new IllegalStateException("case source not handled:" + source);
        }
    }

    /**
     * The start time goes into DateUtil before the attempt event is logged. The spinner is shown
     * before subscribing, so returnResponse has a spinner to dismiss.
     */
    private void startBasRegister() {
        Timber.d("Start BIO REGISTER...");
        BasRegisterTask basSdkOperation = new BasRegisterTask(iamUser, activity);

        Observable<RunnerResponse<String>> observable = basSdkOperation.createRunnerResponseObservable();

        DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
        if (Store.getInstance().getState().isAuthCode()) {
            TmoAnalytics.userLoginAttempt("Fingerprint_Registration", "Auth Code").build();
        } else {
            TmoAnalytics.userLoginAttempt("Fingerprint_Registration", "Access Token").build();
        }

        showProgress();
        disposable.add(observable
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumerCallback));
    }



    /**
     * Disposes the registration subscription so consumerCallback gets no later result; it neither
     * replies nor dismisses the spinner.
     */
    public void cancel() {
        this.disposable.clear();
    }

    /**
     * The reply goes to the runner first, then the spinner is dismissed, then the activity is
     * finished when finishActivity is set.
     */
    public void returnResponse(final APIResponse result) {
        returnToAgent(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (finishActivity) {
            activity.finish();
        }

    }

    public void returnToAgent(APIResponse result) {
        // Converts the response to a RunnerResponse and uses it to finish the runner's current
        // call.
        asyncCallRunner.finishCurrentCall(result.toRunnerResponse());
    }

    public void showProgress() {
        // Each call makes a new spinner and overwrites the field, so only the latest one is
        // dismissed later.
        this.progressDialog = new ProgressSpinner(activity, true);
        this.progressDialog.show();
    }

}
