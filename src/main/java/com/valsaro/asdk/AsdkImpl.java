/*
 * Implements the agent facade that host apps call for login, token, biometric, profile, logout and
 * request-signing work, handing each task to the DAT, RAS, BAS, profile, NAL activity and PoP
 * helpers. One shared instance is built by the synchronized getInstance overloads. Its constructor
 * checks input, wraps the default uncaught-exception handler, creates the DAT agents, stores
 * client, transaction and environment data in the RunTimeVariables singleton, and may prefetch a
 * DAT. Most login flows follow one path: store the OAuth parameters, start a REM report flow,
 * obtain a DAT token, call the RAS or BAS agent with it, hand any server action to the NAL
 * activity, then file a success or error REM report and request the remote configuration. Session
 * checks choose between the silent path and the interactive NAL activity, and the not-me user
 * state decides which session is checked.
 */
package com.valsaro.asdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.ASDKConfiguration;
import com.valsaro.commonssdk.models.ASDKRequestConfig;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.CustomToolbar;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkTimePrefs;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.prefs.ConfigurationPref;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.config.ConfigAgent;
import com.valsaro.datsdk.dat.DatAgentImplKt;
import com.valsaro.datsdk.dat.DatAgentInternal;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.utils.DATPrefs;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.exceptionhandlersdk.utils.Strings;
import com.valsaro.fcmhandler.FCMHandlerImpl;
import com.valsaro.forgotpassword.utils.ForgotPasswordPrefs;
import com.valsaro.nalactivitysdk.NALActivity;
import com.valsaro.nalactivitysdk.controller.NalControllerImpl;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.nalactivitysdk.util.AndroidUtils;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.popsigning.PopSigningPrefs;
import com.valsaro.popsigning.RsaKeyPairHelper;
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.profilesdk.ProfileAgentImpl;
import com.valsaro.profilesdk.model.ProfileRequest;
import com.valsaro.profilesdk.model.ProfileResponse;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.profile.ProfileTaskImpl;
import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps its state in the public fields near the end of the class and in the RunTimeVariables
 * singleton. Because createPrimaryAppParams reads the OAuth parameters back from RunTimeVariables,
 * every flow stores them before it builds its report parameters.
 */
public class AsdkImpl implements AsdkAgent {

