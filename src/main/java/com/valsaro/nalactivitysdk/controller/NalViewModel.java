/*
 * Drives the login screen's data flow as an Android ViewModel. It covers password login, biometric
 * authentication and registration, forgot password, sign-up, fallback and silent login, and server
 * actions. Most of these take the first DAT token from nalControllerDat, turn a failed DatResponse
 * into an Rx error, and then call nalController or RasAgentImpl with that token. Results reach the
 * screen only through MutableLiveData fields: token results, web actions, dialog text, fallback
 * flags, the deregister dialog and raw exceptions, with isLoading raised while a request runs.
 * Almost every subscription goes into one CompositeDisposable that onCleared disposes, and
 * analytics outcomes are timed from the start time set by login and the biometric methods.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.network.NetworkUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.ConfigurationPref;
import com.valsaro.commonssdk.utils.DateUtils;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.DatTokenMisMatchException;
import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.exception.service.FallBackLoginException;
import com.valsaro.exceptionhandlersdk.exception.service.IamAccountNotFoundException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException.ServerActionsException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.nalactivitysdk.R;
import com.valsaro.nalactivitysdk.controller.workers.DeRegisterWorker;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.nalactivitysdk.models.UserNotMeCustomNal;
import com.valsaro.nalactivitysdk.models.WebViewAction;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.config.ConfigAgent;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

/**
 * Built with the Context, both controllers and the view override it works through. Every field is
 * public, so a screen or test can read or replace them directly; the LiveData fields are the
 * outputs the screen observes.
 */
public class NalViewModel extends ViewModel {

    /**
     * Performs the server calls for the login, biometric, sign-up, forgot-password, fallback and
     * server-action flows. Each flow passes it the DAT token it has just obtained, so it is never
     * called without one here.
     */
    public NalController nalController;
    /**
     * Source of DAT tokens. Most flows call getEnrichmentOrLDat and keep only its first emission
     * through take(1). getAkaDatToken, getEnrichmentDatToken and getlDatToken use the other
     * getters.
     */
    public NalControllerDat nalControllerDat;
    /**
     * Receives every view change made by updateNalActivityView and the apply helpers. This class
     * only writes to it and never reads view state back.
     */
    public NalOverride nalOverride;
    /**
     * Holds each Rx subscription so onCleared can dispose of them together. onCleared sets it to
     * null, so any method that adds to it must not run after the ViewModel is cleared.
     */
    public CompositeDisposable disposables;
    /**
     * Used for string resources, the network check, preferences, DAT clearing, biometric type
     * lookups and WorkManager. The silent-login methods take their own Context argument instead of
     * this one.
     */
    public Context context;
    /**
     * Shared by loginAuthCode2 and loginAccessToken2. It limits the DatTokenMisMatchException
     * retry to one attempt and is reset after a success, after any other error, or when the
     * second mismatch falls back.
     */
    public int retryCount = 0;

    /**
     * Every write to these outputs goes through postValue, so it may come from any thread. If
     * several values are posted before the main thread runs, LiveData delivers only the last one.
     */
    public MutableLiveData<String> dialogError = new MutableLiveData<>();
    public MutableLiveData<Boolean> bioDeregisterDialog = new MutableLiveData<>();
    public MutableLiveData<AuthCodeResponse> authCodeResult = new MutableLiveData<>();
    public MutableLiveData<AuthCodeResponse> authCodeDorroTroError = new MutableLiveData<>();
    public MutableLiveData<AccessTokenResponse> accessTokenResult = new MutableLiveData<>();
    public MutableLiveData<AccessTokenResponse> accessTokenDorroTroError = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<String> webAction = new MutableLiveData<>();
    public MutableLiveData<String> lDatToken = new MutableLiveData<>();
    public MutableLiveData<String> enrichmentDatToken = new MutableLiveData<>();
    public MutableLiveData<String> akaDatToken = new MutableLiveData<>();
    public MutableLiveData<Boolean> accessTokenFallbackLogin = new MutableLiveData<>();
    public MutableLiveData<Boolean> authCodeFallbackLogin = new MutableLiveData<>();
    public MutableLiveData<Throwable> nalException = new MutableLiveData<>();
    /**
     * Set by login to the entered login id and returned by getMSISDN. It stays empty until login
     * runs.
     */
    public String msisdn = "";

    /**
     * Set by the biometric authentication error handlers when a DorroTroException carries a
     * deregister action. It is passed into both registration calls and reset to false once a
     * registration succeeds.
     */
    public boolean isDeregisterPending = false;

    /**
     * Runs handleWebViewActions during construction, so the web view action subscription lives
     * exactly as long as the disposables.
     */
    public NalViewModel(Context context, NalController nalController, NalControllerDat nalControllerDat, NalOverride nalOverride) {
        this.context = context;
        this.nalController = nalController;
        this.nalControllerDat = nalControllerDat;
        this.nalOverride = nalOverride;
        this.disposables = new CompositeDisposable();
        // Posts an initial false so observers of isLoading start with a defined value and not an
        // empty LiveData.
        setIsLoding(false);
        handleWebViewActions();
    }

    //----------------------------------------
    // region  handleSilentAccessToken
    //----------------------------------------

    /**
     * onSilentAccessTokenComplete
     */
    private void onSilentAccessTokenComplete() {
        // Called from doOnComplete in doSilentAccessTokenCall, so it runs only when the stream
        // completes normally. The error path goes to handleSilentAccessTokenError.
        setIsLoding(false);
    }