    static {
        // Installed once when the class loads, before any instance exists, so it covers every
        // RxJava chain in the process. RxJava 2 sends errors that can no longer reach a subscriber
        // here. UndeliverableException errors are only logged. Any other error goes to the current
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(e -> {
            boolean stop = false;
            if (e instanceof UndeliverableException) {
                stop = true;
                AsdkLog.e(e);
            }
            if (!stop) {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Order matters here: the client id is read from oauthParams before initDat creates the DAT
     * agents, and the prefetch at the end uses those agents.
     */
    public AsdkImpl(Context context, Environment environment, String transId, Map<String, String> oauthParams, boolean enableLogs, boolean datPrefetch) throws ASDKException {

        // File logging starts before the input checks and every later step of construction.
        if (enableLogs) {
            ExceptionHandler.getInstance().logToFile(context);
        }

        // The checks form one else-if chain, so each call reports at most one problem, in the
        // order context, environment, transId, oauthParams, client_id. An absent client_id key
        // passes; only a key that is present with a null or empty value is rejected.
        if (context == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context is missing");
        } else if (environment == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Environment is missing");
        } else if (Strings.isNullOrEmpty(transId)) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "transId is missing");
        } else if (oauthParams == null || oauthParams.isEmpty()) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "oauthParams is missing");
        } else if (oauthParams.containsKey("client_id") && Strings.isNullOrEmpty(oauthParams.get("client_id"))) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "client_id is missing in oauthParams");
        }

        // Used by most instance methods in place of a context argument; destroyAgent sets it back
        // to null.
        this.appContext = context;

        // The handler that is current before this one is captured. The new hook can then record a
        // REM crash action and pass the exception on to it. Each new instance wraps whatever
        // handler was current when it was created.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(
                (thread, throwable) -> handleUncaughtException(context, defaultUncaughtExceptionHandler, thread, throwable));

        // This is null when the client_id key was absent, and it is passed on unchanged to initDat
        // and RunTimeVariables.
        String clientId = oauthParams.get("client_id");
        // Creates datSdkAgent and datAgentInternal. It must come before the prefetch below, which
        // calls datSdkAgent.
        initDat(environment.name(), clientId, transId);

        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        // Copies the device id kept in the RAS preferences into the runtime singleton; the value
        // is null when none has been stored.
        runTimeVariables.setDorroTroDeviceId(RasPrefs.getInstance().readString("com.valsaro.rassdk.noknokdeviceid", null));

        this.configurationPref = ConfigurationPref.getInstance();
        runTimeVariables.setSdkVersion("10.0.65.4");
        runTimeVariables.setTransId(transId);
        runTimeVariables.setClientId(clientId);

        // Stores environment.name() in RunTimeVariables. getInstance later compares that stored
        // name with its argument to decide whether to rebuild the singleton.
        initEnvironment(environment);

        // Creates the FCM handler for this environment's name; destroyAgent releases it again.
        FCMHandlerImpl.Companion.getInstance(environment.toString());

        runTimeVariables.setAgentInitialized(true);

        // The prefetch subscribes at once and does not use the emitted response. Both branches
        // pass an onError consumer. A subscribe without one would send failures to the global
        // RxJava handler above, which forwards every error other than UndeliverableException to
        // the uncaught-exception handler.
        if (datPrefetch) {
            AsdkLog.d("Prefetching DAT");

            Observable<DatResponse> datRequestObservable;
            Consumer<? super DatResponse> onNext;
            Consumer<Throwable> onError;
            // When DatUtils says an enriched DAT can be obtained for this context, one is
            // requested and its type and expiry are read from the token and logged. Otherwise an
            // LDat is requested and only its arrival is logged.
            if (canGetEnrichedDat()) {
                datRequestObservable = getEnrichedDatObservable().doOnNext(datResponse ->
                        AsdkLog.d("Dat Type Requested:\n%s \nDat Type Received: %s: \nExpiry:%s",
                                "EDat",
                                DatUtils.getDatTypeString(datResponse.getDatToken()),
                                new SimpleDateFormat("MM/dd/yyyy 'at' hh:mm:ss zz").format(DatUtils.getDatExpirationDate(datResponse.getDatToken()))
                        ));
                onNext = (Consumer<DatResponse>) datResponse -> {
                    //Do Nothing
                };
                onError = throwable -> {
                    //Do Nothing
                };
            } else {
                datRequestObservable = datSdkAgent.getLDat();
                onNext = (Consumer<DatResponse>) datResponse -> AsdkLog.d("Received LDat");
                onError = throwable -> {
                    //Do Nothing
                };
            }
            datRequestObservable.subscribe(onNext, onError);
        } else {
            AsdkLog.d("Skipping DAT prefetch.");
        }

        // The field has no initializer, so a new instance always gets a default NalView here. The
        // NAL launches then pass a view unless setNalOverride later replaces it with null.
        if (nalView == null) {
            nalView = new NalView();
        }

    }

    /**
     * Runs after a DAT arrives in deRegisterBio. A failed DAT response becomes an error whose
     * cause is its ASDKException. Otherwise BAS deregistration is called with the DAT token, the
     * stored UserInfo, the RAS UUID for the activity, a true flag and the biometric delete
     * template id.
     */
    private Observable<BasDeregisterResponse> deregisterBioFlow(Activity activity, BasAgentImpl basAgent, DatResponse datResponse) throws ASDKException {
        String uuid = RasAgentImpl.getInstance().getCurrentUUID(activity);
        if (!datResponse.isSuccess()) {
            return Observable.error(new Throwable(datResponse.getASDKException()));
        } else {
            return basAgent.basDeRegister(datResponse.getDatToken(), UserInfo.getInstance(appContext), uuid, true, TemplateId.getBioTemplateDelete());
        }
    }

    /**
     * <h>gets the current DAT</h>
     * @return the current DAT's authToken, or null if it could not be read
     */
    @Override
    public String getCurrentDat() {
        String currentDat = null;
        try {
            // ASDKException is swallowed, so getDatExpiry, isDatExpired and the REM report
            // builders get null instead of an exception.
            currentDat = datSdkAgent.getCurrentDat();
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        return currentDat;
    }

    /**
     * <h>gets the current Dat for the given auth type</h>
     * @param authtype the auth type passed on to the DAT agent
     * @return the current DAT'S authToken, or null if it could not be read
     */
    @Override
    public String getCurrentDat(int authtype) {
        String currentDat = null;
        try {
            currentDat = datSdkAgent.getCurrentDat(authtype);
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        return currentDat;
    }

    /**
     * <h>gets the current Dat type</h>
     * @return the current DAT type, or 0 if it could not be read
     */
    @Override
    public int getDatType() {
        try {
            return datSdkAgent.getDatType();
        } catch (ASDKException e) {
            AsdkLog.e(e);
            return 0;
        }
    }

    @Override
    public Observable<DatResponse> getDat() {
        // Passes the DAT agent's stream through unchanged, with no take(1) and no mapping.
        return datSdkAgent.getDat();
    }

    /**
     * Get the expiration date of your DAT.
     *
     * @return The expiration date of your DAT.
     * @throws ASDKException ASDKException
     */
    @Override
    public Date getDatExpiry() throws ASDKException {
        // Reads the token through getCurrentDat, which yields null when no DAT can be read.
        // DatUtils then decides the expiry from that value.
        return DatUtils.getDatExpirationDate(getCurrentDat());
    }

    /**
     * Returns true if your Dat is expired, false otherwise.
     * @return true if your dat is expired or could not be checked, else false.
     */
    @Override
    public boolean isDatExpired() {
        boolean expired;
        try {
            // Any exception counts as expired, including one caused by a missing or unreadable
            // DAT.
            expired = DatUtils.isExpired(getCurrentDat(), appContext);
        } catch (Exception e) {
            AsdkLog.e(e);
            expired = true;
        }
        // The result is cached in datExpired, which isDatRefreshed returns and setDatRefresh
        // refreshes.
        this.datExpired = expired;
        return this.datExpired;
    }


    /**
     * @return the value returned by the last call of isDatExpired().
     */
    @Override
    public boolean isDatRefreshed() {
        return this.datExpired;
    }

    @Override
    public boolean isAccessTokenExpired() {
        // Reports expired when the session TTL is empty, when no access token exists, or when
        // either lookup throws. A token that does exist is not checked for its own expiry here.
        AccessToken currentAccessToken;
        try {
            currentAccessToken = RasAgentImpl.getInstance().getCurrentAccessToken(appContext);
        } catch (ASDKException e) {
            AsdkLog.w(e);
            currentAccessToken = null;
        }
        try {
            return Utility.isSessionTtlEmpty(appContext) || currentAccessToken == null;
        } catch (ASDKException e) {
            AsdkLog.w(e);
            return true;
        }
    }

    @Override
    public String getUserId() throws ASDKException {
        return UserInfo.getInstance(appContext).getUserId();
    }

    @Override
    public boolean canGetAkaDat() {
        // Delegates to the carrier check in DatUtils for the stored app context.
        return DatUtils.isCarrierTMobile(appContext);
    }

    @Override
    public boolean canGetEnrichedDat() {
        return DatUtils.canGetEnrichedDat(appContext);
    }

    @Override
    public boolean isAKAOff() {
        // Reads the same runtime flag that setAKAOff writes.
        return RunTimeVariables.getInstance().isAkaTokenReceived();
    }

    @Override
    public String getAkaToken() throws ASDKException {
        return datSdkAgent.getCurrentAka();
    }

    @Override
    public Observable<DatResponse> getNetworkEnrichedDAT() throws ASDKException {
        // A stored enriched DAT is reused only when it is non-empty and not expired. It is then
        // wrapped in a new DatResponse with an empty session-action list, and no request is made.
        // Otherwise the DAT agent fetches a new one.
        if (datSdkAgent.getCurrentEnrichedDat().isEmpty() || DatUtils.hasDatExpired(datSdkAgent.getCurrentEnrichedDat())) {
            return datSdkAgent.getEnrichedDat();
        } else {
            List<SessionAction> sessionActions = new ArrayList<>();
            return Observable.just(new DatResponse(datSdkAgent.getCurrentEnrichedDat(), sessionActions));
        }
    }

    @Override
    public Observable<DatResponse> getAKADAT() throws ASDKException {
        // Uses the same reuse rule as getNetworkEnrichedDAT, applied to the stored AKA token.
        if (datSdkAgent.getCurrentAka().isEmpty() || DatUtils.hasDatExpired(datSdkAgent.getCurrentAka())) {
            return datSdkAgent.getAkaDat();
        } else {
            List<SessionAction> sessionActions = new ArrayList<>();
            return Observable.just(new DatResponse(datSdkAgent.getCurrentAka(), sessionActions));
        }
    }

    @Override
    public void setAKAOff(boolean status) {
        RunTimeVariables.getInstance().setAkaTokenReceived(status);
    }

    @Override
    public void updateClientID(Context context, String clientID) throws ASDKException {
        // A null client id is logged and replaced with the empty string, so UserInfo always
        // receives a non-null value.
        if (clientID == null) {
            try {
                clientID = "";
                AsdkLog.e("agent set ClientID error: valid Client ID required");
            } catch (Exception ex) {
                AsdkLog.e(ex, "agent setClientID error: " + ex.getStackTrace());
            }
        }
        UserInfo.getInstance(context).clientId(clientID);
    }

    @Override
    public void setDisplayType(String type) {
        // A null type is logged. The exception thrown inside the try is caught at once, so only
        // its stack trace is logged, and the method goes on to store the empty string.
        if (type == null) {
            try {
                type = "";
                AsdkLog.e("agent setDisplayType error: valid display type required");
                throw new IllegalArgumentException("valid display type required");
            } catch (Exception ex) {
                AsdkLog.e(ex, "agent setDisplayType error: " + ex.getStackTrace());
            }
        }
        RunTimeVariables.getInstance().setDisplayType(type);
    }

    @Override
    public Observable<DatResponse> getDatSilent() throws ASDKException {
        // Requests an AKA DAT from the agent without the stored-token check that getAKADAT
        // applies.
        return datSdkAgent.getAkaDat();
    }

    @Override
    public Observable<DatResponse> getDatSilentWithTimeOut() throws ASDKException {
        return null;
    }

    @Override
    public void setProgressSpinnerBackgroundClear(boolean option) {
        RunTimeVariables.getInstance().setSpinnerBackgroundClear(option);
    }

    @Override
    public boolean isProgressSpinnerBackgroundClear() {
        return RunTimeVariables.getInstance().isSpinnerBackgroundClear();
    }

    @Override
    public boolean isSpinnerGone() {
        return false;
    }

    @Override
    public void setRemoveProgressSpinner(boolean remove) {
        RunTimeVariables.getInstance().setTurnSpinnerOff(remove);
    }

    @Override
    public void setTextHintConfig(boolean state) {
        RunTimeVariables.getInstance().setRnRConfigTextHint(state);
    }

    @Override
    public boolean isSprintConfig() {
        // Reads the text-hint flag that setTextHintConfig stores.
        return RunTimeVariables.getInstance().isRnRConfigTextHint();
    }

    @Override
    public boolean isOptionalMsisdn() {
        return false;
    }

    @Override
    public void setOptionalMsisdn(boolean isTrue) {

    }

    @Override
    public void setSprintData(SprintUserCallBackData sprintUserCallBackData) {

    }

    @Override
    public SprintUserCallBackData getSprintData() {
        return RasAgentImpl.getInstance().getSprintUserCallBackData();
    }

    @Override
    public void setLifeCycleEventsEnable(boolean isEnable) {
        // Both silent login methods read this flag. They add an AppLifeCycle observer to the
        // process lifecycle only while it is on.
        RunTimeVariables.getInstance().setLifeCycleEventsEnabled(isEnable);
    }

    @Override
    public Observable<AuthCodeResponse> requestAuthCode(final Context context, final Map<String, String> oauthParams) {
        // oauthParams is logged, and so dereferenced, before any check, so it must not be null.
        // The map is also changed in place below, so it must be mutable.
        AsdkLog.d("requestAuthCode is called:" + oauthParams.toString());
        // Stored before createPrimaryAppParams runs, because that builder reads the parameters
        // back from RunTimeVariables for the REM report.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        Observable<AuthCodeResponse> authCodeResultObservable;
        PrimaryAppParams.Builder builder;
        try {
            // Starts the auth_code REM flow with status success. reportAuthCodeSuccess and
            // reportAuthCodeError later look up the same parameters by that flow name.
            builder = createPrimaryAppParams("auth_code", "login").status("success");
            GenerateRemReport.startNewRemReportFlow(context, "auth_code", builder.build());
            // An empty map is checked before a null context, so when both are wrong only the map
            // is reported. Any ASDKException raised here is turned into an error Observable by the
            // catch below.
            if (oauthParams.size() == 0) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            } else if (context == null) {
                ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }
            if (oauthParams.containsKey("language")) {
                applyLanguage(oauthParams.get("language"));
            }
            if (!oauthParams.containsKey("redirect_uri")) {
                oauthParams.put("redirect_uri", "https://localhost");
            }
            oauthParams.put("display", "app");

            // The not-me state decides which session is checked. An expired not-me session is
            // cleared before the interactive NAL activity opens, and a valid one is reused
            // silently with isNotMeUser true. For a primary user, an invalid session opens the NAL
            // activity and a valid one logs in silently.
            if (RunTimeVariables.getInstance().isNotMeUser()) {
                if (!Utility.isNotMeSessionValid()) {
                    Utility.clearNotMeUser();
                    // The auth-code path always launches the NAL activity with isNewFlow true;
                    // requestAccessToken passes false.
                    authCodeResultObservable = openNalActivityFlow(context, oauthParams, true);
                } else {
                    authCodeResultObservable = silentAuthCodeLogin(context, oauthParams, true);
                }
            } else {
                if (!Utility.isSessionValid(context)) {
                    authCodeResultObservable = openNalActivityFlow(context, oauthParams, true);
                } else {
                    authCodeResultObservable = silentAuthCodeLogin(context, oauthParams, false);
                }
            }
        } catch (ASDKException e) {
            // Setup failures come back as an error Observable rather than being thrown. The caller
            // always gets a stream, and the error report below still runs when that stream is
            // subscribed.
            AsdkLog.e(e);
            authCodeResultObservable = Observable.error(e);
        }

        // doOnNext merges the collected REM session actions into the response and files the
        // success report; doOnError files the error report. Neither runs until the returned
        // Observable is subscribed.
        return authCodeResultObservable.doOnNext(authCodeResponse -> reportAuthCodeSuccess(context, authCodeResponse)).
                doOnError(error -> reportAuthCodeError(context, error));
    }


    @Override
    public Observable<AccessTokenResponse> requestAuthCode(final Context context, final ASDKRequestConfig asdkRequestConfig) {
        // This overload skips the setup above and hands the whole request configuration to the RAS
        // observable interface.
        return AgentObservableInterface.INSTANCE.getAuthCode(context, asdkRequestConfig);
    }

    @Override
    public void customizeToolbar(CustomToolbar customToolbar) {
        RunTimeVariables.getInstance().setCustomToolbar(customToolbar);
    }

    @Override
    public void setAppLanguage(@NonNull Activity activity, AppLocale language) throws ASDKException {
        if (language == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "AppLocale Parameter is Empty...");
        }
        AsdkLog.d("Initialize Language from Asdk Wrapper");
        // The id is stored first and then read back from RunTimeVariables to pick the locale
        // applied to the activity's resources.
        RunTimeVariables.getInstance().setLanguage(language.getId());
        new AsdkLocale().updateAppResources(activity, AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()));
    }

    @Override
    public void setEnvironment(Context context, Environment environment) throws ASDKException {

        // Replaces the stored context as well as the stored environment name.
        this.appContext = context;
        initEnvironment(environment);
    }

    @Override
    public void clearAppStorage() {
        // Does nothing after destroyAgent, which sets appContext to null.
        if (appContext != null) {
            AndroidUtils.deleteCache(appContext);
        }
    }

    @Override
    public void setNalOverride(NalView nalView) {
        // openNalActivity and openNalActivityForActions read this field at launch time, so the
        // override applies to every launch after this call.
        this.nalView = nalView;
    }

    @Keep
    public NalView getNalOverride() {
        return nalView;
    }

    @Override
    public void setDatRefresh(boolean isRefresh) {
        // Re-evaluates and caches the expiry flag through isDatExpired; isDatRefreshed then
        // returns that value.
        isDatExpired();
    }

    @Override
    public Observable<AccessTokenResponse> requestAccessToken(final Context context, final Map<String, String> oauthParams) {
        // Same setup as requestAuthCode, but with the access_token REM flow and display set to
        // sdk. A null context is reported here as a custom exception, not a system one.
        AsdkLog.d("requestAccessToken is called:" + oauthParams.toString());
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        Observable<AccessTokenResponse> accessTokenResultObservable;
        PrimaryAppParams.Builder builder;
        try {
            builder = createPrimaryAppParams("access_token", "login").status("success");
            GenerateRemReport.startNewRemReportFlow(context, "access_token", builder.build());
            if (oauthParams.size() == 0) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            } else if (context == null) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }
            if (oauthParams.containsKey("language")) {
                applyLanguage(oauthParams.get("language"));
            }
            if (!oauthParams.containsKey("redirect_uri")) {
                oauthParams.put("redirect_uri", "https://localhost");
            }
            oauthParams.put("display", "sdk");

            if (RunTimeVariables.getInstance().isNotMeUser()) {
                if (!Utility.isNotMeSessionValid()) {
                    Utility.clearNotMeUser();
                    accessTokenResultObservable = openNalActivityFlow(context, oauthParams, false);
                } else {
                    // A valid not-me session logs in silently, without the skip option that the
                    // primary-user branch adds.
                    accessTokenResultObservable = silentAccessTokenLogin(context, oauthParams, true, FlowTypes.ACCESS_TOKEN_FLOW);
                }
            } else {
                if (!Utility.isSessionValid(context)) {
                    accessTokenResultObservable = openNalActivityFlow(context, oauthParams, false);
                } else {
                    // For a primary user with a valid session, linelinkoption is forced to skip
                    // before the silent call; linkALine rejects this same value when a caller
                    // supplies it.
                    oauthParams.put("linelinkoption", "skip");
                    accessTokenResultObservable = silentAccessTokenLogin(context, oauthParams, false, FlowTypes.ACCESS_TOKEN_FLOW);
                }
            }
        } catch (ASDKException e) {
            AsdkLog.e(e);
            accessTokenResultObservable = Observable.error(e);
        }

        // Files the access_token report through reportAccessTokenRequestSuccess or
        // reportAccessTokenRequestFailure once the stream is subscribed.
        return accessTokenResultObservable.doOnNext(accessTokenResponse -> reportAccessTokenRequestSuccess(context, accessTokenResponse)).
                doOnError(error -> reportAccessTokenRequestFailure(context, error));

    }

    @Override
    public Observable<AccessTokenResponse> requestSilentAccessToken(Context context, Map<String, String> oauthParams) throws ASDKException {
        PrimaryAppParams.Builder builder;
        // Never opens the NAL activity. Without a valid primary session it throws NO_SESSION
        // directly instead of returning an error Observable. The primary session is checked even
        // when the not-me flag is set; that flag is only passed on to the silent login.
        if (Utility.isSessionValid(context)) {
            // Null or empty parameters are reported first. setOauthParams runs afterwards so that
            // the REM builder reads the same map.
            if (oauthParams == null || oauthParams.size() == 0) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            }
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            builder = createPrimaryAppParams("access_token", "login").status("success");
            // The built parameters are kept and handed straight to reportSilentLoginSuccess,
            // instead of being looked up again by flow name as the other success reporters do.
            PrimaryAppParams primaryAppParams = builder.build();
            GenerateRemReport.startNewRemReportFlow(context, "access_token", primaryAppParams);
            // SILENT_LOGIN_FLOW makes handleAccessTokenResponse turn any server action into a
            // SERVER_ACTIONS error instead of launching the NAL activity.
            return silentAccessTokenLogin(context, oauthParams, RunTimeVariables.getInstance().isNotMeUser(), FlowTypes.SILENT_LOGIN_FLOW)
                    .doOnNext(accessTokenResponse -> reportSilentLoginSuccess(primaryAppParams, context, accessTokenResponse))
                    .doOnError(throwable -> reportSilentLoginError(context, throwable));
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION,
                context.getString(R.string.session_expired_invalid));
    }

    @Override
    public Observable<AccessTokenResponse> requestAccessTokenSignUp(Context context, Map<String, String> oauthParams, String deeplinkUrl) {
        // display is set before accessTokenFlow runs, and that method leaves it alone. The map
        // must be non-null and mutable here, since put runs before accessTokenFlow's own checks.
        oauthParams.put("display", "sdk");
        return accessTokenFlow(context, oauthParams, deeplinkUrl);
    }

    @Override
    public Observable<AccessTokenResponse> requestAccessTokenEmailSignUp(Context context, Map<String, String> oauthParams, @Nullable String deeplinkUrl) {
        // Identical to requestAccessTokenSignUp except for the display value.
        oauthParams.put("display", "sdk N");
        return accessTokenFlow(context, oauthParams, deeplinkUrl);
    }

    @Override
    public Observable<AccessTokenResponse> requestAccessTokenWith2FA(final Context context, final Map<String, String> oauthParams) {

        Observable<AccessTokenResponse> accessTokenResponseObservable;

        try {
            // acr_values must be present as a key; its value is not checked. Cookie deletion is
            // turned off in RunTimeVariables before requestAccessToken runs, and the flag stays
            // off after the call.
            if (!oauthParams.containsKey("acr_values")) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "ACR value is missing in the oauthParams");
            }
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            RunTimeVariables.getInstance().setShouldDeleteCookies(false);

            if (oauthParams.containsKey("language")) {
                applyLanguage(oauthParams.get("language"));
            }
            // requestAccessToken already turns its ASDKExceptions into an error stream. This
            // broader catch also covers runtime exceptions, such as a null map reaching
            // containsKey above.
            accessTokenResponseObservable = requestAccessToken(context, oauthParams);
        } catch (Exception e) {
            AsdkLog.e(e.getMessage());
            accessTokenResponseObservable = Observable.error(e);
        }


        return accessTokenResponseObservable;
    }

    @Override
    public Observable<AccessTokenResponse> requestAccessTokenWith2FA(final Context context, final Map<String, String> oauthParams, final String acrValue) {
        Observable<AccessTokenResponse> accessTokenResponseObservable;
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        RunTimeVariables.getInstance().setShouldDeleteCookies(false);

        if (oauthParams.containsKey("language")) {
            applyLanguage(oauthParams.get("language"));
        }

        try {
            // A non-null acrValue replaces any acr_values already in the map. With null, the map's
            // own value is used if there is one, and nothing is required.
            if (acrValue != null) {
                oauthParams.put("acr_values", acrValue);
            }
            accessTokenResponseObservable = requestAccessToken(context, oauthParams);
        } catch (Exception e) {
            AsdkLog.e(e.getMessage());
            accessTokenResponseObservable = Observable.error(e);
        }
        return accessTokenResponseObservable;
    }

    @Override
    public Observable<AccessTokenResponse> linkALine(final Context context, final Map<String, String> oauthParams) {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        Observable<AccessTokenResponse> accessTokenResultObservable;
        try {
            // Read before the map is touched, so it holds the value the caller supplied.
            String linkOption = oauthParams.get("linelinkoption");

            PrimaryAppParams.Builder builder = createPrimaryAppParams("link_line", "login").status("success");
            GenerateRemReport.startNewRemReportFlow(context, "link_line", builder.build());
            // Same ordering as the other flows: an empty map is reported before a null context.
            if (oauthParams.size() == 0) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            } else if (context == null) {
                ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }
            AsdkLog.d("linkALine is called:" + oauthParams.toString());
            if (oauthParams.containsKey("language")) {
                applyLanguage(oauthParams.get("language"));
            }
            if (!oauthParams.containsKey("redirect_uri")) {
                oauthParams.put("redirect_uri", "https://localhost");
            }
            // A caller-supplied skip value is rejected in any letter case. skip is the value
            // requestAccessToken adds for a silent primary-user login.
            if (linkOption != null && !linkOption.isEmpty() && oauthParams.get("linelinkoption").equalsIgnoreCase("skip")) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.INVALID_ARGUMENTS, "OauthParam linklineOption has 'skip' value");
            }
            // Unlike the login flows there is no interactive fallback. A missing or expired
            // session becomes a NO_SESSION error, delivered through the catch below, after an
            // expired not-me user has been cleared.
            if (RunTimeVariables.getInstance().isNotMeUser()) {
                if (!Utility.isNotMeSessionValid()) {
                    Utility.clearNotMeUser();
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION,
                            context.getString(R.string.session_expired_invalid));
                } else {
                    // LINK_LINE_FLOW lets handleAccessTokenResponse open the NAL activity for any
                    // server action the response names.
                    accessTokenResultObservable = silentAccessTokenLogin(context, oauthParams, true, FlowTypes.LINK_LINE_FLOW);
                }
            } else {
                if (!Utility.isSessionValid(context)) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION,
                            context.getString(R.string.session_expired_invalid));
                } else {
                    accessTokenResultObservable = silentAccessTokenLogin(context, oauthParams, false, FlowTypes.LINK_LINE_FLOW);
                }
            }
        } catch (ASDKException e) {
            AsdkLog.e(e);
            accessTokenResultObservable = Observable.error(e);
        }
        // Files the link_line success or error report once the stream is subscribed.
        return accessTokenResultObservable.doOnNext(accessTokenResponse ->
                reportLinkLineSuccess(context, accessTokenResponse)).doOnError(error -> reportLinkLineError(context, error));
    }

    @Override
    public Observable<AccessTokenResponse> registerBio(Activity activity, Map<String, String> oauthParams) throws ASDKException {

        // The steps run in order: BAS initializes registration, the first value it emits starts a
        // DAT fetch, the first DAT response is kept, and registration runs with it. take(1) stops
        // the chain after one DAT response, so a DAT stream that emits again cannot cause a second
        // registration.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);

        BasAgentImpl basAgent = BasAgentImpl.getInstance(activity);

        PrimaryAppParams.Builder builder;
        // No status is set on these REM parameters, unlike the OAuth flows, which mark theirs
        // success.
        builder = createPrimaryAppParams("access_token", "login");
        GenerateRemReport.startNewRemReportFlow(activity, "access_token", builder.build());
        return basAgent.initDorroTroForReg().flatMap(this::fetchDatAfterNok).take(1)
                .flatMap(datResponse -> registerBioAccessToken(basAgent, activity, datResponse));

    }

    @Override
    public Observable<AuthCodeResponse> registerBioAuthCode(Activity activity, Map<String, String> oauthParams) throws ASDKException {

        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        BasAgentImpl basAgent = BasAgentImpl.getInstance(activity);
        PrimaryAppParams.Builder builder = createPrimaryAppParams("auth_code", "login");
        GenerateRemReport.startNewRemReportFlow(activity, "auth_code", builder.build());

        // Same chain as registerBio, ending in registration for an auth code instead of an access
        // token.
        return basAgent.initDorroTroForReg().flatMap(this::fetchDatForRegistration)
                .take(1).flatMap(datResponse -> registerBioAuthCode2(basAgent, activity, datResponse));

    }

    @Override
    public Observable<AccessTokenResponse> authenticateBio(Activity activity, Map<String, String> oauthParams) throws ASDKException {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        BasAgentImpl basAgent = BasAgentImpl.getInstance(activity);
        PrimaryAppParams.Builder builder = createPrimaryAppParams("access_token", "login");
        GenerateRemReport.startNewRemReportFlow(activity, "access_token", builder.build());
        // There is no BAS initialization step here; the first DAT response from getDatForAsdk
        // drives the authentication directly.
        return getDatForAsdk().take(1).flatMap(datResponse -> authenticateBioAccessToken(basAgent, activity, datResponse));
    }

    @Override
    public Observable<AuthCodeResponse> authenticateBioAuthCode(Activity activity, Map<String, String> oauthParams) throws ASDKException {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        BasAgentImpl basAgent = BasAgentImpl.getInstance(activity);
        PrimaryAppParams.Builder builder = createPrimaryAppParams("auth_code", "login");
        PrimaryAppParams primaryAppParams = builder.build();
        // The REM flow is started with appContext rather than with the activity that
        // authenticateBio uses.
        GenerateRemReport.startNewRemReportFlow(appContext, "auth_code", primaryAppParams);
        return getDatForAsdk().take(1).flatMap(datResponse -> authenticateBioAuthCode2(basAgent, activity, datResponse));

    }

    /**
     * UserInfo is filled with the client id, stored user id, primary-user flag and a random
     * transaction id only when it has no transaction id yet, so existing values are kept. The
     * registration helpers always overwrite them.
     */
    public final ObservableSource authenticateBioAccessToken(BasAgentImpl basAgent, Activity activity, DatResponse datResponse) throws ASDKException {
        if (datResponse.isSuccess()) {
            UserInfo userInfo = UserInfo.getInstance(appContext);
            if (userInfo.getTransId() == null || userInfo.getTransId().isEmpty()) {
                userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                        .isPrimaryUser(true)
                        .userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                        .transId(UUID.randomUUID().toString());
            }
            return basAgent.basAuthAccessToken(userInfo, RasAgentImpl.getInstance().getCurrentUUID(activity),
                    datResponse.getDatToken());
        } else {
            // The DAT failure is wrapped in a plain Throwable whose cause is the response's
            // ASDKException.
            return Observable.error(new Throwable(datResponse.getASDKException()));
        }
    }

    /**
     * Same as authenticateBioAccessToken, but asks BAS for an auth code and passes false as its
     * last argument.
     */
    public final ObservableSource authenticateBioAuthCode2(BasAgentImpl basAgent, Activity activity, DatResponse datResponse) throws ASDKException {
        if (datResponse.isSuccess()) {
            UserInfo userInfo = UserInfo.getInstance(appContext);
            if (userInfo.getTransId() == null || userInfo.getTransId().isEmpty()) {
                userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                        .isPrimaryUser(true)
                        .userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                        .transId(UUID.randomUUID().toString());
            }
            return basAgent.basAuthCode(userInfo, RasAgentImpl.getInstance().getCurrentUUID(activity),
                    datResponse.getDatToken(), false);
        } else {
            return Observable.error(new Throwable(datResponse.getASDKException()));
        }
    }

    @Override
    public boolean isBioEnabled() {
        try {
            // Lookup failures are logged and reported as not enabled.
            return UserInfo.getInstance(appContext).isBioEnabled();
        } catch (ASDKException e) {
            AsdkLog.e(e);
            return false;
        }
    }

    @Override
    public boolean isBioRegistered() {
        try {
            return UserInfo.getInstance(appContext).isBioRegistered();
        } catch (ASDKException e) {
            AsdkLog.e(e);
            return false;
        }
    }

    @Override
    public boolean isBioEnrolled() {
        return BasUtils.isBioEnrolled();
    }

    @Override
    public boolean isBioCapable() {
        return BasUtils.isBioCapabale();
    }

    @Override
    public void setBioEnabled(boolean bioEnabled) {
        try {
            // A set_bio_enabled REM report is started and marked success. It gets one session
            // action holding the new value as text and is generated at once, all before the flag
            // is saved. An ASDKException at any step is logged and leaves the stored flag
            // unchanged.
            PrimaryAppParams primaryAppParams = new PrimaryAppParams.Builder().flow("set_bio_enabled").flowcomponent("login")
                    .authparams(RunTimeVariables.getInstance().getOauthParams()).build();
            GenerateRemReport.startNewRemReportFlow(appContext, "set_bio_enabled", primaryAppParams);
            GenerateRemReport.getPrimaryAppParams("set_bio_enabled").setStatus("success");

            // The action start time comes from NetworkTime, which supplies the system time or a
            // cached one.
            SessionAction.Builder actionbuilder = new SessionAction.Builder().
                    addExtraAction(new Pair<>("actionName", "set_bio_enabled"), new Pair<>("actionValue", String.valueOf(bioEnabled))).addTimestamp("actionStartTime", NetworkTime.getInstance().getSystemOrCachedTime());
            GenerateRemReport.addSessionAction(appContext, actionbuilder.build(), "set_bio_enabled");
            GenerateRemReport.generateRemReport(appContext, primaryAppParams, getCurrentDat(), "set_bio_enabled");
            UserInfo.getInstance(appContext).isBioEnabled(bioEnabled);
        } catch (ASDKException e) {
            AsdkLog.e(e.getMessage());
        }
    }


    @Override
    public Observable<BasDeregisterResponse> deRegisterBio(Activity activity, Map<String, String> oauthParams) throws ASDKException {
        // Only the first DAT response is used, and a failed one becomes an error in
        // deregisterBioFlow. clearUserInfoAndNotify calls this with null parameters.
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        BasAgentImpl basAgent = BasAgentImpl.getInstance(activity);
        return getDatForAsdk().take(1).flatMap(datResponse -> deregisterBioFlow(activity, basAgent, datResponse));
    }

    @Override
    public void getSessionInstanceToken() {

    }

    @Override
    public AccessToken getCurrentAccessToken() throws ASDKException {
        return RasAgentImpl.getInstance().getCurrentAccessToken(appContext);
    }

    @Override
    public Observable<LogoutResponse> logout(Map<String, String> paramsMap) {
        Observable<LogoutResponse> logoutResultObservable;
        PrimaryAppParams.Builder builder;
        try {
            // A missing context is reported with the NULL_VALUE code here, where the login flows
            // use MISSING_INPUT.
            if (appContext == null) {
                ExceptionHandler.getInstance().handleSystemException(ExceptionCode.NULL_VALUE, "Context should not be null");
            }
            builder = createPrimaryAppParams("logout", "login").status("success");
            PrimaryAppParams primaryAppParams = builder.build();
            // The stored user id is written onto the parameters as the login id before the logout
            // flow starts.
            primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
            GenerateRemReport.startNewRemReportFlow(appContext, "logout", primaryAppParams);

            // Marks a logout in progress and clears the silent-login flag that the silent login
            // handlers set.
            RunTimeVariables.getInstance().setFromLogout(true);
            RunTimeVariables.getInstance().setSilentLogin(false);
            String uTransId;
            if (datAgentInternal != null) {
                uTransId = datAgentInternal.getDatTransId();
            } else {
                uTransId = RunTimeVariables.getInstance().getTransId();
            }
            //Refresh Configuration Files
            ASDKConfiguration.INSTANCE.loadConfigurationFiles(RunTimeVariables.getInstance().getClientId(),
                    RunTimeVariables.getInstance().getEnvironment(), datAgentInternal.getDatTransId());

            // Without a valid session, a successful LogoutResponse with no session actions is
            // returned at once and no request is made. With one, a DAT is fetched through
            // LogoutDatObserver and passed to the RAS logout.
            if (RunTimeVariables.getInstance().isNotMeUser()) {
                if (!Utility.isNotMeSessionValid()) {
                    logoutResultObservable = Observable.just(new LogoutResponse(true, new ArrayList<>()));
                } else {
                    // LogoutDatObserver turns an unsuccessful DAT response into an error, so the
                    // RAS logout only ever runs with a token.
                    logoutResultObservable = Observable.create(this::fetchDatForLogout)
                            .flatMap(datToken -> logoutRas(paramsMap, datToken));
                }
            } else {
                if (!Utility.isSessionValid(appContext)) {
                    logoutResultObservable = Observable.just(new LogoutResponse(true, new ArrayList<>()));
                } else {
                    logoutResultObservable = Observable.create(this::fetchDatForLogout)
                            .flatMap(datToken -> logoutRas(paramsMap, datToken));
                }
            }
        } catch (ASDKException e) {
            AsdkLog.e(e);
            logoutResultObservable = Observable.error(e);
        }
        return logoutResultObservable;
    }

    @Override
    public Observable<ProfileResponse> updateProfile(ProfileRequest profileRequest) {
        Observable<ProfileResponse> profileResponseObservable;
        // The caller's token is read first so that the catch below can tell whether one was
        // supplied.
        String accessToken = profileRequest.getToken();
        try {
            // getOauthParams must return a non-null map. An empty one is rejected with the
            // bad-parameters message.
            if (profileRequest.getOauthParams().isEmpty()) {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                        appContext.getString(R.string.bad_oauth_params));
            } else {
                RunTimeVariables.getInstance().setOauthParams(profileRequest.getOauthParams());
                if (profileRequest.getOauthParams().containsKey("language")) {
                    applyLanguage(profileRequest.getOauthParams().get("language"));
                }

                // The parameters are registered both as the update_profile flow and as the current
                // REM flow. reportProfileSuccess and reportProfileError clear the current flow
                // again.
                PrimaryAppParams primaryAppParams = createPrimaryAppParams("update_profile", "profile").status("success").build();
                GenerateRemReport.startNewRemReportFlow(appContext, primaryAppParams.getFlow(), primaryAppParams);
                GenerateRemReport.setCurrentRemFlowPrimaryAppParams(primaryAppParams);
                if (Utility.isSessionValid(appContext)) {
                    if (accessToken == null || accessToken.isEmpty()) {
                        // If access token from client is empty
                        // Let's get the access token from Ras SDK
                        AccessToken currentAccessToken = RasAgentImpl.getInstance()
                                .getCurrentAccessToken(appContext);
                        // The fetched token is written back into the request, and the call below
                        // reads it from there.
                        accessToken = currentAccessToken.getToken();
                        profileRequest.setToken(accessToken);
                    }
                    Map<String, String> oauthParams = profileRequest.getOauthParams();
                    // The request's isAuthCode value becomes isNewFlow, which later decides the
                    // display value used for the password update.
                    profileResponseObservable = showSpinnerAndAuthenticate(profileRequest.getToken(), oauthParams, profileRequest.isAuthCode());
                } else {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION,
                            appContext.getString(R.string.session_expired_invalid));
                }
            }
        } catch (ASDKException e) {
            // When no token was supplied and the failure carries the no-session-initialized
            // message, the error is replaced by a MISSING_INPUT error with the
            // missing-access-token message.
            if ((accessToken == null || accessToken.isEmpty()) &&
                    appContext.getString(R.string.no_session_initialized).equals(e.getMessage())) {
                e = ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                        appContext.getString(R.string.missing_access_token));
            }
            profileResponseObservable = Observable.error(e);
        }
        // Files the update_profile success or error report once the stream is subscribed.
        return profileResponseObservable.doOnNext(profileResponse ->
                reportProfileSuccess(profileResponse)).doOnError(error -> reportProfileError(error));
    }

    @Override
    public Observable<String> getProfileDetails(Context context, String transId, String msisdn) {
        // Passes the agent's stored transaction id along with the one given. When the profile call
        // completes, the remote configuration is requested unless it has been requested already.
        return ProfileTaskImpl.getInstance(context).doV1ProfileCall(RunTimeVariables.getInstance().getTransId(), transId, msisdn)
                .doOnComplete(() -> requestConfiguration(context));
    }

    @Override
    public void getEUIProfileAppURL(Activity activity, String transId, String clientId, Map<String, String> oauthParams) {

    }


    /**
     * Continues the server-action loop. When a step's response has no error description, names an
     * action and has code 200, startServerActionFlow runs again with the action name passed in.
     * Otherwise the response is emitted as the final result: code 200 with an action goes round
     * again, while code 400 or any error description ends the loop. The step's result must be an
     * AccessTokenResponse.
     */
    private ObservableSource handleServerActionResult(String datToken, String action, NalControllerImpl nalController, Map<String, String> oauthParams, String deepLinkUrl, Response actionResponse) {
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) actionResponse.getResult();
        if (TextUtils.isEmpty(accessTokenResponse.getErrorDescription()) &&
                (!TextUtils.isEmpty(accessTokenResponse.getAction())
                        && accessTokenResponse.getResponseCode() == 200)) {
            return startServerActionFlow(datToken, action, nalController, oauthParams, deepLinkUrl);
        } else {
            return Observable.just((AccessTokenResponse) actionResponse.getResult());
        }
    }

    /**
     * First step of the loop after sign-up. It uses the action named in the response itself, with
     * the same success test as handleServerActionResult.
     */
    private ObservableSource handleServerAction(String datToken, NalControllerImpl nalController, Map<String, String> oauthParams, String deepLinkUrl,
                                                AccessTokenResponse accessTokenResponse) {
        if (TextUtils.isEmpty(accessTokenResponse.getErrorDescription()) && (!TextUtils.isEmpty(accessTokenResponse.getAction()) && accessTokenResponse.getResponseCode() == 200)) {
            return startServerActionFlow(datToken, accessTokenResponse.getAction(), nalController, oauthParams, deepLinkUrl);
        } else {
            return Observable.just(accessTokenResponse);
        }
    }

    private ObservableSource<AuthCodeResponse> handleAuthCodeResponse(Context context,
                                                                      Map<String, String> oauthParams,
                                                                      boolean isNotMeUser,
                                                                      AuthCodeResponse authCodeResponse) throws ASDKException {
        AnalyticsEventModelBuilder.Builder builder;
        // The silent-login outcome is recorded for analytics before anything is emitted. A missing
        // auth code is recorded as a failure with a reason made of code=, the response code, a
        // newline, then msg= and the description. Response code 401 with no description gives
        // code=401, then msg= with nothing after it.
        if (authCodeResponse.getAuthCode() == null) {
            String desc = authCodeResponse.getErrorDescription() != null && !authCodeResponse.getErrorDescription().isEmpty() ? authCodeResponse.getErrorDescription() : "";
            builder = TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", false, AsdkDateUtils.getDuration())
                    .setLoginFailReason("code=" + authCodeResponse.getResponseCode() + "\nmsg=" + desc);
        } else {
            builder = TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", true, AsdkDateUtils.getDuration());
        }
        builder.build();
        // Set for every response, success or failure; logout clears it again.
        RunTimeVariables.getInstance().setSilentLogin(true);
        String action = authCodeResponse.getAction();
        // A named action hands the flow to the NAL activity in new-flow mode, and the activity's
        // result replaces this response.
        if (action != null && !TextUtils.isEmpty(action)) {
            return nalLoginWithAction(context, oauthParams, true, isNotMeUser, action);
        } else {
            return Observable.just(authCodeResponse);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final Observable<AuthCodeResponse> silentAuthCodeLogin(Context context,
                                                                  Map<String, String> oauthParams,
                                                                  boolean isNotMeUser) {
        // One random UUID per login is used as the trace id, the connection SDK launch id and the
        // analytics activation id. Analytics preferences and the SDK are initialized from
        // AsdkContextProvider's context, which getInstance sets after it constructs the agent.
        UUID uuid = UUID.randomUUID();
        TraceId.getInstance().setTraceId(uuid);
        // Set the launch id for the connection SDK
        ConnectionSdk.setLaunchId(uuid.toString());
        AnalyticsPrefs.init(AsdkContextProvider.context);
        ActivationId.getInstance().setActivationUuid(uuid);
        TmoAnalyticsSdk.initialize(AsdkContextProvider.context);

        // While lifecycle events are enabled, each call adds a new AppLifeCycle observer to the
        // process lifecycle.
        if(RunTimeVariables.getInstance().isLifeCycleEventsEnabled()){
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycle());
        }
        // The DAT is fetched only on subscription, through AuthCodeDatObserver. That observer
        // completes without a value when the DAT response is unsuccessful, so the whole chain then
        // completes empty and no RAS call is made.
        return Observable.create(this::fetchDatForAuthCode).
                flatMap(dat -> {
                            // The login attempt is recorded only after a DAT token has arrived,
                            // just before the RAS request.
                            TmoAnalytics.
                                    userLoginAttempt("Silent Login",
                                            "Auth Code").build();
                            return RasAgentImpl.getInstance().getAuthCode(context, oauthParams, null, null, dat);
                        }

                ).flatMap(authCodeResponse -> handleAuthCodeResponse(context, oauthParams, isNotMeUser, authCodeResponse))
                .doOnError(error -> TmoAnalytics.
                        userLoginOutcome("Silent Login", "Auth Code",
                                false, AsdkDateUtils.getDuration())
                        .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(error)).build());

    }

    /**
     * Same setup and analytics as silentAuthCodeLogin, but the DAT comes through
     * AccessTokenDatObserver. An unsuccessful DAT response is dropped there, so the chain
     * completes with no value. The flow type is passed to RAS and decides below how server actions
     * are handled.
     */
    public final Observable<AccessTokenResponse> silentAccessTokenLogin(Context context,
                                                                        Map<String, String> oauthParams,
                                                                        boolean isNotMeUser, FlowTypes type) {
        UUID uuid = UUID.randomUUID();
        TraceId.getInstance().setTraceId(uuid);
        // Set the launch id for the connection SDK
        ConnectionSdk.setLaunchId(uuid.toString());
        AnalyticsPrefs.init(AsdkContextProvider.context);
        ActivationId.getInstance().setActivationUuid(uuid);
        TmoAnalyticsSdk.initialize(AsdkContextProvider.context);

        if(RunTimeVariables.getInstance().isLifeCycleEventsEnabled()){
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycle());
        }
        return Observable.create(this::fetchDatForAccessToken).
                flatMap(dat -> {
                            TmoAnalytics.
                                    userLoginAttempt("Silent Login",
                                            "Access Token").build();
                            return RasAgentImpl.getInstance().getAccessToken(context, oauthParams, null, null, dat, type);
                        }

                ).flatMap(accessTokenResponse -> handleAccessTokenResponse(context, type, oauthParams, isNotMeUser, accessTokenResponse))
                .doOnError(error -> TmoAnalytics.
                        userLoginOutcome("Silent Login", "Access Token",
                                false, AsdkDateUtils.getDuration())
                        .setLoginFailReason(ExceptionHandler.getInstance().getErrorDetails(error)).build());

    }

    private Observable<AccessTokenResponse> handleAccessTokenResponse(Context context, FlowTypes type, Map<String, String> oauthParams, boolean isNotMeUser, AccessTokenResponse accessTokenResponse) throws ASDKException {
        AnalyticsEventModelBuilder.Builder builder;
        // Mirrors handleAuthCodeResponse: a response without an access token is recorded as a
        // failure with the same code= and msg= reason format.
        if (accessTokenResponse.getAccessToken() == null) {
            String desc = accessTokenResponse.getErrorDescription() != null && !accessTokenResponse.getErrorDescription().isEmpty() ? accessTokenResponse.getErrorDescription() : "";
            builder = TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, AsdkDateUtils.getDuration())
                    .setLoginFailReason("code=" + accessTokenResponse.getResponseCode() + "\nmsg=" + desc);
        } else {
            builder = TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", true, AsdkDateUtils.getDuration());
        }
        builder.build();
        // Runs with the stored user id for every response, before the server-action check.
        AndroidUtils.checkRebellionUser(accessTokenResponse, null,
                RasPrefs.getInstance().readString("com.valsaro.userId", null), context);

        RunTimeVariables.getInstance().setSilentLogin(true);
        String action = accessTokenResponse.getAction();
        if (action != null && !TextUtils.isEmpty(action)) {
            // In SILENT_LOGIN_FLOW an action is not handled. It is thrown as SERVER_ACTIONS inside
            // flatMap and so becomes the stream's error. Every other flow type opens the NAL
            // activity for the action with isNewFlow false.
            if (!type.equals(FlowTypes.SILENT_LOGIN_FLOW)) {
                return nalLoginWithAction(context, oauthParams, false, isNotMeUser, action);
            } else {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.SERVER_ACTIONS, ExceptionCode.SERVER_ACTIONS.getErrorDescription());
            }
        } else {
            return Observable.just(accessTokenResponse);
        }
    }


    /**
     * context is cast to Activity for the NAL controller, so the sign-up flows need an Activity
     * context. UserInfo is set as the primary user with the runtime client and transaction ids. A
     * null deep link is passed to the controller as the empty string, while handleServerAction
     * still gets the original value.
     */
    private ObservableSource signUpWithAccessToken(Context context, String deepLinkUrl, Map<String, String> oauthParams, String datToken) throws ASDKException {
        UserInfo userInfo = UserInfo.getInstance(context).clientId(RunTimeVariables.getInstance().getClientId())
                .isPrimaryUser(true).transId(RunTimeVariables.getInstance().getTransId());
        NalControllerImpl nalController = new NalControllerImpl((Activity) context, userInfo);
        return nalController.signUpAccessToken(deepLinkUrl == null ? "" : deepLinkUrl, datToken, false, oauthParams).
                flatMap(accessTokenResponse -> handleServerAction(datToken, nalController, oauthParams, deepLinkUrl, accessTokenResponse));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final Observable updatePasswordObservable(String deepLinkUrl, Map<String, String> oauthParams, boolean isNewFlow) {

        // Observable.create defers the password update until subscription; ProfileAgentImpl
        // receives the emitter and delivers the result through it.
        return Observable.create(observableEmitter -> updatePassword(oauthParams, deepLinkUrl, isNewFlow, observableEmitter));
    }

    /**
     * Serves as an Observable.create source. Only the first DAT response is taken, and
     * AuthCodeDatObserver turns it into a token, an error or an empty completion.
     */
    private void fetchDatForAuthCode(ObservableEmitter<String> observableEmitter) {
        datSdkAgent.getDatForASDK().take(1)
                .subscribe(new AuthCodeDatObserver(observableEmitter));
    }

    /**
     * Serves as an Observable.create source for silentAccessTokenLogin, limited to the first DAT
     * response.
     */
    private void fetchDatForAccessToken(ObservableEmitter<String> observableEmitter) {
        datSdkAgent.getDatForASDK().take(1)
                .subscribe(new AccessTokenDatObserver(observableEmitter));
    }

    /**
     * One step of the server-action loop: the NAL controller runs the named action with the DAT
     * token, and handleServerActionResult decides whether to go round again.
     */
    public final Observable startServerActionFlow(String datToken, String action, NalControllerImpl nalController, Map<String, String> oauthParams, String deepLinkUrl) {
        return nalController.startServerAction(datToken, false, oauthParams, action, deepLinkUrl).
                flatMap(actionResponse -> handleServerActionResult(datToken, action, nalController, oauthParams, deepLinkUrl, actionResponse));
    }

    private ObservableSource<LogoutResponse> logoutRas(final Map<String, String> paramsMap, String datToken) {
        // Uses the stored appContext, so it depends on the agent not having been destroyed.
        return RasAgentImpl.getInstance().logout(appContext, paramsMap, datToken);
    }

    private void reportLinkLineSuccess(Context context, AccessTokenResponse accessTokenResponse) throws ASDKException {
        // Session actions collected by REM for link_line replace whatever the response carried;
        // when there are none, the response keeps its own list. The TTL and login id are refreshed
        // on the stored flow parameters, the report is generated with the current DAT, and the
        // configuration is then requested.
        List<SessionAction> sessionActions = GenerateRemReport.getSessionActions("link_line");
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams("link_line");
        if (!sessionActions.isEmpty()) {
            accessTokenResponse.getSessionActions().clear();
            accessTokenResponse.getSessionActions().addAll(sessionActions);
        }
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), "link_line");
        requestConfiguration(context);
    }

    private void reportLinkLineError(Context context, Throwable error) throws ASDKException {
        // Looks up the link_line parameters that linkALine stored under that flow name.
        generateErrorRemReport(error, context, "link_line");
    }

    private void reportAccessTokenSuccess(Context context, AccessTokenResponse accessTokenResponse) throws ASDKException {
        // Same steps as reportLinkLineSuccess for the access_token flow; accessTokenFlow attaches
        // it.
        List<SessionAction> sessionActions = GenerateRemReport.getSessionActions("access_token");
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams("access_token");
        if (!sessionActions.isEmpty()) {
            accessTokenResponse.getSessionActions().clear();
            accessTokenResponse.getSessionActions().addAll(sessionActions);
        }
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), "access_token");
        requestConfiguration(context);
    }

    private void reportAccessTokenError(Context context, Throwable throwable) throws ASDKException {
        generateErrorRemReport(throwable, context, "access_token");
    }

    private void reportAuthCodeSuccess(Context context, AuthCodeResponse authCodeResponse) throws ASDKException {
        // Same steps for the auth_code flow that requestAuthCode starts.
        List<SessionAction> sessionActions = GenerateRemReport.getSessionActions("auth_code");
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams("auth_code");
        if (!sessionActions.isEmpty()) {
            authCodeResponse.getSessionActions().clear();
            authCodeResponse.getSessionActions().addAll(sessionActions);
        }
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), "auth_code");
        requestConfiguration(context);
    }

    private void reportAuthCodeError(Context context, Throwable throwable) throws ASDKException {
        generateErrorRemReport(throwable, context, "auth_code");
    }

    private void reportSilentLoginSuccess(PrimaryAppParams primaryAppParams, Context context, AccessTokenResponse accessTokenResponse) throws ASDKException {
        // Uses the parameters object passed in from requestSilentAccessToken, but the session
        // actions stored under access_token.
        List<SessionAction> sessionActions = GenerateRemReport.getSessionActions("access_token");
        if (!sessionActions.isEmpty()) {
            accessTokenResponse.getSessionActions().clear();
            accessTokenResponse.getSessionActions().addAll(sessionActions);
        }
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), "access_token");
        requestConfiguration(context);
    }

    private void reportSilentLoginError(Context context, Throwable error) throws ASDKException {
        generateErrorRemReport(error, context, "access_token");
    }

    private void reportProfileSuccess(ProfileResponse profileResponse) throws ASDKException {
        // Clears the current REM flow parameters that updateProfile set, then reports under
        // update_profile. No session actions are merged, and the ProfileResponse is left
        // untouched.
        GenerateRemReport.clearCurrentRemFlowPrimaryAppParams();
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams("update_profile");
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(appContext, primaryAppParams, getCurrentDat(), "update_profile");
    }

    private void reportProfileError(Throwable error) throws ASDKException {
        // The error is logged after the error report has been filed.
        GenerateRemReport.clearCurrentRemFlowPrimaryAppParams();
        generateErrorRemReport(error, appContext, "update_profile");
        AsdkLog.e(error);
    }

    /**
     * Runs a silent auth-code login with display set to app, then moves on to the password update.
     * observeOn moves the rest of the chain to the main thread, where the spinner is dismissed
     * either by authenticateAfterSpinner or, on error, by doOnError.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final Observable<ProfileResponse> showSpinnerAndAuthenticate(@NotNull final String deepLinkUrl, @NotNull final Map<String, String> oauthParams, @NonNull boolean isNewFlow) {

        // The spinner is shown through runOnUiThread only when appContext is an Activity.
        final ProgressSpinner progressSpinner = new ProgressSpinner(appContext, true);

        // Show the progressspinner
        if (appContext instanceof Activity) {
            ((Activity) appContext).runOnUiThread(progressSpinner::show);
        }

        // new flow
        oauthParams.put("display", "app");
        // Default the acr value only when none is given.
        String existingAcrValue = oauthParams.get("acr_values");
        // An empty string counts as missing too, so acr_values set to the empty string also
        // becomes loa3e.
        if (existingAcrValue == null || existingAcrValue.isEmpty()) {
            oauthParams.put("acr_values", "loa3e");
        }

        // The stored not-me flag decides which user the silent login treats as current.
        return silentAuthCodeLogin(appContext, oauthParams, RunTimeVariables.getInstance().isNotMeUser()).
                observeOn(AndroidSchedulers.mainThread())
                .flatMap(authCodeResponse -> authenticateAfterSpinner(progressSpinner, oauthParams, isNewFlow, deepLinkUrl, authCodeResponse))
                .doOnError(error -> progressSpinner.dismiss());
    }

    private ObservableSource authenticateAfterSpinner(ProgressSpinner spinner, Map<String, String> oauthParams, boolean isNewFlow,
                                                      String deepLinkUrl, AuthCodeResponse authCodeResponse) {
        // display becomes app for the new flow or sdk for the old one. acr_values is removed, so
        // the loa3e default set for the silent login does not reach the password update. The auth
        // code itself is not used; its arrival only moves the flow on.
        spinner.dismiss();
        oauthParams.put("display", isNewFlow ? "app" : "sdk");
        oauthParams.remove("acr_values");
        return updatePasswordObservable(deepLinkUrl, oauthParams, isNewFlow);
    }

    public final <T> Observable<T> nalLoginWithAction(Context context, Map<String, String> oauthParams,
                                                      boolean isNewFlow, boolean isNotMeUser, String action) throws ASDKException {
        // Any stored session is cleared first, so the NAL activity starts without one, and
        // keep-me-logged-in is turned off.
        if (!Utility.isSessionTtlEmpty(context)) {
            Utility.clearSession();
        }
        /* Set Variables*/
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        runTimeVariables.setKeepMeLogin(false);

        UserInfo userInfo = UserInfo.getInstance(context);
        // A not-me user is set as a non-primary user with the not-me user id. Otherwise the stored
        // user id is set as the primary user. Both get a fresh random transaction id.
        if (isNotMeUser) {
            userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                    .isPrimaryUser(false).userId(runTimeVariables.getNotMeUserId())
                    .transId(UUID.randomUUID().toString());
        } else {
            userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                    .isPrimaryUser(true)
                    .userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                    .transId(UUID.randomUUID().toString());
        }
        // The launch waits for subscription. The emitter goes to the NAL activity, which delivers
        // the stream's result, so T is whatever that activity emits.
        return Observable.create(observableEmitter -> openNalActivityForActions(context, userInfo, isNewFlow, action, oauthParams, observableEmitter));
    }

    private void openNalActivityForActions(Context context, UserInfo userInfo, boolean isNewFlow,
                                           String actionName, Map<String, String> oauthParams,
                                           ObservableEmitter<?> observableEmitter) {
        AsdkLog.i("AsdkImpl: Opening the NALActivity to handle actions");
        NALActivity.startNalActivityForActions(context, userInfo, isNewFlow, actionName, oauthParams, nalView, observableEmitter);
    }

    public final <T> Observable<T> openNalActivityFlow(Context context, Map<String, String> oauthParams, boolean isNewFlow) throws ASDKException {
        // Same preparation as nalLoginWithAction, but always for the primary user, ending in a
        // launch without an action name.
        if (!Utility.isSessionTtlEmpty(context)) {
            Utility.clearSession();
        }
        /* Set Variables*/
        UserInfo userInfo = UserInfo.getInstance(context);
        userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                .isPrimaryUser(true)
                .userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                .transId(UUID.randomUUID().toString());

        RunTimeVariables.getInstance().setKeepMeLogin(false);
        return Observable.create(observableEmitter -> openNalActivity(context, userInfo, isNewFlow, oauthParams, observableEmitter));
    }

    private void openNalActivity(Context context, UserInfo userInfo, boolean isNewFlow, Map<String, String> oauthParams,
                                 ObservableEmitter<?> observableEmitter) {
        AsdkLog.i("AsdkImpl: Opening the NALActivity");
        // nalView is read at launch time, so an override set before subscription takes effect.
        NALActivity.startNalActivity(context, userInfo, isNewFlow, false, oauthParams, nalView, observableEmitter);
    }

    private void updatePassword(Map<String, String> oauthParams, String deepLinkUrl, boolean isNewFlow, ObservableEmitter<?> observableEmitter) {
        ProfileAgentImpl.INSTANCE.updatePassword(appContext, oauthParams, deepLinkUrl, isNewFlow, (ObservableEmitter<ProfileResponse>) observableEmitter);
    }

    @Override
    public final void showCloseButtonOnWebflow(boolean shouldShowCloseButton) {
        // Clears the customized flag that the other overload sets, leaving only the visibility
        // choice.
        RunTimeVariables.getInstance().setWebFlowToolbarVisibility(shouldShowCloseButton);
        RunTimeVariables.getInstance().setWebFlowToolbarCustomized(false);
    }

    @Override
    public void showCloseButtonOnWebflow(boolean shouldShowCloseButton, @ColorInt int color, @DrawableRes int closeIcon) {
        try {
            // getResourceName throws Resources.NotFoundException for an id the app does not have;
            // only that effect matters, and the name is discarded. A missing icon falls back to
            // the SDK's white close icon. The colour is stored without any check.
            AsdkContextProvider.context.getResources().getResourceName(closeIcon);
        }
        catch (Resources.NotFoundException e) {
            AsdkLog.e(e, "Provided closeIcon resource not found");
            closeIcon = com.valsaro.commonssdk.R.drawable.close_toolbar_white;
        }
        RunTimeVariables.getInstance().setWebFlowToolbarVisibility(shouldShowCloseButton);
        RunTimeVariables.getInstance().setWebFlowToolbarColor(color);
        RunTimeVariables.getInstance().setWebFlowToolbarCloseIcon(closeIcon);
        RunTimeVariables.getInstance().setWebFlowToolbarCustomized(true);
    }

    @Override
    public boolean isPushNotificationEnabled() {
        return DeviceUtils.isPushNotificationEnabled(appContext);
    }

    @Override
    public boolean managePushToken(String firm, int action, String pushToken, String mdn, String appId) throws ASDKException {
        return false;
    }

    @Override
    public void showBioAuthenticationAfterLogout(boolean shouldShowBioAuthenticationAfterLogout) {
        RunTimeVariables.getInstance().setCanShowBioAuthenticationAfterLogout(shouldShowBioAuthenticationAfterLogout);
    }

    private void fetchDatForLogout(ObservableEmitter<String> observableEmitter) {
        // Serves as an Observable.create source for logout, limited to the first DAT response.
        datSdkAgent.getDatForASDK().take(1)
                .subscribe(new LogoutDatObserver(observableEmitter));
    }

    /**
     * Always rewrites UserInfo with a fresh transaction id before registration, unlike the
     * authenticate helpers. The session id and UUID come from RAS for this activity.
     */
    private ObservableSource registerBioAuthCode2(BasAgentImpl basAgent, Activity activity, DatResponse datResponse) throws ASDKException {
        if (datResponse.isSuccess()) {
            UserInfo.getInstance(appContext).bioUpdateEmail(false)
                    .clientId(RunTimeVariables.getInstance().getClientId())
                    .isPrimaryUser(true).userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                    .transId(UUID.randomUUID().toString());
            return basAgent.basRegistrationAuthCode(UserInfo.getInstance(appContext),
                    RasAgentImpl.getInstance().getCurrentSessionId(activity),
                    RasAgentImpl.getInstance().getCurrentUUID(activity), datResponse.getDatToken(), false);
        } else {
            return Observable.error(new Throwable(datResponse.getASDKException()));
        }
    }

    /**
     * The value emitted by BAS initialization is not used; its arrival only starts the DAT fetch.
     */
    private Observable<DatResponse> fetchDatAfterNok(String nokData) {
        return getDatForAsdk();
    }

    /**
     * Like fetchDatAfterNok, it drops the initialization value and fetches a DAT.
     */
    private Observable<DatResponse> fetchDatForRegistration(String nokData) {
        return getDatForAsdk();
    }

    private ObservableSource registerBioAccessToken(BasAgentImpl basAgent, Activity activity, DatResponse datResponse) throws ASDKException {
        // Same rewrite-then-register pattern as registerBioAuthCode2, ending in access-token
        // registration.
        if (datResponse.isSuccess()) {
            UserInfo userInfo = UserInfo.getInstance(appContext);
            userInfo.bioUpdateEmail(false).clientId(RunTimeVariables.getInstance().getClientId())
                    .isPrimaryUser(true)
                    .userId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                    .transId(UUID.randomUUID().toString());
            return basAgent.basRegistrationAccessToken(userInfo,
                    RasAgentImpl.getInstance().getCurrentSessionId(activity),
                    RasAgentImpl.getInstance().getCurrentUUID(activity), datResponse.getDatToken(), false);
        } else {
            return Observable.error(new Throwable(datResponse.getASDKException()));
        }
    }

    private void reportAccessTokenRequestSuccess(Context context, AccessTokenResponse accessTokenResponse) throws ASDKException {
        // Same steps as reportAccessTokenSuccess; requestAccessToken attaches it.
        List<SessionAction> sessionActions = GenerateRemReport.getSessionActions("access_token");
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams("access_token");
        if (!sessionActions.isEmpty()) {
            accessTokenResponse.getSessionActions().clear();
            accessTokenResponse.getSessionActions().addAll(sessionActions);
        }
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        primaryAppParams.setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), "access_token");
        requestConfiguration(context);
    }

    private void reportAccessTokenRequestFailure(Context context, Throwable throwable) throws ASDKException {
        generateErrorRemReport(throwable, context, "access_token");
    }

    /**
     * Shared by both sign-up entry points. It stores the parameters, starts the access_token REM
     * flow, checks input, applies the language and the redirect_uri default, then signs up with a
     * DAT token. display is not set here; each caller sets its own.
     */
    public final Observable<AccessTokenResponse> accessTokenFlow(Context context, Map<String, String> oauthParams, String deepLinkUrl) {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        Observable<AccessTokenResponse> accessTokenResponseObservable;
        PrimaryAppParams.Builder builder;
        try {
            builder = createPrimaryAppParams("access_token", "login").status("success");
            GenerateRemReport.startNewRemReportFlow(context, "access_token", builder.build());
            // A null or empty map is reported before a null context.
            if (oauthParams == null || oauthParams.size() == 0) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            } else if (context == null) {
                ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }
            if (oauthParams.containsKey("language")) {
                applyLanguage(oauthParams.get("language"));
            }
            if (!oauthParams.containsKey("redirect_uri")) {
                oauthParams.put("redirect_uri", "https://localhost");
            }
            // Sign-up uses the priority-flag DAT from datAgentInternal, not the datSdkAgent stream
            // used by the silent flows.
            accessTokenResponseObservable = accessTokenWithDat(context, oauthParams, deepLinkUrl);

        } catch (ASDKException e) {
            AsdkLog.e(e);
            accessTokenResponseObservable = Observable.error(e);
        }

        return accessTokenResponseObservable.doOnNext(accessTokenResponse -> reportAccessTokenSuccess(context, accessTokenResponse)).
                doOnError(error -> reportAccessTokenError(context, error));
    }

    public static void applyLanguage(String language) {
        // Only the exact lowercase value en selects English; every other value, for example es, EN
        // or fr, selects Spanish. The argument must not be null, since equals is called on it.
        AppLocale appLocale = language.equals("en") ? AppLocale.ENGLISH : AppLocale.SPANISH;
        RunTimeVariables.getInstance().setLanguage(appLocale.getId());

    }


    /**
     * Stores only the enum name. getInstance(boolean) rebuilds the enum from that name with
     * Environment.valueOf.
     */
    public static void initEnvironment(Environment environment) throws ASDKException {
        if (environment == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Environment Parameter is Empty...");
        } else {
            AsdkLog.d("Initialize Environment from Asdk Wrapper");

            RunTimeVariables.getInstance().setEnvironment(environment.name());
        }
    }

    public final void initDat(String environment, String clientId, String transId) throws ASDKException {
        AsdkLog.d("Initialize DAT from Asdk Wrapper");
        isBioRegistered();
        this.datSdkAgent = DatSdkAgentImpl.getInstance(environment, clientId, transId);
        // The environment arrives as an enum name and is turned back into the enum with
        // Environment.valueOf, which needs the exact constant name.
        this.datAgentInternal = DatAgentImplKt.DatAgentInternal(clientId, Environment.valueOf(environment), transId);
    }

    /**
     * Reads the OAuth parameters, transaction id and stored user id at call time, so callers must
     * store the flow's parameters in RunTimeVariables first. The session TTL comes from
     * getSessionTtlRemaining and may be null. The OAuth flows add status success; the biometric
     * flows leave status unset.
     */
    public final PrimaryAppParams.Builder createPrimaryAppParams(String flowType, String flowComponent) throws ASDKException {
        PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder().
                flow(flowType).
                authparams(RunTimeVariables.getInstance().getOauthParams()).
                flowcomponent(flowComponent).
                loginid(RasPrefs.getInstance().readString("com.valsaro.userId", null)).
                ssottlremaining(getSessionTtlRemaining()).transid(RunTimeVariables.getInstance().getTransId());
        return builder;
    }

    /**
     * Generates Rem Error Report.
     */
    public final void generateErrorRemReport(Throwable throwable, Context context, String flow) throws ASDKException {
        // Looks up the parameters stored under this flow name, so startNewRemReportFlow must
        // already have run for it. It refreshes the TTL, records the error as a session action and
        // files the report with the current DAT.
        PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams(flow);
        primaryAppParams.setSSOTTLREMAINING(getSessionTtlRemaining());
        SessionAction.Builder actionBuilder = new SessionAction.Builder();
        long timestamp;
        try {
            timestamp = NetworkTime.getInstance().getSystemOrCachedTime();
        } catch (CustomException.TimeNotAvailableException e) {
            AsdkLog.e("NetworkTime error" + e.getMessage());
            // When neither network nor cached time is available, the action time is 0 and the
            // report is still produced.
            timestamp = 0L;
        }
        GenerateRemReport.handleCheckedException(actionBuilder, throwable, timestamp, flow);

        GenerateRemReport.addSessionAction(context, actionBuilder.build(), flow);
        GenerateRemReport.generateRemReport(context, primaryAppParams, getCurrentDat(), flow);
    }


    /**
     * Returns the Remaining ttl for the session.
     *
     * @return the remaining session ttl as text, or null if no session ttl is stored
     */
    public final String getSessionTtlRemaining() {
        // Returns null when no TTL is stored. Otherwise Utility computes the remaining time from
        // the stored value, and concatenation turns it into text, so a result of 3600 becomes the
        // string 3600.
        String sessionTtl = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
        if (sessionTtl != null) {
            sessionTtl = Utility.sessionExpirationRemaining(appContext, sessionTtl) + "";
        }
        return sessionTtl;

    }

    /**
     * Clears all preferences
     *
     * @throws ASDKException Throws ASDKException
     */
    public static void clearPrefs(boolean clearAllPrefs) throws ASDKException {
        // RAS and forgot-password preferences are always cleared. DAT, network-time and
        // PoP-signing preferences are cleared only when clearAllPrefs is true, which is the logout
        // case in clearUserInfoAndNotify.
        RasPrefs.getInstance().clear();
        ForgotPasswordPrefs.getInstance().clear();
        if (clearAllPrefs) {
            DATPrefs.getInstance().clear();
            NetworkTimePrefs.getInstance().clear();
            PopSigningPrefs.getInstance().clear();
        }

        try {
            // Cookie removal is asynchronous and its callback only logs whether cookies were
            // removed, so this method returns before that is known. A CookieManager failure
            // arrives as AndroidRuntimeException and is rethrown as ASDKException, with a fixed
            // message when the original has none.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(cleared -> AsdkLog.d(String.format("CookieManager cookies %s been cleared", Boolean.TRUE.equals(cleared) ? "have" : "have not")));

        } catch (AndroidRuntimeException e) {
            throw new ASDKException(e.getMessage() == null ? "Failure to clear cookies error." : e.getMessage());
        }

    }

    /**
     * Returns ASDKAgent as a singleton
     *
     * @return ASDKAgent
     */
    public synchronized static AsdkAgent getInstance() throws ASDKException {
        // File logging off; otherwise the same as getInstance(boolean).
        return getInstance(false);
    }

    /**
     * Returns ASDKAgent as a singleton
     *
     * @param enableLogs - whether the exception handler logs to file
     * @return ASDKAgent
     */
    public synchronized static AsdkAgent getInstance(boolean enableLogs) throws ASDKException {

        // Rebuilds the creation arguments from runtime state: the stored environment name,
        // AsdkContextProvider's context, the stored transaction id, and a map holding only the
        // stored client_id. DAT prefetch is always requested, but it only runs if a new instance
        // is built.
        Environment environment = Environment.valueOf(RunTimeVariables.getInstance().getEnvironment());
        Context context = AsdkContextProvider.context;

        if (context == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context is missing");
        } else if (environment == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Environment is missing");
        }
        HashMap<String, String> oauthMap = new HashMap<>();
        oauthMap.put("client_id", RunTimeVariables.getInstance().getClientId());
        return getInstance(context, environment, RunTimeVariables.getInstance().getTransId(), oauthMap, enableLogs, true);
    }

    /**
     * Returns ASDKAgent as a singleton
     *
     * @param context         - Application context
     * @param environment     - Configured environment enum
     * @param transactionId   - transactionid
     * @param optionalHeaders - OAuth parameters
     * @return ASDKAgent
     */
    public synchronized static AsdkAgent getInstance(Context context, Environment environment, String transactionId, Map<String, String> optionalHeaders) throws ASDKException {
        // File logging off and DAT prefetch on.
        AsdkAgent as = getInstance(context, environment, transactionId, optionalHeaders, false, true);
        return as;
    }

    /**
     * Returns ASDKAgent as a singleton
     *
     * @param context         - Application context
     * @param environment     - Configured environment enum
     * @param transactionId   - transaction id
     * @param optionalHeaders - OAuth parameters
     * @param enableLogs      - whether the exception handler logs to file
     * @param datPrefetch     - whether a DAT is fetched on creation
     * @return ASDKAgent
     */
    public synchronized static AsdkAgent getInstance(Context context, Environment environment, String transactionId, Map<String, String> optionalHeaders, boolean enableLogs, boolean datPrefetch) throws ASDKException {

        // Same checks as the constructor, without the client_id check.
        if (context == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Context is missing");
        } else if (environment == null) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "Environment is missing");
        } else if (Strings.isNullOrEmpty(transactionId)) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "transId is missing");
        } else if (optionalHeaders == null || optionalHeaders.isEmpty()) {
            ExceptionHandler.getInstance().handleSystemException(ExceptionCode.MISSING_INPUT, "oauthParams is missing");
        }


        //If environments do not match, then use the new environment
        if (!environment.name().equals(RunTimeVariables.getInstance().getEnvironment())) {
            // Dropping the singleton forces a new instance built for the new environment. With an
            // unchanged environment, the other arguments are ignored and the existing instance is
            // returned.
            sharedInstance = null;
        }
        if (sharedInstance == null) {

            sharedInstance = new AsdkImpl(context, environment, transactionId, optionalHeaders, enableLogs, datPrefetch);
            // The context provider is set up after construction, and only when a new instance was
            // built.
            AsdkContextProvider.initializeContextIfNeeded(context);
        }
        return sharedInstance;
    }

    public final Observable<String> getDatTokenObservable() {
        // Defers the DAT request until subscription and emits only the token string.
        return Observable.create(this::emitDatToken);
    }


    public final Observable<DatResponse> getDatForAsdk() {
        // Every silent login, biometric, logout and configuration path takes its DAT from this
        // stream.
        return datSdkAgent.getDatForASDK();
    }

    public final Observable<DatResponse> getEnrichedDatObservable() {
        return datSdkAgent.getEnrichedDat();
    }

    public final Observable<AccessTokenResponse> accessTokenWithDat(Context context, Map<String, String> oauthParams, String deepLinkUrl) {
        // Each emitted DAT token drives one sign-up; emitDatToken emits at most one.
        return getDatTokenObservable().flatMap(datToken -> signUpWithAccessToken(context, deepLinkUrl, oauthParams, datToken));
    }

    private void emitDatToken(ObservableEmitter<String> observableEmitter) {
        // Takes the first response of the priority-flag DAT stream. Success emits the token;
        // failure emits an error wrapping the ASDKException. onComplete is called in both cases,
        // and after an error the emitter ignores it because the stream has already ended.
        datAgentInternal.getDatWithPriorityFlagsObservable().take(1).subscribe(datResponse -> {
            AsdkLog.d("AsdkImpl: DAT Token received");
            if (datResponse.isSuccess()) {
                observableEmitter.onNext(datResponse.getDatToken());
            } else {
                observableEmitter.onError(new Throwable(datResponse.getASDKException()));
            }
            observableEmitter.onComplete();
        });
    }

    private void saveConfiguration(String configuration) {
        // Null or empty text is ignored. The key joins the lowercase environment name and the
        // lowercase client id with an underscore, so environment ABC and client id MyApp give
        // abc_myapp. After saving, the same text updates RunTimeVariables through
        // ASDKConfiguration.
        if (configuration != null && !configuration.isEmpty()) {
            // The constructor sets this field; the check covers a field that is null at this
            // point.
            if (configurationPref == null) {
                configurationPref = ConfigurationPref.getInstance();
            }
            String clientId = RunTimeVariables.getInstance().getClientId();
            String envString = RunTimeVariables.getInstance().getEnvironment().toLowerCase();
            String configurationKey = envString + "_" + clientId.toLowerCase();
            AsdkLog.d("Writing Configuration in Prefs key = " + configurationKey + " value = " + configuration);
            configurationPref.writeString(configurationKey, configuration);
            ASDKConfiguration.INSTANCE.updateRunTimeVariables(configuration);
        }
    }

    private Observable<String> fetchConfiguration(Context context, DatResponse datResponse) {
        // With a successful DAT, configuration is requested using the token, the stored user id
        // and the stored session TTL, and each text emitted is saved. An unsuccessful DAT yields a
        // single empty string, and nothing is saved.
        if (datResponse.isSuccess()) {
            ASDKEnvPrefs rasPrefs = RasPrefs.getInstance();
            String userId = rasPrefs.readString("com.valsaro.userId", null);
            String sessionTtl = rasPrefs.readString("com.valsaro.rassdk_session_ttl", null);
            return ConfigAgent.getInstance()
                    .getConfiguration(context, datResponse.getDatToken(), userId, sessionTtl)
                    .doOnNext(this::saveConfiguration);

        }
        return Observable.just("");
    }

    public final void requestConfiguration(Context context) {
        // Runs only while the config-called flag is false. publish().connect() starts the chain
        // without a subscriber, so the caller does not wait and results are only saved. The flag
        // is set right after the start, not on success, so a failing request is not retried by
        // later calls.
        if (!RunTimeVariables.getInstance().isConfigServiceCalled()) {
            getDatForAsdk().take(1).flatMap(datResponse -> fetchConfiguration(context, datResponse)).publish().connect();
            RunTimeVariables.getInstance().setConfigServiceCalled(true);
        }
    }

    public final void handleUncaughtException(Context context, Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler, Thread thread, Throwable throwable) {
        // Records a crash action under the MISSING_FLOW flow name, with start timestamps and the
        // crash details. Any failure while recording is only logged.
        try {
            SessionAction.Builder actionBuilder = new SessionAction.Builder();
            actionBuilder.addTimestamp("actionStartTime", Calendar.getInstance().getTimeInMillis())
                    .addCrashAction(throwable, Calendar.getInstance().getTimeInMillis());
            PrimaryAppParams primaryAppParams = createPrimaryAppParams("MISSING_FLOW", "login")
                    .build();
            primaryAppParams.setTRANSSTARTTime(NetworkTime.getInstance().getSystemOrCachedTime());
            GenerateRemReport.handleUncaughtException(primaryAppParams, actionBuilder, throwable, Calendar.getInstance().getTimeInMillis());
            GenerateRemReport.startNewRemReportFlow(context, "MISSING_FLOW", primaryAppParams);
            GenerateRemReport.addSessionAction(context, actionBuilder.build(), "MISSING_FLOW");
        } catch (Exception e) {
            AsdkLog.e(e.getMessage());
        }
        // The exception always reaches the handler that was current before this agent was built,
        // so normal crash handling still runs.
        defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }

    @Override
    public void destroyAgent() {
        // Releases the shared helpers, clears the stored context and drops the singleton, so the
        // next getInstance call builds a new agent. UserInfo is torn down while appContext is
        // still set. An ASDKException at any step skips the steps after it.
        if (appContext != null) {
            try {
                Utility.release();
                UserInfo.getInstance(appContext).onDestroy();
                sharedInstance.appContext = null;
                sharedInstance = null;
                datSdkAgent.disconnect();
                FCMHandlerImpl.Companion.release();

                /* Resetting key pair of asdk*/
                RsaKeyPairHelper.INSTANCE.release();

            } catch (ASDKException e) {
                AsdkLog.e(e);
            }
        } else {
            AsdkLog.e("Context is null. How did this happen? Check code and check how context was set to null.");
        }
    }

    @Override
    public void clearUserInfo(final Activity activity, final SuccessListener onSuccess, final ErrorListener onError) {
        // Logout variant: also clears the DAT, network-time and PoP-signing preferences.
        clearUserInfoAndNotify(activity, onSuccess, onError, true);
    }

    @Override
    public void clearUserInfoOnly(final Activity activity, final SuccessListener onSuccess, final ErrorListener onError) {
        // Clears user data and the RAS and forgot-password preferences, but keeps the DAT,
        // network-time and PoP-signing preferences.
        clearUserInfoAndNotify(activity, onSuccess, onError, false);
    }

    public final void clearUserInfoAndNotify(final Activity activity, final SuccessListener onSuccess, final ErrorListener onError, final boolean isLogout) {
        try {
            // When online with biometrics registered, BAS deregistration runs first. Local data is
            // cleared only after it succeeds, and a failure goes to onError with its message while
            // nothing is cleared. Otherwise, including when offline, local data is cleared at
            // once.
            boolean isConnected = NetworkUtils.isNetworkAvailable();
            if (isConnected && UserInfo.getInstance(activity).isBioRegistered()) {
                deRegisterBio(activity, null).subscribe(response -> clearUserInfoOnDeregister(isLogout,
                        onSuccess, response), throwable -> onError.onError(new ASDKException(throwable.getMessage())));
            } else {
                try {
                    // User fields are reset to empty values, with the primary-user flag on and
                    // biometrics marked unregistered.
                    UserInfo.getInstance(appContext).firstName("").isBioRegistered(false).userId("")
                            .isPrimaryUser(true).msisdn("").email("").bioUpdateEmail(false)
                            .logoutFlag(false);
                    clearPrefs(isLogout);
                } catch (ASDKException e) {
                    AsdkLog.e(e);
                }
                // Reached even when local clearing failed, because that failure is only logged.
                onSuccess.onSuccess();
            }

        } catch (ASDKException ex) {
            // An ASDKException from the bio-registration lookup or from setting up deregistration
            // goes to onError; onSuccess is not called.
            onError.onError(ex);
        }
    }

    public final void clearUserInfoOnDeregister(boolean isLogout, SuccessListener onSuccess, BasDeregisterResponse basDeregisterResponse) {
        // Same local reset as the offline branch of clearUserInfoAndNotify; the deregistration
        // response itself is not inspected.
        try {
            UserInfo.getInstance(appContext).firstName("").isBioRegistered(false).userId("")
                    .isPrimaryUser(true).msisdn("").email("").bioUpdateEmail(false)
                    .logoutFlag(false);
            clearPrefs(isLogout);
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        onSuccess.onSuccess();
    }


    @Override
    public boolean isNotMeUser() {
        return RunTimeVariables.getInstance().isNotMeUser();
    }

    @Override
    public String signPostWithPopWithBase64(Map<String, String> headers, String body) throws Exception {
        // Each signing call builds a new PopImpl with the current PoP token TTL, so a TTL change
        // applies to the next signature. Overloads without urlFlag pass true.
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPopWithBase64(headers, body, true);
    }

    @Override
    public String signPostWithPopWithBase64(Map<String, String> headers, String body, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPopWithBase64(headers, body, urlFlag);
    }

    @Override
    public String signPutWithPopWithBase64(Map<String, String> headers, String body, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPutWithPopWithBase64(headers, body, urlFlag);
    }

    @Override
    public String signPostWithPopWithBase64(HttpURLConnection urlConnection, String body) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPopWithBase64(urlConnection, body, true);
    }

    @Override
    public String signPostWithPopWithBase64(HttpURLConnection urlConnection, String body, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPopWithBase64(urlConnection, body, urlFlag);
    }

    @Override
    public String signGetWithPopWithBase64(String urlString, Map<String, String> headers) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPopWithBase64(urlString, headers, true);
    }

    @Override
    public String signGetWithPopWithBase64(String urlString, Map<String, String> headers, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPopWithBase64(urlString, headers, urlFlag);
    }

    @Override
    public String signGetWithPopWithBase64(HttpURLConnection connection) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPopWithBase64(connection, true);
    }

    @Override
    public String signGetWithPopWithBase64(HttpURLConnection connection, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPopWithBase64(connection, urlFlag);
    }

    @Override
    public String signDeleteWithPopWithBase64(String url, Map<String, String> headers, boolean addPoPHeader) throws Exception {
        // addPoPHeader is passed through in the position where the other overloads pass urlFlag.
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signDeleteWithPopWithBase64(url, headers, addPoPHeader);
    }

    @Override
    public String signDeleteWithPopWithBase64(Map<String, String> headers, @Nullable String body, boolean urlFlag) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signDeleteWithPopWithBase64(headers, body, urlFlag);
    }

    @Override
    public String signPostWithPop(HttpURLConnection urlConnection, String body) throws Exception {
        // The methods without Base64 in their names pass appContext to PopImpl instead of a flag.
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(urlConnection, body, appContext);
    }

    @Override
    public String signGetWithPop(HttpURLConnection connection) throws Exception {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(connection, appContext);
    }


    /**
     * Managed by the getInstance overloads and cleared by destroyAgent.
     */
    public static AsdkImpl sharedInstance = null;
    /**
     * Set by the constructor and by setEnvironment, cleared by destroyAgent.
     */
    public Context appContext;
    /**
     * Created by initDat during construction. Every DAT fetch except the priority-flag one goes
     * through it.
     */
    public DatSdkAgentImpl datSdkAgent;
    /**
     * Passed to each NAL activity launch; setNalOverride replaces it.
     */
    public NalView nalView;
    public ConfigurationPref configurationPref;
    /**
     * Cache written by isDatExpired and read by isDatRefreshed.
     */
    public boolean datExpired;
    /**
     * Also created by initDat. It supplies the priority-flag DAT used for sign-up and the DAT
     * transaction id used by logout.
     */
    public DatAgentInternal datAgentInternal;

    /**
     * Turns the DAT stream into an emitter of token strings for silentAuthCodeLogin. It completes
     * the emitter right after the first response, whether or not a token was emitted, and ignores
     * the DAT stream's own completion. An unsuccessful response therefore gives an empty
     * completion, not an error.
     */
    private class AuthCodeDatObserver extends DisposableObserver<DatResponse> {

        private ObservableEmitter<String> observableEmitter;

        private AuthCodeDatObserver(ObservableEmitter<String> observableEmitter) {
            this.observableEmitter = observableEmitter;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Errors from the DAT stream are passed on unchanged.
            observableEmitter.onError(e);
        }

        @Override
        public void onNext(@NonNull DatResponse datResponse) {
            if (datResponse.isSuccess()) {
                observableEmitter.onNext(datResponse.getDatToken());
            }
            observableEmitter.onComplete();
        }
    }

    /**
     * Like AuthCodeDatObserver, except that completion is forwarded from the DAT stream, which
     * fetchDatForAccessToken limits to one response with take(1). An unsuccessful response emits
     * nothing.
     */
    private class AccessTokenDatObserver extends DisposableObserver<DatResponse> {

        private ObservableEmitter<String> observableEmitter;

        private AccessTokenDatObserver(ObservableEmitter<String> observableEmitter) {
            this.observableEmitter = observableEmitter;
        }

        @Override
        public void onComplete() {
            observableEmitter.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            observableEmitter.onError(e);
        }

        @Override
        public void onNext(@NonNull DatResponse datResponse) {
            if (datResponse.isSuccess()) {
                observableEmitter.onNext(datResponse.getDatToken());
            }
        }
    }

    /**
     * Unlike the login observers, it turns an unsuccessful DAT response into an error carrying its
     * ASDKException, so logout never reaches RAS without a token. Completion is forwarded from the
     * DAT stream.
     */
    private class LogoutDatObserver extends DisposableObserver<DatResponse> {

        private ObservableEmitter<String> observableEmitter;

        private LogoutDatObserver(ObservableEmitter<String> observableEmitter) {
            this.observableEmitter = observableEmitter;
        }

        @Override
        public void onComplete() {
            observableEmitter.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            observableEmitter.onError(e);
        }

        @Override
        public void onNext(@NonNull DatResponse datResponse) {
            if (datResponse.isSuccess()) {
                observableEmitter.onNext(datResponse.getDatToken());
            } else {
                observableEmitter.onError(new Throwable(datResponse.getASDKException()));
            }
        }
    }
}