    /**
     * handleSilentAccessToken
     *
     * @param response
     */
    private void handleSilentAccessToken(AccessTokenResponse response) {
        // A null access token counts as a failed outcome even though the call itself succeeded.
        // The fail reason joins the response code and description: code 401 with no description
        // gives "code=401\nmsg=".
        if (response.getAccessToken() == null) {
            String errorDesc = "";
            if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                errorDesc = response.getErrorDescription();
            }
            TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, DateUtils.getDuration())
                    .setLoginFailReason(new StringBuilder().append("code=").append(response.getResponseCode()).append("\nmsg=").append(errorDesc).toString()).build();
        } else {
            TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", true, DateUtils.getDuration()).build();
        }
        // Set for every silent response, successful or not, before the response is dispatched.
        // Later readers of RunTimeVariables therefore see a silent login whatever the outcome.
        RunTimeVariables.getInstance().setSilentLogin(true);
        String action = response.getAction();
        // A non-empty action takes precedence. The response goes to webAction as an action string
        // and is not posted to accessTokenResult at all.
        if (action != null && !TextUtils.isEmpty(action)) {
            webAction.postValue(action);
        } else {
            accessTokenResult.postValue(response);
        }
    }

    /**
     * handleSilentAccessTokenError
     *
     * @param t
     */
    private void handleSilentAccessTokenError(Throwable t) {
        // Records the failure using ExceptionHandler's error details and hands the raw throwable
        // to nalException. The screen decides what to show for it.
        TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, DateUtils.getDuration())
                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(t)).build();
        nalException.postValue(t);
    }
    //endregion

    //----------------------------------------
    // region handleSilentAuthCode
    //----------------------------------------

    /**
     * onSilentAuthCodeComplete
     */
    private void onSilentAuthCodeComplete() {
        // Counterpart of onSilentAccessTokenComplete, reached only through doOnComplete in
        // doSilentAuthCodeCall.
        setIsLoding(false);
    }

    /**
     * handleSilentAuthCode
     *
     * @param response
     */
    private void handleSilentAuthCode(AuthCodeResponse response) {
        // Same classification as the access-token version, keyed on a null auth code. The fail
        // reason has the "code=<responseCode>\nmsg=<description>" form.
        if (response.getauthCode() == null) {
            String errorDesc = "";
            if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                errorDesc = response.getErrorDescription();
            }
            TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", false, DateUtils.getDuration())
                    .setLoginFailReason(new StringBuilder().append("code=").append(response.getResponseCode()).append("\nmsg=").append(errorDesc).toString()).build();
        } else {
            TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", true, DateUtils.getDuration()).build();
        }
        // Marks the session as a silent login before dispatch, for both failed and successful
        // responses.
        RunTimeVariables.getInstance().setSilentLogin(true);
        String action = response.getAction();
        // Sends a non-empty action to webAction and skips authCodeResult. Otherwise the whole
        // response, including a failed one, goes to authCodeResult.
        if (action != null && !TextUtils.isEmpty(action)) {
            webAction.postValue(action);
        } else {
            authCodeResult.postValue(response);
        }
    }

    /**
     * handleSilentAuthCodeError
     *
     * @param t
     */
    private void handleSilentAuthCodeError(Throwable t) {
        // Same error reporting as the access-token path: an analytics failure with error details,
        // then the throwable on nalException.
        TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", false, DateUtils.getDuration())
                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(t)).build();
        nalException.postValue(t);
    }
    //endregion

    /**
     * loginAuthCode2
     *
     * @param loginUserId
     * @param password
     * @param oauthParams
     */
    public final void loginAuthCode2(String loginUserId, String password, Map<String, String> oauthParams) {

        // Password login that returns an auth code. It takes one DAT, fails fast if the DAT
        // response was unsuccessful, and then calls nalController.loginAuthCode with the user id,
        // password, DAT token and OAuth params. Loading is raised by the caller (login), not here.
        // The method re-invokes itself once when the server reports a DAT token mismatch.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        // Converting an unsuccessful DatResponse into Observable.error routes DAT
                        // failures to the error consumer below. Without it, the login call would
                        // run with an unusable token.
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .doOnNext(new Consumer<DatResponse>() {
                    @Override
                    public void accept(DatResponse datResponse) throws Exception {
                        Timber.v("AuthCode: authCode -> get dat");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("AuthCode: authCode -> get dat error: " + throwable.getMessage());
                    }
                })
                .flatMap(new Function<DatResponse, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull DatResponse response) throws Exception {
                        // The attempt event is built only after a DAT is obtained. A DAT failure
                        // therefore records a failure outcome with no matching attempt.
                        TmoAnalytics.userLoginAttempt("Login", "Auth Code").build();
                        return nalController.loginAuthCode(loginUserId, password, response.getDatToken(), oauthParams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        // A response of any kind ends the mismatch retry cycle. The counter goes
                        // back to 0 so a later mismatch gets a fresh retry.
                        retryCount = 0;

                        // Analytics classification, independent of the dispatch below. Callback
                        // data present is recorded as a failure with a fixed reason, a null auth
                        // code as a failure with code and message, and anything else as a success.
                        if (response.getSprintUserCallBackData() != null) {
                            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtils.getDuration())
                                    .setLoginFailReason("Sprint User Login").build();

                        } else if (response.getauthCode() == null) {
                            String errorDesc = "";
                            if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                                errorDesc = response.getErrorDescription();
                            }
                            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtils.getDuration())
                                    .setLoginFailReason(new StringBuilder().append("code=").append(response.getResponseCode()).append("\nmsg=").append(errorDesc).toString()).build();
                        } else {
                            TmoAnalytics.userLoginOutcome("Login", "Auth Code", true, DateUtils.getDuration()).build();
                        }

                        // Dispatch order: a non-empty error description wins even when the code is
                        // 200 and is shown as a dialog. Otherwise code 200 yields a web action or
                        // the auth code result. Codes from 404 through 500 trigger the fallback
                        // login, while 403 or 501 post nothing here.
                        if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                            setIsLoding(false);
                            dialogError.postValue(response.getErrorDescription());
                        } else if (response.getResponseCode() == 200) {

                            // A non-empty action string means the server wants a web flow. The
                            // response itself is then not posted to authCodeResult.
                            String action = response.getAction();
                            if (action != null && !action.isEmpty()) {
                                webAction.postValue(response.getAction());
                            } else {
                                authCodeResult.postValue(response);
                            }

                        } else if (response.getResponseCode() > 403 && response.getResponseCode() <= 500) {
                            setIsLoding(false);
                            authCodeFallbackLogin.postValue(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        // The message may be null. The string checks below guard against that with
                        // equals on a literal and an explicit null test.
                        String error = throwable.getMessage();

                        // Mismatch retry trace: on the first mismatch the counter is 0, so stored
                        // DATs are cleared, the login is started again and the counter becomes 1.
                        // On a second mismatch the counter is 1, so the fallback login is
                        // requested and the counter returns to 0.
                        if (throwable instanceof DatTokenMisMatchException) {
                            if (retryCount == 0) {
                                // Clearing every stored DAT forces the retried call to obtain a
                                // fresh token. Retrying with the same DAT would hit the same
                                // mismatch.
                                DatUtils.clearAllDats(context);
                                loginAuthCode2(loginUserId, password, oauthParams);
                                retryCount++;
                            } else {
                                authCodeFallbackLogin.postValue(true);
                                retryCount = 0;
                            }
                        } else if ("sign_up".equals(error) || (error != null && error.toUpperCase().contains("responseDataJSON".toUpperCase()))) {
                            authCodeFallbackLogin.postValue(true);

                        } else if (throwable instanceof FallBackLoginException) {
                            authCodeFallbackLogin.postValue(true);

                        } else {
                            // Only errors matched by none of the rules above reach nalException
                            // for the screen to handle.
                            nalException.postValue(throwable);
                        }

                        // Any error other than a mismatch resets the counter, so a mismatch later
                        // in the session still gets its one retry.
                        if (!(throwable instanceof DatTokenMisMatchException)) {
                            retryCount = 0;
                        }
                        // Loading stays on only while a retry is in flight (counter 1). In every
                        // other case it is cleared here, because doOnComplete does not run on
                        // error.
                        if (retryCount == 0) {
                            setIsLoding(false);
                        }
                        // Each error, including the mismatch that triggers a retry, records a
                        // failure outcome. The retried attempt then records its own.
                        TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, System.currentTimeMillis())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                    }
                }));
    }

    /**
     * forgotPasswordAuthCode2
     *
     * @param loginUserId
     * @param oauthParams
     */
    public final void forgotPasswordAuthCode2(String loginUserId, Map<String, String> oauthParams) {
        // Forgot-password request for the auth-code flow. It takes one DAT, keeps only its token
        // string and calls nalController.forgotPasswordAuthCode with the context, OAuth params,
        // token and login id. Loading is raised by forgotPassword, which is the usual caller.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(DatResponse response) throws Exception {
                        return response.getDatToken();
                    }
                })
                .flatMap(new Function<String, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull String accessToken) throws Exception {
                        return nalController.forgotPasswordAuthCode(context, oauthParams, accessToken, loginUserId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        // Any emitted response counts as a success. Unlike the login flows, there
                        // is no action or response-code check before it goes to authCodeResult.
                        TmoAnalytics.userLoginOutcome("Login", "Auth Code Forgot Password", true, DateUtils.getDuration())
                                .build();
                        authCodeResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        TmoAnalytics.userLoginOutcome("Login", "Auth Code Forgot Password", false, DateUtils.getDuration())
                                .setLoginFailReason(throwable.getMessage()).build();
                        // A BAD_REQUEST error is shown as dialog text with the exception's own
                        // message, and handling stops there.
                        if (throwable instanceof ASDKException) {

                            ASDKException asdkException = (ASDKException) throwable;
                            if (asdkException.getCode().equals(ExceptionCode.BAD_REQUEST.error_code)) {
                                dialogError.postValue(asdkException.getMessage());
                                return;
                            }
                        }
                        // The comparison with the user-closed-UI description ignores case. An
                        // SDKIOException with that same message is still reported, because only
                        // non-IO errors are silenced.
                        if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                    }
                }));
    }

    /**
     * bioAuthAccessToken
     *
     * @param isFromPush
     */
    public final void bioAuthAccessToken(boolean isFromPush) {
        // The start time set here is what DateUtils.getDuration measures from in this flow's
        // outcome events. The attempt event itself is built by bioAuthentication.
        DateUtils.setStartTime(System.currentTimeMillis());
        setIsLoding(true);

        // Biometric authentication that returns an access token. It takes one DAT, fails fast on
        // an unsuccessful DatResponse, then calls basAuthAccessToken with the controller's UUID
        // and the DAT token. There is no observeOn here, so the consumers run on whatever thread
        // the controller emits on; postValue keeps the LiveData writes valid from there.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .doOnNext(new Consumer<DatResponse>() {
                    @Override
                    public void accept(DatResponse datResponse) throws Exception {
                        Timber.v("basAuthAccessToken: AccessToken -> get dat");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("basAuthAccessToken: AccessToken -> get dat error: " + throwable.getMessage());
                    }
                })
                .flatMap(new Function<DatResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull DatResponse response) throws ASDKException {
                        // The UUID comes from nalController at call time, after the DAT has been
                        // obtained.
                        String uuid = nalController.getUUID();
                        return nalController.basAuthAccessToken(uuid, response.getDatToken());
                    }
                })
                .doOnNext(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {
                        Timber.v("basAuthAccessToken: AccessToken received");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("basAuthAccessToken: AccessToken error: " + throwable.getMessage());
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on both success and error, so loading is cleared for every outcome
                        // of this flow.
                        setIsLoding(false);
                        Timber.v("basAuthAccessToken: hide progress & analytics");
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {
                        // A non-empty action sends the user to a web flow. Otherwise the token
                        // response goes to accessTokenResult.
                        String action = response.getAction();
                        if (action != null && !action.isEmpty()) { // in case it has actions, launch WEB_ACTION
                            Timber.v("basAuthAccessToken: response with actions, launching... WEB_ACTION");
                            webAction.postValue(response.getAction());
                        } else {
                            Timber.v("basAuthAccessToken: returning response AccessToken");
                            accessTokenResult.postValue(response);
                        }
                        // The push flag only adds a log line here and in the error path; it
                        // changes no dispatch.
                        if (isFromPush) {
                            Timber.v("basAuthAccessToken: send push status"); // if is from push
                        }
                        // The event name depends on isFingerprintType. Any preferred type other
                        // than FaceId is reported as fingerprint.
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Authentication" : "Face Id_Authentication", "Access Token", true, DateUtils.getDuration()).build();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Timber.v("basAuthAccessToken: error: " + throwable.getMessage());
                        if (isFromPush) {
                            Timber.v("basAuthAccessToken: send push status"); // if is from push
                        }
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Authentication" : "Face Id_Authentication", "Access Token", false, DateUtils.getDuration())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                        // A ServerActionsException posts its message as a web action but does not
                        // return. The checks below still run, so the same error can also post a
                        // dialog.
                        if (throwable instanceof ServerActionsException) {
                            Timber.v("basAuthAccessToken: error with actions, launching... WEB_ACTION");
                            webAction.postValue(throwable.getMessage());
                        }

                        // A DorroTroException that carries a deregister action or "NO_MATCH" opens
                        // the deregister dialog and stops. The posted value is true only when a
                        // deregister action is present, so "NO_MATCH" alone posts false. The same
                        // value is kept in isDeregisterPending for the next registration.
                        if (throwable instanceof DorroTroException
                                && (nalController.containsDeregisterAction(throwable.getMessage())
                                || (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")))) {
                            Timber.v("basAuthAccessToken: error from NOK NOK, error contains deregister action");
                            isDeregisterPending = nalController.containsDeregisterAction(throwable.getMessage());
                            bioDeregisterDialog.postValue(isDeregisterPending);
                            return;
                        }
                        // The lockout text is chosen from BasUtils.getBioMetricType compared with
                        // FaceId.toString(). This is a different lookup from the preferred type
                        // that isFingerprintType reads.
                        if (throwable.getMessage().contains("USER_LOCKOUT")) {
                            String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                    ? R.string.nok_nok_user_lockout_face_error_message
                                    : R.string.nok_nok_user_lockout_fingerprint_error_message);
                            dialogError.postValue(bioErrorMessage);
                            return;
                        }
                        // Only SDKIOException and IamAccountNotFoundException reach nalException.
                        // Every other error becomes dialog text, and a message containing
                        // "CANCELED" posts null instead of text.
                        if (!(throwable instanceof SDKIOException) && !(throwable instanceof IamAccountNotFoundException)) {
                            Timber.v("basAuthAccessToken: Normal error just showing dialog");
                            // Normal error response
                            dialogError.postValue(throwable.getMessage().contains("CANCELED") ? null : throwable.getMessage());
                            return;
                        }
                        nalException.postValue(throwable);
                    }
                }));
    }

    /**
     * bioAuthAuthCode
     */
    public final void bioAuthAuthCode() {
        // Biometric authentication that returns an auth code. It has the same shape as
        // bioAuthAccessToken but no push flag, and it calls basAuthCode.
        DateUtils.setStartTime(System.currentTimeMillis());
        setIsLoding(true);

        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .doOnNext(new Consumer<DatResponse>() {
                    @Override
                    public void accept(DatResponse datResponse) throws Exception {
                        Timber.v("basAuthCode: authCode -> get dat");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("basAuthCode: authCode -> get dat error: " + throwable.getMessage());
                    }
                })
                .flatMap(new Function<DatResponse, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull DatResponse response) throws ASDKException {
                        String uuid = nalController.getUUID();
                        // Uses the same UUID and DAT pairing as the access-token variant, but
                        // against the auth-code endpoint.
                        return nalController.basAuthCode(uuid, response.getDatToken());
                    }
                })
                .doOnNext(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        Timber.v("basAuthCode: AuthCode received");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("basAuthCode: authCode error: " + throwable.getMessage());
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate clears loading on both paths, so the error consumer leaves
                        // it alone.
                        setIsLoding(false);
                        Timber.v("basAuthCode: hide progress & analytics");
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        // A non-empty action goes to webAction; otherwise the response goes to
                        // authCodeResult. This mirrors the access-token flow.
                        String action = response.getAction();
                        if (action != null && !action.isEmpty()) { // in case it has actions, launch WEB_ACTION
                            Timber.v("basAuthCode: response with actions, launching... WEB_ACTION");
                            webAction.postValue(response.getAction());
                        } else {
                            Timber.v("basAuthCode: returning response authcode");
                            authCodeResult.postValue(response);
                        }
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Authentication" : "Face Id_Authentication", "Auth Code", true, DateUtils.getDuration()).build();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Timber.v("basAuthCode: error: " + throwable.getMessage());
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Authentication" : "Face Id_Authentication", "Auth Code", false, DateUtils.getDuration())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                        // Like the access-token path, this posts the web action and then falls
                        // through to the remaining checks.
                        if (throwable instanceof ServerActionsException) {
                            Timber.v("basAuthCode: error with actions, launching... WEB_ACTION");
                            webAction.postValue(throwable.getMessage());
                        }

                        // The same deregister rule as bioAuthAccessToken: "NO_MATCH" alone posts
                        // false, while a deregister action posts true and sets isDeregisterPending
                        // for the next registration.
                        if (throwable instanceof DorroTroException
                                && (nalController.containsDeregisterAction(throwable.getMessage())
                                || (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")))) {
                            Timber.v("basAuthCode: error from NOK NOK, error contains deregister action");
                            isDeregisterPending = nalController.containsDeregisterAction(throwable.getMessage());
                            bioDeregisterDialog.postValue(isDeregisterPending);
                            return;
                        }
                        // A lockout message shows the biometric-specific lockout string and stops
                        // further handling.
                        if (throwable.getMessage().contains("USER_LOCKOUT")) {
                            String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                    ? R.string.nok_nok_user_lockout_face_error_message
                                    : R.string.nok_nok_user_lockout_fingerprint_error_message);
                            dialogError.postValue(bioErrorMessage);
                            return;
                        }
                        // Other non-IO and non-account errors become dialog text, with null posted
                        // for cancellations. The two excluded types fall through to nalException.
                        if (!(throwable instanceof SDKIOException) && !(throwable instanceof IamAccountNotFoundException)) {
                            Timber.v("basAuthCode: Normal error just showing dialog");
                            // Normal error response
                            dialogError.postValue(throwable.getMessage().contains("CANCELED") ? null : throwable.getMessage());
                            return;
                        }
                        nalException.postValue(throwable);
                    }
                }));
    }

    /**
     * bioRegistrationAccessToken
     *
     * @param userInfo
     * @param oauthParams
     */
    public final void bioRegistrationAccessToken(UserInfo userInfo, Map<String, String> oauthParams) {
        // Stores the OAuth params globally before anything else, unconditionally, even when they
        // are null or empty.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        setIsLoding(true);

        // The attempt event is built before the DAT request, so DAT failures here are counted as
        // attempts with a failed outcome.
        TmoAnalytics.userLoginAttempt(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Access Token").build();

        // The start time is set after the attempt event, so the recorded duration covers the DAT
        // fetch and the registration call.
        DateUtils.setStartTime(System.currentTimeMillis());
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull DatResponse response) throws ASDKException {
                        // DAT success and the registration call share one flatMap. The pending
                        // deregister flag left by an earlier authentication failure is passed
                        // through with the user info and UUID.
                        if (response.isSuccess()) {
                            String uuid = nalController.getUUID();
                            return nalController.basRegistrationAccessToken(userInfo, uuid, response.getDatToken(), isDeregisterPending);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {

                        // A successful registration clears the pending flag, so later
                        // registrations stop passing true.
                        isDeregisterPending = false;
                        String action = response.getAction();
                        if (action != null && !action.isEmpty()) {
                            webAction.postValue(response.getAction());
                        } else {
                            accessTokenResult.postValue(response);
                        }
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Access Token", true, DateUtils.getDuration()).build();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Cleared here because doOnComplete does not run on error.
                        setIsLoding(false);
                        // Holds the currently stored access token and an empty action list. The
                        // branches below attach the error message to it before posting it to the
                        // DorroTro error observers.
                        AccessTokenResponse resp = new AccessTokenResponse(nalController.getCurrentAccessToken(context), new ArrayList<>(), null);

                        // A cancellation is not treated as an error. accessTokenResult receives a
                        // response built from the stored access token and the session actions held
                        // by GenerateRemReport.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("CANCELED")) {
                            AccessTokenResponse _resp = new AccessTokenResponse(nalController.getCurrentAccessToken(context), GenerateRemReport.getSessionActions(), null);
                            accessTokenResult.postValue(_resp);

                        } else if (throwable instanceof DorroTroException) {

                            // Only code "103" is split by message. "NO_MATCH" opens the deregister
                            // dialog with false, meaning no deregister action. "USER_LOCKOUT"
                            // shows the lockout text. Anything else, and every other code, goes to
                            // accessTokenDorroTroError.
                            if (((DorroTroException) throwable).getCode().equals("103")) {
                                if (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")) {
                                    // NO_MATCH: ask the user to deregister
                                    Timber.e("Got NO_MATCH, deregister:");
                                    bioDeregisterDialog.postValue(false);
                                } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                                    String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                            ? R.string.nok_nok_user_lockout_face_error_message
                                            : R.string.nok_nok_user_lockout_fingerprint_error_message);
                                    resp.setErrorMessage(throwable.getMessage());
                                    dialogError.postValue(bioErrorMessage);
                                } else {
                                    // here we handle it as normal error
                                    resp.setErrorMessage(throwable.getMessage());
                                    accessTokenDorroTroError.postValue(resp);
                                }
                            } else {
                                // here we handle it as normal error
                                resp.setErrorMessage(throwable.getMessage());
                                accessTokenDorroTroError.postValue(resp);
                            }

                        } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                            resp.setErrorMessage(throwable.getMessage());
                            String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                    ? R.string.nok_nok_user_lockout_face_error_message
                                    : R.string.nok_nok_user_lockout_fingerprint_error_message);
                            dialogError.postValue(bioErrorMessage);

                        } else if (throwable instanceof SDKIOException) {
                            nalException.postValue(throwable);

                        } else {
                            // Normal error response
                            resp.setErrorMessage(throwable.getMessage());
                            accessTokenDorroTroError.postValue(resp);
                        }

                        // Failure analytics use ExceptionHandler's error details. The auth-code
                        // registration uses the raw message instead.
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Access Token", false, DateUtils.getDuration())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                    }
                }));
    }

    /**
     * bioRegistrationAuthCode
     *
     * @param userInfo
     * @param oauthParams
     */
    public final void bioRegistrationAuthCode(UserInfo userInfo, Map<String, String> oauthParams) {
        // Auth-code counterpart of bioRegistrationAccessToken. It has the same steps and flag
        // handling, and its results go to the auth-code LiveData fields.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        setIsLoding(true);

        TmoAnalytics.userLoginAttempt(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Auth Code").build();

        DateUtils.setStartTime(System.currentTimeMillis());
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull DatResponse response) throws ASDKException {
                        if (response.isSuccess()) {
                            String uuid = nalController.getUUID();
                            // Uses the same pending deregister flag as the access-token
                            // registration, so either registration path consumes it.
                            return nalController.basRegistrationAuthCode(userInfo, uuid, response.getDatToken(), isDeregisterPending);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {

                        // Success resets the pending deregister flag, as in the access-token
                        // registration.
                        isDeregisterPending = false;
                        String action = response.getAction();
                        if (action != null && !action.isEmpty()) {
                            webAction.postValue(response.getAction());
                        } else {
                            authCodeResult.postValue(response);
                        }
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Auth Code", true, DateUtils.getDuration()).build();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // doOnComplete does not cover errors, so loading is cleared at the top of
                        // the error path.
                        setIsLoding(false);
                        // Pre-built with the stored auth code and an empty action list. Branches
                        // that report through authCodeDorroTroError set the error message on it
                        // first.
                        AuthCodeResponse resp = new AuthCodeResponse(nalController.getCurrentAuthCode(context), new ArrayList<>(), null);

                        if (throwable.getMessage() != null && throwable.getMessage().contains("CANCELED")) {
                            // Cancellation is delivered as a normal auth-code result carrying the
                            // session actions, not as an error.
                            AuthCodeResponse _resp = new AuthCodeResponse(nalController.getCurrentAuthCode(context), GenerateRemReport.getSessionActions(), null);
                            authCodeResult.postValue(_resp);

                        } else if (throwable instanceof DorroTroException) {

                            // Same split as the access-token registration: for code "103",
                            // "NO_MATCH" opens the dialog with false, "USER_LOCKOUT" shows the
                            // lockout text, and the rest go to authCodeDorroTroError.
                            if (((DorroTroException) throwable).getCode().equals("103")) {
                                if (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")) {
                                    // NO_MATCH: ask the user to deregister
                                    Timber.e("Got NO_MATCH, deregister:");
                                    bioDeregisterDialog.postValue(false);

                                } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                                    String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                            ? R.string.nok_nok_user_lockout_face_error_message
                                            : R.string.nok_nok_user_lockout_fingerprint_error_message);
                                    resp.setErrorMessage(throwable.getMessage());
                                    dialogError.postValue(bioErrorMessage);
                                } else {
                                    // here we handle it as normal error
                                    resp.setErrorMessage(throwable.getMessage());
                                    authCodeDorroTroError.postValue(resp);
                                }
                            } else {
                                // here we handle it as normal error
                                resp.setErrorMessage(throwable.getMessage());
                                authCodeDorroTroError.postValue(resp);
                            }

                        } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                            resp.setErrorMessage(throwable.getMessage());
                            String bioErrorMessage = context.getString(BasUtils.getBioMetricType(context).equals(BasUtils.BiometryType.FaceId.toString())
                                    ? R.string.nok_nok_user_lockout_face_error_message
                                    : R.string.nok_nok_user_lockout_fingerprint_error_message);
                            dialogError.postValue(bioErrorMessage);

                        } else if (throwable instanceof SDKIOException) {
                            nalException.postValue(throwable);

                        } else {
                            // Normal error response
                            resp.setErrorMessage(throwable.getMessage());
                            authCodeDorroTroError.postValue(resp);
                        }

                        // The fail reason here is the throwable's message, not ExceptionHandler's
                        // details.
                        TmoAnalytics.userLoginOutcome(isFingerprintType() ? "Fingerprint_Registration" : "Face Id_Registration", "Auth Code", false, DateUtils.getDuration())
                                .setLoginFailReason(throwable.getMessage()).build();
                    }
                }));
    }

    /**
     * isFingerprintType
     *
     * @return
     */
    public final boolean isFingerprintType() {
        // Anything other than the FaceId enum name counts as fingerprint. A preferred type of
        // "FaceId" returns false, and every other string returns true.
        String preferredBioMetricType = BasUtils.getPreferredBioMetricType(context);
        if (!preferredBioMetricType.equals(BasUtils.BiometryType.FaceId.name())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * checkNetworkAvailable
     *
     * @return
     */
    public final boolean checkNetworkAvailable() {
        // When offline, this posts the no-network notice to dialogError and returns false. Callers
        // simply return, so no loading state is changed.
        if (!NetworkUtils.getInstance(context).isNetworkAvailable()) {
            dialogError.postValue(context.getString(R.string.no_network_notice));
            return false;
        }
        return true;
    }

    /**
     * isValidPassword
     *
     * @param pass
     * @return
     */
    public final boolean isValidPassword(String pass) {
        // Needs at least 5 characters: "abcd" is rejected and "abcde" accepted. No other rule on
        // content is checked.
        return pass != null && !pass.isEmpty() && (pass.length() > 4);
    }

    /**
     * isValidLoginId
     *
     * @param loginId
     * @return
     */
    public final boolean isValidLoginId(String loginId) {
        // Only null and empty are rejected, so a string of spaces passes.
        return loginId != null && !loginId.isEmpty();
    }

    /**
     * akaDatToken
     *
     * @return
     */
    public LiveData<String> akaDatToken() {
        // Exposes the token LiveData read-only. getAkaDatToken is the method that fills it.
        return akaDatToken;
    }

    /**
     * bioAuthentication
     *
     * @param isAuthCode
     * @param isFromPush
     * @param oauthParams
     */
    public void bioAuthentication(boolean isAuthCode, boolean isFromPush, Map<String, String> oauthParams) {
        // Stores the OAuth params only when present, so a null or empty map leaves previously
        // stored params in effect. The registration methods overwrite them unconditionally.
        if (oauthParams != null && !oauthParams.isEmpty()) {
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
        }
        String fingerprintEventName = "Fingerprint_Authentication";
        Timber.d("flags: isAuthCode: " + isAuthCode);
        Timber.d("flags: isFromPush: " + isFromPush);
        // Records the attempt under the biometric event name and starts the chosen flow. The push
        // flag reaches only the access-token path.
        if (isAuthCode) {
            TmoAnalytics.userLoginAttempt(!isFingerprintType() ? "Face Id_Authentication" : fingerprintEventName, "Auth Code").build();

            Timber.d("start bioAuthentication authCode: ");
            bioAuthAuthCode();
        } else {
            TmoAnalytics.userLoginAttempt(!isFingerprintType() ? "Face Id_Authentication" : fingerprintEventName, "Access Token").build();

            Timber.d("start bioAuthentication accessToken: ");
            bioAuthAccessToken(isFromPush);
        }
    }

    /**
     * bioDeRegister
     *
     * @param userInfo
     * @param sendEmail
     * @param templateId
     * @param oauthParams
     */
    public void bioDeRegister(UserInfo userInfo, boolean sendEmail, TemplateId templateId, Map<String, String> oauthParams) {
        // Stores the OAuth params globally, then queues the deregistration as background work
        // instead of running it in a stream of this class.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);

        // Hand the controllers and user to the background worker
        DeRegisterWorker.setNalController(nalController);
        DeRegisterWorker.setNalControllerDat(nalControllerDat);
        DeRegisterWorker.setUserInfo(userInfo);

        // Worker input: the email flag and the template name, with an empty string when no
        // template is given.
        Data inputData = new Data.Builder()
                .putBoolean("SEND_EMAIL", sendEmail)
                .putString("EMAIL_TEMPLATE_ID", (templateId != null) ? templateId.name() : "")
                .build();

        OneTimeWorkRequest deRegisterRequest = new OneTimeWorkRequest.Builder(DeRegisterWorker.class)
                .setInputData(inputData)
                .build();

        // Unique work named "deRegisterWork" with REPLACE, so queuing again replaces any earlier
        // deregistration still held under that name rather than running both.
        WorkManager.getInstance(context).enqueueUniqueWork("deRegisterWork", ExistingWorkPolicy.REPLACE, deRegisterRequest);
    }

    /**
     * bioRegistration
     *
     * @param userInfo
     * @param isAuthCode
     * @param oauthParams
     */
    public void bioRegistration(final UserInfo userInfo, boolean isAuthCode, Map<String, String> oauthParams) {
        // Raises loading before delegating. Each registration method raises it again itself.
        setIsLoding(true);
        if (isAuthCode) {
            bioRegistrationAuthCode(userInfo, oauthParams);

        } else {
            bioRegistrationAccessToken(userInfo, oauthParams);
        }
    }

    /**
     * callConfigService
     *
     * @param appCxt
     */
    public void callConfigService(final Context appCxt) {
        // The guard flag makes this run at most once while the flag stays set. The flag is set
        // right after the request starts, so a failed request is not retried by later calls.
        if (!RunTimeVariables.getInstance().isConfigServiceCalled()) {
            nalControllerDat.getEnrichmentOrLDat()
                    .take(1)
                    .flatMap(datResponse -> {
                        // An unsuccessful DAT emits an empty string, and nothing is stored.
                        if (datResponse.isSuccess()) {
                            return ConfigAgent.INSTANCE.getConfiguration(appCxt, datResponse.getDatToken())
                                    .doOnNext(configData -> {
                                        // Only non-empty configuration is saved. The key is the
                                        // lowercase environment, "_" and the lowercase client id:
                                        // environment "PROD" with client id "AbC" gives
                                        // "prod_abc".
                                        if (configData != null && !configData.isEmpty()) {
                                            ConfigurationPref configurationPref = new ConfigurationPref(appCxt);
                                            String clientId = RunTimeVariables.getInstance().getClientId();
                                            configurationPref.setString(RunTimeVariables.getInstance().getEnvironment().toLowerCase()
                                                    + "_" + clientId.toLowerCase(), configData);
                                        }
                                    });
                        } else {
                            return Observable.just("");
                        }
                    })
                    .publish()
                    .connect(); // Fire and forget
            RunTimeVariables.getInstance().setConfigServiceCalled(true);
        }
    }

    /**
     * dialogErrorMessage
     *
     * @return
     */
    public LiveData<String> dialogErrorMessage() {
        return dialogError;
    }

    //----------------------------------------
    // region doSilentAccessTokenCall
    //----------------------------------------

    /**
     * doSilentAccessTokenCall
     *
     * @param context
     * @param params
     */
    public void doSilentAccessTokenCall(Context context, Map<String, String> params) {
        // Silent access-token login. It uses the Context argument, not the field, for the
        // RasAgentImpl call and passes null for the two middle arguments.
        this.setIsLoding(true);
        this.disposables.add(nalControllerDat.getEnrichmentOrLDat()
                .take(1)
                .flatMap(datResponse -> {
                    if (datResponse.isSuccess()) {
                        return Observable.just(datResponse);
                    } else {
                        return Observable.error(datResponse.getASDKException());
                    }
                })
                .doOnNext(datResponse -> Timber.v("Access Token: Access Token -> get dat"))
                .doOnError(throwable -> Timber.v("Access Token: Access Token -> get dat error: " + throwable.getMessage()))
                .flatMap(response -> {
                    // The attempt is recorded only after a DAT is obtained, as in the password
                    // flows.
                    TmoAnalytics.userLoginAttempt("Silent Login", "Access Token").build();
                    // The DAT token is the last argument. The OAuth params come straight from the
                    // caller, not from RunTimeVariables.
                    return RasAgentImpl.getInstance().getAccessToken(context, params, null, null, response.getDatToken());
                })
                .doOnComplete(() -> onSilentAccessTokenComplete())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Runs on the main thread because of the observeOn above. Dispatch and
                    // analytics live in handleSilentAccessToken.
                    handleSilentAccessToken(response);
                }, throwable -> {
                    handleSilentAccessTokenError(throwable);
                }));
    }

    /**
     * doSilentAuthCodeCall
     *
     * @param context
     * @param params
     */
    public void doSilentAuthCodeCall(Context context, Map<String, String> params) {
        // Silent auth-code login with the same structure as doSilentAccessTokenCall, calling
        // RasAgentImpl.getAuthCode instead.
        this.setIsLoding(true);
        this.disposables.add(nalControllerDat.getEnrichmentOrLDat()
                .take(1)
                .flatMap(datResponse -> {
                    if (datResponse.isSuccess()) {
                        return Observable.just(datResponse);
                    } else {
                        return Observable.error(datResponse.getASDKException());
                    }
                })
                .doOnNext(datResponse -> Timber.v("AuthCode: authCode -> get dat"))
                .doOnError(throwable -> Timber.v("AuthCode: authCode -> get dat error: " + throwable.getMessage()))
                .flatMap(response -> {
                    TmoAnalytics.userLoginAttempt("Silent Login", "Auth Code").build();
                    // Same argument layout as the access-token call: the caller's context and
                    // params, two nulls, then the DAT token.
                    return RasAgentImpl.getInstance().getAuthCode(context, params, null, null, response.getDatToken());
                })
                .doOnComplete(() -> onSilentAuthCodeComplete())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Results and errors are handled in the region above, which sets the
                    // silent-login flag and picks webAction or authCodeResult.
                    handleSilentAuthCode(response);
                }, throwable -> {
                    handleSilentAuthCodeError(throwable);
                }));
    }
    //endregion

    /**
     * enrichmentDatToken
     *
     * @return
     */
    public LiveData<String> enrichmentDatToken() {
        // Read-only view of the token LiveData that getEnrichmentDatToken fills.
        return enrichmentDatToken;
    }

    /**
     * fallBackLogin
     *
     * @param isSilentLogin
     * @param loginId
     * @param password
     * @param oauthParams
     */
    public void fallBackLogin(boolean isSilentLogin, String loginId, String password, Map<String, String> oauthParams) {
        // The network check runs before validation here, the reverse of login. Validation still
        // requires a valid password even though the fallback calls below do not use it.
        if (!checkNetworkAvailable()) return;
        if (validateLoginParams(loginId, password, false)) {
            // A true silent-login flag selects the auth-code fallback; false selects the
            // access-token fallback. The flag is also forwarded to the controller.
            if (isSilentLogin) {
                fallbackLoginAuthCode(isSilentLogin, loginId, oauthParams);
            } else {
                fallbackLoginAccessToken(isSilentLogin, loginId, oauthParams);
            }
        }
    }

    /**
     * fallbackLoginAccessToken
     *
     * @param isSilentLogin
     * @param loginId
     * @param oauthParams
     */
    public void fallbackLoginAccessToken(boolean isSilentLogin, String loginId, Map<String, String> oauthParams) {
        // Fallback login for access tokens. It takes one DAT and calls the controller with the
        // login id, token, silent flag and OAuth params, delivering the response unchanged to
        // accessTokenResult.
        setIsLoding(true);
        disposables.add(nalControllerDat.getEnrichmentOrLDat()
                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return nalController.fallbackLoginAccessToken(loginId, response.getDatToken(), isSilentLogin, oauthParams);

                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {
                        accessTokenResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The message is null-checked first. A user-closed-UI error other than an
                        // SDKIOException is silenced; anything else reaches nalException.
                        if (throwable.getMessage() != null && throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                        // Cleared on every error, whether the error was reported or silenced.
                        setIsLoding(false);
                    }
                }));
    }

    /**
     * fallbackLoginAuthCode
     *
     * @param isSilentLogin
     * @param loginId
     * @param oauthParams
     */
    public void fallbackLoginAuthCode(final boolean isSilentLogin, final String loginId, final Map<String, String> oauthParams) {
        // Auth-code fallback login, structured like fallbackLoginAccessToken, with results going
        // to authCodeResult.
        setIsLoding(true);
        disposables.add(nalControllerDat.getEnrichmentOrLDat()
                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return nalController.fallbackLoginAuthCode(loginId, response.getDatToken(), isSilentLogin, oauthParams);

                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        authCodeResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Same silencing rule as the access-token fallback: the user-closed-UI
                        // message is ignored unless the error is an SDKIOException.
                        if (throwable.getMessage() != null && throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                        // Clears loading for every error path, since doOnComplete does not run on
                        // error.
                        setIsLoding(false);
                    }
                }));
    }

    /**
     * forgotPassword
     *
     * @param isAuthCode
     * @param oauthParams
     * @param loginId
     */
    public void forgotPassword(boolean isAuthCode, Map<String, String> oauthParams, String loginId) {
        // The dialog text depends on the RnR text-hint flag in RunTimeVariables and is read before
        // validation.
        final String errorDialogMessage = RunTimeVariables.getInstance().isRnRConfigTextHint() ?
                context.getString(R.string.rnr_forgot_password_error_dialog_text) :
                context.getString(R.string.forgot_password_error_dialog_text);

        // An invalid login id shows the dialog and returns before the network check, so no loading
        // is raised.
        if (!isValidLoginId(loginId)) {
            dialogError.postValue(errorDialogMessage);
            return;
        }
        if (!checkNetworkAvailable()) return;
        setIsLoding(true);
        // Records the login id in the report's primary app params before the request is sent.
        GenerateRemReport.getPrimaryAppParams().setLOGINID(loginId);
        if (isAuthCode) {
            forgotPasswordAuthCode2(loginId, oauthParams);

        } else {
            forgotPasswordAccessToken2(loginId, oauthParams);
        }
    }

    /**
     * applyBackButton
     *
     * @param nalView
     */
    public final void applyBackButton(NalView nalView) {
        // Forwards the view's back-button flag to nalOverride as true or false.
        if (nalView.isShowBackButton()) {
            nalOverride.showBackButton(true);
        } else {
            nalOverride.showBackButton(false);
        }
    }

    /**
     * getAccessToken
     *
     * @return
     */
    public LiveData<AccessTokenResponse> getAccessToken() {
        // The screen observes this for access-token results from every flow, including
        // cancellations during registration and server-action results.
        return accessTokenResult;
    }

    /**
     * getAccessTokenFallbackLogin
     *
     * @return
     */
    public MutableLiveData<Boolean> getAccessTokenFallbackLogin() {
        return accessTokenFallbackLogin;
    }

    /**
     * getAccessTokenDorroTroError
     *
     * @return
     */
    public MutableLiveData<AccessTokenResponse> getAccessTokenDorroTroError() {
        // Carries responses built from the stored access token with the error message set. They
        // come from the biometric registration error handling.
        return accessTokenDorroTroError;
    }

    /**
     * getAkaDatToken
     */
    public void getAkaDatToken() {
        // Loads the AKA DAT and posts each token to akaDatToken. Errors go to nalException after
        // loading is cleared.
        this.setIsLoding(true);
        // There is no take(1), so every emission is posted. Loading is cleared when the
        // stream completes or fails.
        this.disposables.add(nalControllerDat.getAkaDat()
                .doOnComplete(() -> setIsLoding(false))
                .subscribe(datResponse -> {
                    Timber.d("post value AKA-Dat");
                    // Only the token string is posted; the rest of the DatResponse is dropped.
                    akaDatToken.postValue(datResponse.getDatToken());
                }, throwable -> {
                    Timber.d("post value AKA-Dat error: " + throwable.getMessage());
                    setIsLoding(false);
                    nalException.postValue(throwable);
                }));
    }

    /**
     * getAuthCode
     *
     * @return
     */
    public LiveData<AuthCodeResponse> getAuthCode() {
        // Receives auth-code results from every flow, including cancellations during registration
        // and server-action results.
        return authCodeResult;
    }

    /**
     * getAuthCodeFallbackLogin
     *
     * @return
     */
    public MutableLiveData<Boolean> getAuthCodeFallbackLogin() {
        return authCodeFallbackLogin;
    }

    /**
     * getAuthCodeDorroTroError
     *
     * @return
     */
    public MutableLiveData<AuthCodeResponse> getAuthCodeDorroTroError() {
        // Filled only by the auth-code registration error handling with responses that carry the
        // error message.
        return authCodeDorroTroError;
    }

    /**
     * getEnrichmentDatToken
     */
    public void getEnrichmentDatToken() {
        // Loads the enrichment DAT and posts each emitted token to enrichmentDatToken.
        this.setIsLoding(true);
        // There is no take(1), so every emission is posted. Loading is cleared when the
        // stream completes or fails.
        this.disposables.add(nalControllerDat.getEnrichmentDat()
                .doOnComplete(() -> setIsLoding(false))
                .subscribe(datResponse -> {
                    Timber.d("post value Enrichment-Dat");
                    // Posts the token string only. Observers get nothing for a stream that
                    // completes without emitting.
                    enrichmentDatToken.postValue(datResponse.getDatToken());
                }, throwable -> {
                    Timber.d("post value Enrichment-Dat error: " + throwable.getMessage());
                    setIsLoding(false);
                    nalException.postValue(throwable);
                }));
    }

    /**
     * getIsLoading
     *
     * @return
     */
    public LiveData<Boolean> getIsLoading() {
        // Observed by the screen to show or hide progress. It is written only through setIsLoding.
        return isLoading;
    }

    /**
     * getMSISDN
     *
     * @return
     */
    public String getMSISDN() {
        return msisdn;
    }

    /**
     * getNalException
     *
     * @return
     */
    public MutableLiveData<Throwable> getNalException() {
        // Receives throwables that none of the flows turned into a dialog, web action or fallback.
        return nalException;
    }

    /**
     * getUserId
     *
     * @return
     */
    public String getUserId() {
        try {
            // Reads the stored user id under the "com.valsaro.userId" key. Any exception is logged
            // and yields an empty string, never a thrown error.
            RasPrefs rasPrefs = new RasPrefs(context);
            return rasPrefs.get("com.valsaro.userId");
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * getWebAction
     *
     * @return
     */
    public MutableLiveData<String> getWebAction() {
        return webAction;
    }

    /**
     * getlDatToken
     */
    public void getlDatToken() {
        // Loads the L DAT, keeping only the first emission, and posts its token to lDatToken.
        this.setIsLoding(true);
        this.disposables.add(nalControllerDat.getLDat()
                .take(1)
                .doOnComplete(() -> setIsLoding(false))
                .subscribe(datResponse -> {
                    Timber.d("post value L-Dat");
                    lDatToken.postValue(datResponse.getDatToken());
                }, throwable -> {
                    Timber.d("post value L-Dat error: " + throwable.getMessage());
                    // The error is passed to nalException. This path does not post a loading
                    // change.
                    nalException.postValue(throwable);
                }));
    }

    /**
     * applyReturnHeader
     *
     * @param nalView
     * @param userFirstName
     */
    public final void applyReturnHeader(NalView nalView, String userFirstName) {
        // Defaults are empty, so missing custom details fall back to empty header texts and to the
        // user's first name.
        SpannableStringBuilder returnHeaderText = new SpannableStringBuilder("");
        SpannableStringBuilder defaultReturnHeaderText = new SpannableStringBuilder("");
        String customName = "";
        // Each custom field is copied only when non-null, so a partly filled custom-details object
        // keeps the empty defaults for the rest.
        if (nalView.getUserCustomDetails() != null) {
            if (nalView.getUserCustomDetails().getReturnHeaderText() != null) {
                returnHeaderText = nalView.getUserCustomDetails().getReturnHeaderText();
            }
            if (nalView.getUserCustomDetails().getCustomName() != null) {
                customName = nalView.getUserCustomDetails().getCustomName();
            }
            if (nalView.getUserCustomDetails().getDefaultReturnHeaderText() != null) {
                defaultReturnHeaderText = nalView.getUserCustomDetails().getDefaultReturnHeaderText();
            }
        }
        // With the default image, an empty custom name means the user's first name is used. For
        // example, customName "" and userFirstName "Ana" passes "Ana".
        if (nalView.isShowDefaultReturnHeaderImage()) {
            if (customName.equalsIgnoreCase("")) {
                nalOverride.setDefaultReturnHeaderImage(userFirstName);
            } else {
                nalOverride.setDefaultReturnHeaderImage(customName);
            }
        } else {
            nalOverride.setHeaderImage();
        }
        // The default text uses the same name choice as the image, paired with the default return
        // header text. Otherwise the custom return header text is shown as given.
        if (nalView.isShowDefaultReturnHeaderText()) {
            if (customName.equalsIgnoreCase("")) {
                nalOverride.setDefaultReturnHeaderText(userFirstName, defaultReturnHeaderText);
            } else {
                nalOverride.setDefaultReturnHeaderText(customName, defaultReturnHeaderText);
            }
        } else {
            nalOverride.setReturnHeaderText(returnHeaderText);
        }
    }

    /**
     * handleWebViewActions
     */
    public void handleWebViewActions() {
        // The subscription is added to disposables, so it ends when onCleared runs; emissions are
        // observed on the main thread.
        disposables.add(nalController.webViewAction().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WebViewAction>() {
            @Override
            public void accept(@NonNull WebViewAction webViewAction) throws Exception {
                // No web view action is handled here
            }
        }));
    }

    /**
     * applyKlmiVisibility
     *
     * @param nalView
     * @param userInfo
     */
    public final void applyKlmiVisibility(NalView nalView, UserInfo userInfo) {
        // KLMI is shown only when the view allows it, the user is not both biometric-enabled and
        // registered, and the session is not a not-me user. Every other combination hides it.
        if (nalView.isShowKLMI()) {
            if (userInfo.isBioEnabled() && userInfo.isBioRegistered()) {
                nalOverride.showKlmi(false);
            } else {
                boolean isNotMe = RunTimeVariables.getInstance().isNotMeUser();
                nalOverride.showKlmi(!isNotMe);
            }
        } else {
            nalOverride.showKlmi(false);
        }
    }

    /**
     * applySignupButton
     *
     * @param nalView
     */
    public void applySignupButton(NalView nalView) {
        // Forwards the view's sign-up button flag. updateNalActivityView may still override it
        // with a later showSignup call.
        if (nalView.isShowGetTmoidButton()) {
            nalOverride.showSignup(true);
        } else {
            nalOverride.showSignup(false);
        }
    }

    /**
     * lDatToken
     *
     * @return
     */
    public LiveData<String> lDatToken() {
        return lDatToken;
    }

    /**
     * login
     *
     * @param loginId
     * @param password
     * @param isSilentLogin
     * @param oauthParams
     */
    public void login(String loginId, String password, boolean isSilentLogin, Map<String, String> oauthParams) {
        // Validation runs first and posts its own dialog on failure. The network check follows, so
        // an offline user with bad input sees the validation message.
        if (validateLoginParams(loginId, password, false)) {

            if (!checkNetworkAvailable()) return;

            // Clears the silent-login flag so this attempt is recorded as a regular login. The
            // silent handlers set it back to true.
            RunTimeVariables.getInstance().setSilentLogin(false);
            setIsLoding(true);
            setMSISDN(loginId);
            // Start time for the DateUtils.getDuration values in the login outcome events.
            DateUtils.setStartTime(System.currentTimeMillis());
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            GenerateRemReport.getPrimaryAppParams().setLOGINID(loginId);

            // A true silent-login flag selects the auth-code login; false selects the access-token
            // login.
            if (isSilentLogin) {
                loginAuthCode2(loginId, password, oauthParams);
            } else {
                loginAccessToken2(loginId, password, oauthParams);
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The null check makes a second call harmless. After this, the methods that add to
        // disposables can no longer be used.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * setIsLoding
     *
     * @param isLoading
     */
    public void setIsLoding(boolean isLoading) {
        // Uses postValue so it can be called from background operators such as doOnComplete before
        // observeOn.
        this.isLoading.postValue(isLoading);
    }

    /**
     * setMSISDN
     *
     * @param s
     */
    public void setMSISDN(String s) {
        // Only stores the value; nothing here validates it.
        this.msisdn = s;
    }

    /**
     * bioAuth
     */
    public void bioAuth() {
    }

    /**
     * showBioDeregisterDialog
     *
     * @return
     */
    public LiveData<Boolean> showBioDeregisterDialog() {
        // Emits true when a deregister action was found and false for "NO_MATCH" without one.
        return bioDeregisterDialog;
    }

    /**
     * notMe
     */
    public void notMe() {
    }

    /**
     * signUp
     *
     * @param isAuthCode
     * @param oauthParams
     * @param msisdn
     */
    public void signUp(boolean isAuthCode, Map<String, String> oauthParams, final String msisdn) {

        // An offline check posts the no-network dialog and stops before loading is raised.
        if (!checkNetworkAvailable()) return;
        setIsLoding(true);

        if (isAuthCode) {
            signUpAuthCode(oauthParams, msisdn);
        } else {
            signUpAccessToken(oauthParams, msisdn);
        }
    }

    /**
     * signUpAccessToken
     *
     * @param oauthParams
     * @param msisdn
     */
    public void signUpAccessToken(final Map<String, String> oauthParams, final String msisdn) {

        // Sign-up for access tokens. It takes one DAT and passes its token with the msisdn and
        // OAuth params to the controller, delivering the response to accessTokenResult. Loading is
        // raised by signUp and cleared by doOnTerminate.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(DatResponse response) throws Exception {
                        return response.getDatToken();
                    }
                })
                .flatMap(new Function<String, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull String accessToken) throws Exception {
                        // Passes false as the third argument; the auth-code variant passes true.
                        return nalController.signUpAccessToken(msisdn, accessToken, false, oauthParams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {
                        // Every emitted response is recorded as a successful sign-up outcome and
                        // posted unchanged.
                        TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", true, DateUtils.getDuration()).build();
                        accessTokenResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        TmoAnalytics.userLoginOutcome("Login", "Access Token Sign Up", false, DateUtils.getDuration())
                                .setLoginFailReason(throwable.getMessage()).build();
                        // Only a user-closed-UI message on a non-IO error is silenced; other
                        // errors go to nalException.
                        if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                    }
                }));
    }

    /**
     * signUpAuthCode
     *
     * @param oauthParams
     * @param msisdn
     */
    public void signUpAuthCode(final Map<String, String> oauthParams, final String msisdn) {

        // Auth-code counterpart of signUpAccessToken, with results going to authCodeResult.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(DatResponse response) throws Exception {
                        return response.getDatToken();
                    }
                })
                .flatMap(new Function<String, ObservableSource<AuthCodeResponse>>() {
                    @Override
                    public ObservableSource<AuthCodeResponse> apply(@NonNull String accessToken) throws Exception {
                        // The only differences from the access-token call are the true flag and
                        // the auth-code endpoint.
                        return nalController.signUpAuthCode(msisdn, accessToken, true, oauthParams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(@NonNull AuthCodeResponse response) throws Exception {
                        // The success event is recorded before the response is posted; no action
                        // or code check is made.
                        TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up", true, DateUtils.getDuration()).build();
                        authCodeResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        TmoAnalytics.userLoginOutcome("Login", "Auth Code Sign Up", false, DateUtils.getDuration())
                                .setLoginFailReason(throwable.getMessage()).build();
                        // Silences the user-closed-UI error unless it is an SDKIOException;
                        // everything else goes to nalException.
                        if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                    }
                }));
    }

    /**
     * startServerAction
     *
     * @param isAuthCode
     * @param oauthParams
     * @param action
     * @param state
     */
    public void startServerAction(final boolean isAuthCode, final Map<String, String> oauthParams, final String action, final String state) {

        // Runs a server action with one DAT. Loading is not raised here, but it is cleared on
        // completion and on error.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return nalController.startServerAction(response.getDatToken(), isAuthCode, oauthParams, action, state);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(@NonNull Response response) throws Exception {
                        // A missing response or result is ignored without posting anything.
                        if (response == null || response.getResult() == null) return;

                        // The result type picks the channel: access-token results go to
                        // accessTokenResult, auth-code results to authCodeResult, and any other
                        // type is dropped.
                        if (response.getResult() instanceof AccessTokenResponse) {
                            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) response.getResult();
                            accessTokenResult.postValue(accessTokenResponse);
                        } else if (response.getResult() instanceof AuthCodeResponse) {
                            AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.getResult();
                            authCodeResult.postValue(authCodeResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        setIsLoding(false);
                        // The outcome is recorded under the access-token event name whichever kind
                        // of server action failed.
                        TmoAnalytics.userLoginOutcome("Login", "Access Token", false, System.currentTimeMillis())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                        // Silences the user-closed-UI message unless the error is an
                        // SDKIOException. Loading was already cleared at the start of this
                        // handler.
                        if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                    }
                }));
    }

    /**
     * updateNalActivityView
     *
     * @param nalView
     * @param userInfo
     */
    public void updateNalActivityView(NalView nalView, UserInfo userInfo) {
        // Lays out the login screen from view config and stored user info. Later nalOverride calls
        // override earlier ones, so order decides the final state: custom details are read first,
        // then user id visibility, header, the not-me or signed-in layout, and finally KLMI and
        // the back button.
        boolean isNotMe = RunTimeVariables.getInstance().isNotMeUser();
        String tMOID = userInfo.getUserId();
        SpannableStringBuilder headerText = new SpannableStringBuilder("");
        SpannableStringBuilder signupHeaderText = new SpannableStringBuilder("");
        SpannableStringBuilder paymentInitiateText = new SpannableStringBuilder("");
        String userFirstName = "";
        boolean isCustomNotMe = false;
        // Custom values are read only when custom details exist. Otherwise headerText,
        // signupHeaderText and the payment text stay empty and isCustomNotMe stays false.
        if (nalView.getUserCustomDetails() != null) {
            if (nalView.getUserCustomDetails().getHeaderText() != null) {
                headerText = nalView.getUserCustomDetails().getHeaderText();
            }
            if (userInfo.getFirstName() != null) {
                userFirstName = userInfo.getFirstName();
            }
            if (nalView.getUserCustomDetails().isCustomNotMe()) {
                isCustomNotMe = nalView.getUserCustomDetails().isCustomNotMe();
            }
            UserNotMeCustomNal userNotMeCustomNal = nalView.getUserCustomDetails().getUserNotMeCustomNal();
            if (userNotMeCustomNal != null) {
                signupHeaderText = userNotMeCustomNal.getHeaderTextNotMe();
            }
            if (nalView.getUserCustomDetails().getCtaPaymentText() != null) {
                paymentInitiateText = nalView.getUserCustomDetails().getCtaPaymentText();
            }
        }
        nalOverride.setUnauthorizedPaymentText(paymentInitiateText);
        String bioUsername = userInfo.getFirstName();
        // A non-empty stored user id marks a returning user.
        boolean isBioUserDetails = !tMOID.isEmpty();
        // If the view shows the user id, the field is editable only when no id is stored. If it
        // does not, a returning user's field is both disabled and hidden.
        if (nalView.isShowUserId()) {
            if (tMOID.isEmpty()) {
                nalOverride.enableUserid(true);
            } else {
                nalOverride.enableUserid(false);
            }
            nalOverride.showUserid(true);
        } else {
            if (!tMOID.isEmpty() && isBioUserDetails) {
                nalOverride.enableUserid(false);
                nalOverride.showUserid(false);
            }
        }
        // A returning user with a first name gets the return header; otherwise the generic header
        // image and text are shown and the id field is enabled.
        if (isBioUserDetails && !bioUsername.isEmpty()) {
            applyReturnHeader(nalView, bioUsername);
            nalOverride.setSignInReturnText();
        } else {
            nalOverride.setHeaderImage();
            nalOverride.setHeaderText(headerText);
            nalOverride.enableUserid(true);
        }
        // A not-me session reopens the id field and sign-up and hides not-me. This overrides the
        // returning-user settings applied above.
        if (isNotMe) {
            applySignupButton(nalView);
            nalOverride.showNotme(false, "");
            nalOverride.enableUserid(true);
            nalOverride.showUserid(true);
            nalOverride.showSignup(true);
            if (signupHeaderText.length() >= 0) {
                nalOverride.setHeaderText(signupHeaderText);
            }
        } else if (isBioUserDetails) {
            nalOverride.showSignup(false);
            nalOverride.setUserID(tMOID);
            nalOverride.enableUserid(false);
            nalOverride.showNotme(true, "");

            // Label choice: a custom not-me with a first name shows the first name. A custom
            // not-me without one shows bioUsername. Otherwise the label is "me". When the view
            // hides not-me, it is hidden with bioUsername.
            if (nalView.isShowNotMe()) {
                if (!userFirstName.equalsIgnoreCase("") && isCustomNotMe) {
                    nalOverride.showNotme(true, userFirstName);
                } else if (isCustomNotMe) {
                    nalOverride.showNotme(true, bioUsername);
                } else {
                    nalOverride.showNotme(true, "me");
                }
            } else {
                nalOverride.showNotme(false, bioUsername);
            }
        } else {
            // A new user sees the view's sign-up setting, no not-me link, and an editable id field
            // when no id is stored.
            applySignupButton(nalView);
            nalOverride.showNotme(false, bioUsername);
            if (tMOID.isEmpty()) {
                nalOverride.enableUserid(true);
            }
        }
        applyKlmiVisibility(nalView, userInfo);
        applyBackButton(nalView);
    }

    /**
     * validateLoginParams
     *
     * @param loginId
     * @param password
     * @param isForgotPassword
     * @return
     */
    public boolean validateLoginParams(String loginId, String password, boolean isForgotPassword) {
        // Both flags become true together only when the id and the password both pass. The return
        // value needs both.
        boolean isLoginUserIdValid = false;
        boolean isLoginPasswordValid = false;

        if (isValidLoginId(loginId) && isValidPassword(password)) {
            isLoginUserIdValid = true;
            isLoginPasswordValid = true;
        }
        // The error text depends on the RnR text-hint flag, as in forgotPassword.
        final String errorDialogMessage = RunTimeVariables.getInstance().isRnRConfigTextHint() ?
                context.getString(R.string.rnr_login_error_dialog_text) :
                context.getString(R.string.login_error_dialog_text);

        // These branches post the same message, and at most one runs, so one failed validation
        // posts exactly one dialog.
        if (isForgotPassword && !(isLoginUserIdValid && isLoginPasswordValid)) {
            dialogError.postValue(errorDialogMessage);
        } else if (!isValidLoginId(loginId)) {
            dialogError.postValue(errorDialogMessage);
        } else if (!isValidPassword(password)) {
            dialogError.postValue(errorDialogMessage);
        }
        // The alert analytics event is built on every call, whether validation passes or not.
        TmoAnalytics.alertView("").alertMessage(context.getString(R.string.valid_username_password)).setAlertTitle("").setPageId("NAL").build();
        return isLoginUserIdValid && isLoginPasswordValid;
    }

    /**
     * loginAccessToken2
     *
     * @param loginUserId
     * @param password
     * @param oauthParams
     */
    public final void loginAccessToken2(String loginUserId, String password, Map<String, String> oauthParams) {

        // Password login that returns an access token. It mirrors loginAuthCode2, including the
        // single retry on DAT token mismatch that shares retryCount, and it calls
        // nalController.loginAccessToken.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<DatResponse>>() {
                    @Override
                    public ObservableSource<DatResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .doOnNext(new Consumer<DatResponse>() {
                    @Override
                    public void accept(DatResponse datResponse) throws Exception {
                        Timber.v("AccessToken -> get dat");
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.v("AccessToken -> get dat error: " + throwable.getMessage());
                    }
                })
                .flatMap(new Function<DatResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull DatResponse response) throws Exception {
                        // Recorded only after a DAT is obtained, so a DAT failure leaves an
                        // outcome without an attempt.
                        TmoAnalytics.userLoginAttempt("Login", "Access Token").build();
                        return nalController.loginAccessToken(loginUserId, password, response.getDatToken(), oauthParams);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull final AccessTokenResponse response) throws Exception {
                        // Any response resets the shared retry counter, so the next mismatch in
                        // either login flow gets a retry.
                        retryCount = 0;

                        if (response.getSprintUserCallBackData() != null) {
                            TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtils.getDuration())
                                    .setLoginFailReason("Sprint User Login").build();

                        } else if (response.getAccessToken() == null) {
                            String errorDesc = "";
                            if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                                errorDesc = response.getErrorDescription();
                            }
                            TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtils.getDuration())
                                    .setLoginFailReason(new StringBuilder().append("code=").append(response.getResponseCode()).append("\nmsg=").append(errorDesc).toString()).build();
                        } else {
                            TmoAnalytics.userLoginOutcome("Login", "Access Token", true, DateUtils.getDuration()).build();
                        }

                        // A non-empty error description is shown as a dialog regardless of the
                        // response code.
                        if (response.getErrorDescription() != null && !response.getErrorDescription().isEmpty()) {
                            setIsLoding(false);
                            dialogError.postValue(response.getErrorDescription());
                        } else {

                            String action = response.getAction();
                            // Code 200 yields a web action or the token. Codes 404 through 500
                            // request the fallback login, and other codes post nothing.
                            if (response.getResponseCode() == 200) {

                                if (action != null && !action.isEmpty()) {
                                    webAction.postValue(response.getAction());
                                } else {
                                    accessTokenResult.postValue(response);
                                }
                            } else if (response.getResponseCode() > 403 && response.getResponseCode() <= 500) {
                                setIsLoding(false);
                                accessTokenFallbackLogin.postValue(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        String error = throwable.getMessage();

                        // First mismatch: DATs are cleared, the login restarts and the counter
                        // becomes 1. Second mismatch: the fallback login is requested and the
                        // counter returns to 0.
                        if (throwable instanceof DatTokenMisMatchException) {
                            if (retryCount == 0) {
                                DatUtils.clearAllDats(context);
                                loginAccessToken2(loginUserId, password, oauthParams);
                                retryCount++;
                            } else {
                                accessTokenFallbackLogin.postValue(true);
                                retryCount = 0;
                            }
                        } else if ("sign_up".equals(error) || (error != null && error.toUpperCase().contains("responseDataJSON".toUpperCase()))) {
                            accessTokenFallbackLogin.postValue(true);
                        } else if (throwable instanceof FallBackLoginException) {
                            accessTokenFallbackLogin.postValue(true);
                        } else {
                            nalException.postValue(throwable);
                        }

                        // Non-mismatch errors reset the counter. Loading stays on only while a
                        // retry is pending.
                        if (!(throwable instanceof DatTokenMisMatchException)) {
                            retryCount = 0;
                        }
                        if (retryCount == 0) {
                            setIsLoding(false);
                        }
                        TmoAnalytics.userLoginOutcome("Login", "Access Token", false, System.currentTimeMillis())
                                .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(throwable)).build();
                    }
                }));
    }

    /**
     * forgotPasswordAccessToken2
     *
     * @param loginUserId
     * @param oauthParams
     */
    public final void forgotPasswordAccessToken2(String loginUserId, Map<String, String> oauthParams) {
        // Forgot-password request for access tokens. It passes the DAT token straight to the
        // controller and delivers the response to accessTokenResult. Loading raised by
        // forgotPassword is cleared by doOnTerminate.
        disposables.add(nalControllerDat.getEnrichmentOrLDat()

                .take(1)
                .flatMap(new Function<DatResponse, ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public ObservableSource<AccessTokenResponse> apply(@NonNull DatResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return nalController.forgotPasswordAccessToken(context, oauthParams, response.getDatToken(), loginUserId);
                        } else {
                            return Observable.error(response.getASDKException());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        setIsLoding(false);
                    }
                })
                .subscribe(new Consumer<AccessTokenResponse>() {
                    @Override
                    public void accept(@NonNull AccessTokenResponse response) throws Exception {
                        // Every emitted response is recorded as a success; there is no action or
                        // code check.
                        TmoAnalytics.userLoginOutcome("Login", "Access Token Forgot Password", true, DateUtils.getDuration())
                                .build();
                        accessTokenResult.postValue(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        TmoAnalytics.userLoginOutcome("Login", "Access Token Forgot Password", false, DateUtils.getDuration())
                                .setLoginFailReason(throwable.getMessage()).build();
                        // BAD_REQUEST errors become dialog text and stop here. Other ASDKException
                        // codes continue to the generic handling.
                        if (throwable instanceof ASDKException) {
                            ASDKException asdkException = (ASDKException) throwable;
                            if (asdkException.getCode().equals(ExceptionCode.BAD_REQUEST.error_code)) {
                                dialogError.postValue(asdkException.getMessage());
                                return;
                            }
                        }
                        // The user-closed-UI message is silenced only for non-IO errors;
                        // everything else reaches nalException.
                        if (throwable.getMessage().equalsIgnoreCase(ExceptionCode.USER_CLOSED_UI.error_description) && !(throwable instanceof SDKIOException)) {
                            // Ignore the user closed ui errors
                        } else {
                            nalException.postValue(throwable);
                        }
                    }
                }));
    }

}
