/*
 * Fetches a DAT token string for the SDK and delivers it through SdkCallable's finish, either from
 * the Store or by running a multi-step network exchange. run calls datLogic, which picks AKA or
 * Ldat and LTE or WiFi, then callDatProcess, which subscribes to the Store, creates the Handler,
 * records a REM transaction, clears stale tokens and branches on the DAT status. From there the
 * flow is driven by Store changes: onStateChanged maps each last action to a Handler message, and
 * handlerCallback runs the next step (AKA token, public key, network details, DAT token, status
 * check). The call completes when the status becomes HasDatToken or NoDatToken. A push carrying
 * Device_Details can also supply the token through processPush.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.app.Activity;
import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo.Status;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscriber;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscription;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.LteConverterApi;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A one-shot callable whose String result is the DAT token; as a Store Subscriber it reacts to
 * every dispatched action while subscribed.
 */
public class GetDatCall extends SdkCallable<String> implements Subscriber {
    /**
     * Message codes posted to handler and dispatched by handlerCallback; a code with no case there
     * reaches its default branch and throws IllegalStateException.
     */
    public static final int MSG_FETCH_PUBLIC_KEY = 1;
    public static final int MSG_FETCH_DAT_TOKEN = 2;
    public static final int MSG_CHECK_STATUS = 3;
    public static final int MSG_GET_DAT_CALLBACK = 4;
    public static final int MSG_FCM_TIMEOUT = 5;
    public static final int MSG_FETCH_AKA_TOKEN = 6;
    public static final int MSG_FETCH_DAT_AKA_TOKEN = 7;
    public static final int MSG_SAVE_NETWORK_DETAILS = 8;
    /**
     * Key of the push data entry whose value processPush stores as the token, typed Fdat.
     */
    public static final String KEY_DAT = "Device_Details";
    public static final int FCM_TIMEOUT = 12000;//12sec
    /**
     * Twelve hours in milliseconds (12 × 60 × 60 × 1000 = 43,200,000), compared against the gap
     * between expiries in overwriteDat.
     */
    public static final long EXPIRY_WINDOW = 12 * 60 * 60 * 1000;
    /**
     * Created in callDatProcess just after the Store subscription; every step message from
     * onStateChanged and datLogicForAkaFailure is posted here.
     */
    public Handler handler;
    /**
     * Most recent failure; the NoDatToken branch of MSG_GET_DAT_CALLBACK reports it, or a generic
     * "unable to fetch" error when it is null.
     */
    public AgentException lastError;
    /**
     * Counts public-key re-exchanges made by retryAttempt; retries stop once it reaches 3.
     */
    public int retryCount = 0;
    public ProgressSpinner dialog;
    /**
     * Gates both spinner runnables, so with false no spinner is shown or dismissed.
     */
    public boolean showProgress = true;
    /**
     * LTE network returned by LteConverterApi on API 21–26, handed to DatEnrichmentTask; null when
     * no network was forced.
     */
    public Network lteNetwork;
    /**
     * Substring searched in error codes; a match clears DAT info and restarts the public-key
     * exchange.
     */
    public String DECRYPT_ERROR = "DECRYPT_ERROR";

    /**
     * Injected in the constructor before lteConverterApi is built, which reads this field.
     */
    @Inject
    public Context context;

    @Inject
    public NetworkUtils networkUtils;

    @Inject
    public RemoteMessageManager remoteMessageManager;

    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public RxUtils rxUtils;

    @Inject
    public AndroidUtils androidUtils;

    @Inject
    public AgentServiceConnection agentServiceConnection;

    /**
     * Boolean value which determines whether the DAT token to be fetched is LTE or WiFi converted
     */
    public boolean lteEnabled;

    /**
     * Activity used for showing the progress spinner
     */
    public Activity activity;

    /**
     * Created in the constructor; cleared by cancel, and its network is unregistered when the call
     * finishes with a result from the handler or the HasDatToken branch.
     */
    public LteConverterApi lteConverterApi;

    /**
     * Dismisses only a spinner that exists on a live Activity; this is a no-op when none was
     * shown, so callers can run it on every exit path.
     */
    public Runnable runDismissProgress = new Runnable() {
        @Override
        public void run() {
            if (activity != null && showProgress) {
                if(dialog!=null && !activity.isFinishing() && !activity.isDestroyed()){
                    dialog.dismiss();

                }
            }
        }
    };

    /**
     * Builds a fresh spinner each run, replacing the dialog reference; it is skipped when there is
     * no Activity or the spinner setting is off.
     */
    public Runnable runShowProgress = new Runnable() {
        @Override
        public void run() {
            if (activity != null && showProgress && !new ProgressSpinnerSettings(context).isSpinnerOff()) {
                dialog = new ProgressSpinner(activity, true);
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    };

    /**
     * Holds every Rx subscription started here, so clear in cancel disposes in-flight tasks and
     * their consumers no longer run.
     */
    public CompositeDisposable disposable;

    /**
     * Requested token type; datLogic and datLogicForAkaFailure rewrite it to Ldat on every path
     * except the AKA branch.
     */
    public DatType datTypeFilter;
    /**
     * Read only in callDatProcess's clearing condition, where it also needs a held token and an
     * active LTE choice.
     */
    public boolean forceFetch;

    /**
     * Set in callDatProcess and unsubscribed when that method or the MSG_GET_DAT_CALLBACK handler
     * finishes the call, which stops further onStateChanged callbacks.
     */
    public Subscription subscription;

    /**
     * @param activity {@link Activity}
     * @param datType  {@link DatType}
     * @param force    boolean
     */
    public GetDatCall(Activity activity, DatType datType, boolean force) {
        // The four-argument constructor does not store its first argument, so activity is set
        // here; objects made through that constructor directly have no Activity and never show a
        // spinner.
        this(activity, datType, force, true);
        this.activity = activity;
    }

    /**
     * @param activity     {@link Activity}
     * @param datTypeFilter {@link DatType}
     * @param forceFetch    boolean
     * @param showProgress  boolean
     */
    public GetDatCall(Context activity, DatType datTypeFilter, boolean forceFetch, boolean showProgress) {
        Injection.instance().getComponent().inject(this);

        this.datTypeFilter = datTypeFilter;
        this.forceFetch = forceFetch;
        disposable = new CompositeDisposable();
        // Starts on WiFi; datLogic switches to LTE only when a mobile network is active or a
        // forced LTE network is obtained.
        lteEnabled = false;
        this.showProgress = showProgress;
        lteConverterApi = new LteConverterApi(context);
    }

    /**
     * Starts the Store-driven exchange; it must run on a thread with a Looper, because the Handler
     * created here binds to the current thread.
     */
    private void callDatProcess() {
        // The spinner is shown before any work, and each finishing branch below dismisses it.
        runShowProgress.run();

        // Subscribing before the first dispatch lets onStateChanged see every later action;
        // actions this method dispatches itself fall into its no-op default branch.
        subscription = Store.getInstance().subscribe(this);

        handler = new Handler(handlerCallback);

        // Opens a REM transaction for this attempt; networkType reflects lteEnabled at this
        // moment, so datLogic must settle it first.
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId("")
                .clientId(Store.getInstance().getState().userInfo().clientId())
                .transactionId(Store.getInstance().getState().userInfo().transId())
                .initiatingAction("Get DAT")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(lteEnabled ? "Mobile" : "WiFi")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();

        ActionCreator.getInstance().remTransStart(remTransaction);

        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("GetDat", null));

        Timber.d("Store.getInstance().getState().datInfo().status() : %s", Store.getInstance().getState().datInfo().status().toString());
        // Clears the token when it has expired, or when LTE is active and the network reports no
        // enriched DAT; for example, lteEnabled true and enrichedDat false clear a still-valid
        // token whether or not forceFetch is set.
        if (Store.getInstance().getState().datInfo().isExpired() ||
                (forceFetch && Store.getInstance().getState().datInfo().status() == Status.HasDatToken && lteEnabled && !networkUtils.enrichedDat()) ||
                (!networkUtils.enrichedDat() && lteEnabled)) {

            //Save the dat before clearing one more time
            if (!Store.getInstance().getState().datInfo().isExpired()) {
                ActionCreator.getInstance().savePreviousValidDat(Store.getInstance().getState().datInfo().datToken());
            }
            if (Store.getInstance().getState().hasDat()) {
                ActionCreator.getInstance().clearDatToken();
            }
        }

        // The status after any clearing decides whether to answer at once, start the chain, or
        // wait.
        switch (Store.getInstance().getState().datInfo().status()) {
            case HasDatToken:
                // The stored token is returned directly; the saved fallback is emptied because no
                // fetch will need it.
                runDismissProgress.run();
                ActionCreator.getInstance().savePreviousValidDat("");
                subscription.unsubscribe();
                removeLteNetworkAfterGettingEnrichedDat();
                finish(RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()));
                break;
            case NoDatToken:
                try {
                    // Starts the first missing step; a synchronous NoNetworkException finishes the
                    // call here with that error.
                    checkStatus();
                } catch (AgentException e) {
                    runDismissProgress.run();
                    subscription.unsubscribe();
                    RunnerResponse<String> result = RunnerResponse.error(e);
                        Timber.e("AgentException :",result.getError().getMessage());
                    finish(result);
                }
                break;
            case InProgress:
                // no op
                Timber.d("fetch DAT in progress, continue");
                break;
            default:
                throw new IllegalStateException("case not handled:" + Store.getInstance().getState().datInfo().status());
        }
    }

    /**
     * Maps a response to the error logged in a REM action: null on success, otherwise its
     * AgentException.
     */
    private AgentException checkForError(RunnerResponse<String> runnerResponse) {
        return runnerResponse.isSuccess()
                ? null
                : runnerResponse.getError();
    }

    /**
     * Chooses the DAT type and network, then starts the DAT process.
     * <p>
     * Without network connectivity it responds with the existing DAT if that is still valid.
     */
    private void datLogic() {
        try {
            // Takes the AKA path only when AKA is on in the Store, the app has carrier privileges,
            // and AKAdat was requested.
            if (!Store.getInstance().getState().akaOff() &&
                    networkUtils.checkCarrierPrivileges() && datTypeFilter == DatType.AKAdat) {
                /**
                 * For passing up the networkType details to Store from getlDat or convertwifi to lDat calls
                 */
                lteEnabled = false;
                if (networkUtils.isNetwork()) {
                    callDatProcess();
                } else {
                    RunnerResponse<String> noNetwork = RunnerResponse.error(new NoNetworkException());
                    // Offline, the call still succeeds with the stored token if it has not
                    // expired; otherwise it fails with NoNetworkException.
                    RunnerResponse<String> result = !needToFetchDat()
                            ? RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()) : noNetwork;
                    finish(result);
                }
            } else if (androidUtils.getActiveTMobileNetwork(context) && androidUtils.getActiveWifiNetwork(context)) {
                datTypeFilter = DatType.Ldat;
                // force an LTE network on API 21-26
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    // The callback is asynchronous, and lteEnabled becomes true only when a
                    // network was actually returned, so callDatProcess waits for it.
                    lteConverterApi.getLteNetwork(new LteConverterApi.LteForceCallbacks() {
                        @Override
                        public void onForceConvertLteResult(Network network) {
                            lteNetwork = network;
                            lteEnabled = (lteNetwork != null);
                            callDatProcess();
                        }
                    });
                } else {
                    // Outside API 21–26 no LTE network is forced and lteEnabled keeps its current
                    // value.
                    callDatProcess();
                }
            } else {
                datTypeFilter = DatType.Ldat;
                // With only one network active, lteEnabled follows it; with neither, it keeps its
                // current value and the isNetwork check below decides.
                if (androidUtils.getActiveTMobileNetwork(context)) {
                    lteEnabled = true;
                } else if (androidUtils.getActiveWifiNetwork(context)) {
                    lteEnabled = false;
                }

                if (networkUtils.isNetwork()) {
                    callDatProcess();
                } else {
                    RunnerResponse<String> noNetwork = RunnerResponse.error(new NoNetworkException());
                    RunnerResponse<String> result = !needToFetchDat()
                            ? RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()) : noNetwork;
                    finish(result);
                }
            }
        } catch (Exception e) {
            RunnerResponse<String> exceptionResponse = RunnerResponse.error(new AgentException(e));
            Timber.e("Exception Log :",exceptionResponse.getError().getMessage());
            finish(exceptionResponse);
            runDismissProgress.run();
        }
    }

    /**
     * Falls back to the LDAT flow when the AKA token or the AKA DAT can't be retrieved
     */
    private void datLogicForAkaFailure() {

        if (androidUtils.getActiveTMobileNetwork(context) && androidUtils.getActiveWifiNetwork(context)) {
            datTypeFilter = DatType.Ldat;
            // force an LTE network on API 21-26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                lteConverterApi.getLteNetwork(new LteConverterApi.LteForceCallbacks() {
                    @Override
                    public void onForceConvertLteResult(Network network) {
                        lteNetwork = network;
                        lteEnabled = (lteNetwork != null);
                        handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
                    }
                });
            } else {
                handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
            }
        } else {
            datTypeFilter = DatType.Ldat;
            if (androidUtils.getActiveTMobileNetwork(context)) {
                lteEnabled = true;
            } else if (androidUtils.getActiveWifiNetwork(context)) {
                lteEnabled = false;
            }

            if (networkUtils.isNetwork()) {
                handler.sendEmptyMessage(MSG_FETCH_PUBLIC_KEY);
            } else {
                // Setting NoDatToken dispatches SET_DAT_STATUS, which leads to
                // MSG_GET_DAT_CALLBACK finishing the call with this NoNetworkException.
                lastError = new NoNetworkException();
                ActionCreator.getInstance().setDatStatus(Status.NoDatToken);
            }
        }

    }

    @Override
    public void cancel() {
        super.cancel();
        disposable.clear();
        lteConverterApi.clear();
    }

    /**
     * checks LDAT status and takes appropriate action based (normal cases):
     * <p>
     * 0. check for network
     * 1. fetch public key
     * 2. fetch LDAT/FDAT
     *
     * @throws AgentException
     */
    public void checkStatus() throws AgentException {
        if (!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }

        // The runtime flag is checked first, so AKA token retrieval starts once per process until
        // a success sets it.
        if (datTypeFilter == DatType.AKAdat && !RunTimeVariables.getInstance().isAkaTokenReceived()) {
            fetchAkaToken();
        }else if (datTypeFilter == DatType.Ldat && Store.getInstance().getState().datInfo().publicKey().isEmpty()) {
            fetchPublicKey();
        } else if (lteEnabled && !Store.getInstance().getState().datInfo().publicKey().isEmpty() &&
                !Store.getInstance().getState().datInfo().saveNetworkDetails()) {
            saveNetworkDetails();
        } else if (datTypeFilter == DatType.AKAdat &&
                Store.getInstance().getState().sitInfo().akaToken().isEmpty()) {
            fetchAkaToken();
        } else if (needToFetchDat()) {
            if (datTypeFilter == DatType.Fdat) {
                fetchDatToken();
            } else if (datTypeFilter == DatType.Ldat) {
                fetchDatToken();
            } else if (datTypeFilter == DatType.AKAdat) {
                fetchDatAkaToken();
            }
        } else {
            // A valid token means the chain is done; this status change makes MSG_GET_DAT_CALLBACK
            // finish the call.
            ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
        }
        Timber.d("status=" + Store.getInstance().getState().datInfo().status());
    }

    /**
     * Returns silently without a public key or after cancellation, leaving the status unchanged;
     * results go to fetchDatConsumer.
     */
    public void fetchDatToken() {
        Timber.d("entered");
        if (Store.getInstance().getState().datInfo().publicKey().isEmpty() || isCancelled()) {
            return;
        }
        // Dispatching InProgress also posts MSG_GET_DAT_CALLBACK, which does nothing for
        // InProgress, so the call stays open.
        ActionCreator.getInstance().setDatStatus(Status.InProgress);
        // The task runs on the network scheduler and reports on the main thread; onErrorReturn
        // turns any throwable into an error response so the consumer always receives a
        // RunnerResponse.
        disposable.add(new DatTokenTask().createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(fetchDatConsumer)
        );
    }

    /**
     * Unlike fetchDatToken, this needs no public key; any failure switches to the Ldat fallback
     * instead of ending the call.
     */
    public void fetchDatAkaToken() {
        Timber.d("entered");
        ActionCreator.getInstance().setDatStatus(Status.InProgress);
        disposable.add(new DatAkaTokenTask().createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new ConsumerCallback<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse) throws Exception {

                        if (runnerResponse.isSuccess()) {
                            fetchDatConsumerSuccessLogic(runnerResponse);
                        } else {
                            Timber.d("DAT AKA Token Failure", runnerResponse.getError());
                            datLogicForAkaFailure();
                        }
                    }
                })
        );
    }

    /**
     * Same handling as the success branch of fetchDatConsumer: a non-empty token is stored as Ldat
     * if overwriteDat accepts it, otherwise the existing one is kept; an empty result leaves the
     * status InProgress while an FCM push is awaited.
     */
    private void fetchDatConsumerSuccessLogic(RunnerResponse<String> runnerResponse) {
        String fdat = runnerResponse.getResult();
        if (fdat.length() > 0) {
            if (overwriteDat(fdat)) {
                Timber.d("overwrite DAT");
                ActionCreator.getInstance().setDatToken(fdat);
                ActionCreator.getInstance().setDatType(DatType.Ldat);
            } else {
                Timber.d("ignore new LDAT");
                ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
            }
        } else {
            Timber.d("Waiting for FDAT");
            ActionCreator.getInstance().setDatStatus(Status.InProgress);
        }
    }

    /**
     * Handles fetchDatToken results; on failure it reads error_code from the error message as JSON
     * to choose between a public-key retry and the previous-DAT fallback.
     */
    public ConsumerCallback<RunnerResponse<String>> fetchDatConsumer = new ConsumerCallback<RunnerResponse<String>>() {
        @Override
        public void accept(RunnerResponse<String> runnerResponse) {
            if (runnerResponse.isSuccess()) {
                String fdat = runnerResponse.getResult();
                if (fdat.length() > 0) {
                    if (overwriteDat(fdat)) {
                        Timber.d("overwrite DAT");
                        Timber.d("GOT DAT LTE");
                        ActionCreator.getInstance().setDatToken(fdat);
                        ActionCreator.getInstance().setDatType(DatType.Ldat);
                    } else {
                        Timber.d("ignore new LDAT");
                        ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
                    }
                } else {
                    Timber.d("Waiting for FDAT");
                    ActionCreator.getInstance().setDatStatus(Status.InProgress);
                }
            } else {
                lastError = runnerResponse.getError();
                Timber.e(lastError, "FAILED: checking error_code");

                // A null or non-JSON message leaves errorCode empty, which matches neither retry
                // case and leads to the fallback.
                String errorCode = "";
                try {
                    String msg = lastError.getMessage();
                    if (msg != null) {
                        JSONObject jsonObject = new JSONObject(msg);
                        errorCode = jsonObject.getString("error_code");
                    }
                } catch (JSONException e) {
                    Timber.e(e, "unable to parse: %s", lastError.getMessage());
                }

                // These codes mean the server cannot use the current key pair, so DAT info is
                // cleared and a new public-key exchange is attempted.
                if ("RECORD_NOT_FOUND".equals(errorCode)) {
                    Timber.e("should not happen: force new public key exchange");
                    ActionCreator.getInstance().clearDatInfo();
                    retryAttempt();
                } else if(errorCode.contains(DECRYPT_ERROR)) {
                    ActionCreator.getInstance().clearDatInfo();
                    retryAttempt();
                } else {
                    Timber.e(runnerResponse.getError(), "FAILED: what to do?");
                    /**
                     * Fall back to the previous DAT if it hasn't expired yet
                     */
                    boolean datExpired = Store.getInstance().getState().datInfo().isPreviousDatExpired();
                    if (!datExpired) {
                        ActionCreator.getInstance().setDatToken(Store.getInstance().getState().datInfo().previousValidDat());
                        ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
                    } else {
                        ActionCreator.getInstance().setDatStatus(Status.NoDatToken);
                    }
                }
            }
        }
    };

    /**
     * Fetches an AKA token through the helper library; success stores it, and SET_AKA_TOKEN then
     * triggers fetchDatAkaToken.
     */
    private void fetchAkaToken() {

        Timber.d("entered");
        if (isCancelled()) {
            return;
        }
        ActionCreator.getInstance().setDatStatus(Status.InProgress);
        AkaTokenTask akaTokenTask = new AkaTokenTask(agentServiceConnection.getHelperLibrary());
        disposable.add(akaTokenTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                }).subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> runnerResponse) throws Exception {

                        // Every response is logged as a REM action, carrying the error only on
                        // failure.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Aka_Token_Response",
                                checkForError(runnerResponse)));

                        if (runnerResponse.isSuccess()) {
                            // The flag is set before storing, so checkStatus won't request the AKA
                            // token again in this process.
                            RunTimeVariables.getInstance().setAkaTokenReceived(true);
                            Timber.d("aka token received");
                            try {
                                String akatoken = runnerResponse.getResult();
                                ActionCreator.getInstance().setAkaToken(akatoken);
                            } catch (Exception e) {
                                Timber.e(e, "Failed to parse json: %s", runnerResponse.getResult());
                                datLogicForAkaFailure();
                            }
                        } else {
                            Timber.d(runnerResponse.getError(), "request failed");
                            datLogicForAkaFailure();
                        }

                    }
                }));

    }

    /**
     * Requests the device public key; the response must be JSON with a DAT_PK field, and storing
     * it dispatches SET_PUBLIC_KEY, which continues the chain.
     */
    public void fetchPublicKey() {
        Timber.d("entered");
        if (isCancelled()) {
            return;
        }
        ActionCreator.getInstance().setDatStatus(Status.InProgress);
        disposable.add(new PublicKeyTask().createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new ConsumerCallback<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse) {
                        if (runnerResponse.isSuccess()) {
                            Timber.d("INIT REG done");
                            try {
                                JSONObject json = new JSONObject(runnerResponse.getResult());
                                String publicKey = json.getString("DAT_PK");
                                ActionCreator.getInstance().setPublicKey(publicKey);
                                Timber.d(Store.getInstance().getState().datInfo().publicKey(), " stored device key ");
                            } catch (JSONException e) {
                                Timber.e(e, "Failed to parse json: %s", runnerResponse.getResult());
                                // can't get device key, so give up
                                ActionCreator.getInstance().setDatStatus(Status.NoDatToken);
                            }
                        } else {
                            Timber.d(runnerResponse.getError(), "request failed");
                            // NoDatToken is dispatched before any retry; MSG_GET_DAT_CALLBACK
                            // reads the status when handled, so a newer InProgress set by the
                            // retry may already be current by then.
                            ActionCreator.getInstance().setDatStatus(Status.NoDatToken);

                            if (runnerResponse.getError().getErrorCode().contains(DECRYPT_ERROR)) {
                                fetchPublicKey();
                            }
                        }
                    }
                })
        );
    }

    /**
     * Allows three re-exchanges: with retryCount at 0, 1 and 2 the key is fetched again, and the
     * fourth failure falls back to the previous DAT or NoDatToken.
     */
    private void retryAttempt() {
        if (retryCount < 3) {
            retryCount++;
            fetchPublicKey();
        } else {
            /**
             * Fall back to the previous DAT if it hasn't expired yet
             */
            boolean datExpired = Store.getInstance().getState().datInfo().isPreviousDatExpired();
            if (!datExpired) {
                ActionCreator.getInstance().setDatToken(Store.getInstance().getState().datInfo().previousValidDat());
                ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
            } else {
                ActionCreator.getInstance().setDatStatus(Status.NoDatToken);
            }
        }
    }

    /**
     * checks if the DAT needs to be fetched
     *
     * @return true if the stored DAT is expired
     */
    public boolean needToFetchDat() {
        boolean rc = Store.getInstance().getState().datInfo().isExpired();
        Timber.d("needs to fetch DAT: rc = " + rc);
        return rc;
    }

    /**
     * Runs each step named by a message code on the handler's thread; returning true marks the
     * message handled.
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Timber.d("Got msg=" + msg.what);
            switch (msg.what) {
                case MSG_FETCH_PUBLIC_KEY:
                    fetchPublicKey();
                    break;
                case MSG_CHECK_STATUS:
                    tryCheckStatus();
                    break;
                case MSG_FETCH_DAT_TOKEN:
                    fetchDatToken();
                    break;
                case MSG_GET_DAT_CALLBACK:
                    // The status is read when the message is handled, not when it was posted.
                    Status status = Store.getInstance().getState().datInfo().status();
                    switch (status) {
                        case HasDatToken:
                            Timber.i("Got " + Store.getInstance().getState().datInfo().datType() + "===" + String.valueOf(datTypeFilter));
                            finish(RunnerResponse.success(Store.getInstance().getState().datInfo().datToken()));
                            subscription.unsubscribe();
                            removeLteNetworkAfterGettingEnrichedDat();
                            runDismissProgress.run();
                            break;
                        case NoDatToken:
                            // Example: with no recorded error and an Ldat filter, the message is
                            // "unable to fetch Ldat".
                            RunnerResponse<String> fileResponseNoDatToken = RunnerResponse.error(lastError != null
                                    ? lastError
                                    : new AgentException("unable to fetch " + String.valueOf(datTypeFilter)));
                            finish(fileResponseNoDatToken);
                            subscription.unsubscribe();
                            removeLteNetworkAfterGettingEnrichedDat();
                            runDismissProgress.run();
                            break;
                        case InProgress:
                            // no op
                            break;
                        default:
                            throw new IllegalStateException("case not handled:" + status);
                    }
                    break;
                case MSG_FETCH_AKA_TOKEN:
                    fetchAkaToken();
                    break;
                case MSG_FETCH_DAT_AKA_TOKEN:
                    fetchDatAkaToken();
                    break;
                case MSG_SAVE_NETWORK_DETAILS:
                    saveNetworkDetails();
                    break;
                default:
                    throw new IllegalStateException("case not handled: " + msg.what);
            }

            return true;
        }
    };

    /**
     * Sends network details over the LTE network once a public key exists; on both success and
     * failure it marks the details saved, so SET_NETWORK_DETAILS moves on to fetchDatToken and
     * checkStatus skips this step afterwards.
     */
    private void saveNetworkDetails() {
        if (Store.getInstance().getState().datInfo().publicKey().isEmpty() || isCancelled()) {
            return;
        }
        ActionCreator.getInstance().setDatStatus(Status.InProgress);
        disposable.add(new DatEnrichmentTask(lteNetwork).createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new ConsumerCallback<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse) throws Exception {
                        if (runnerResponse.isSuccess()) {
                            //Successful enriched DAT call
                            Timber.d("Save network details success", runnerResponse.getResult());
                            ActionCreator.getInstance().setNetworkDetails(true);
                        } else {
                            //Failure Messages for Enriched Dat
                            Timber.d("Save network details failed", runnerResponse.getError());
                            ActionCreator.getInstance().setNetworkDetails(true);
                        }
                    }
                })
        );
    }

    /**
     * Releases the forced LTE network once a final result is delivered.
     */
    private void removeLteNetworkAfterGettingEnrichedDat() {
        lteConverterApi.unRegisterNetwork();
    }

    /**
     * Maps the last Store action to the next step; posting through the handler runs that step in a
     * later message rather than inside the dispatch.
     */
    @Override
    public void onStateChanged() {
        switch (Store.getInstance().getState().lastAction()) {
            case SET_PUBLIC_KEY:
                // On LTE, network details are saved before the DAT is requested; on WiFi the DAT
                // is requested at once.
                if (lteEnabled) {
                    handler.sendEmptyMessage(MSG_SAVE_NETWORK_DETAILS);
                } else {
                    handler.sendEmptyMessage(MSG_FETCH_DAT_TOKEN);
                }
                break;
            case SET_DAT_TOKEN:
                handler.sendEmptyMessage(MSG_CHECK_STATUS);
                break;
            case SET_DAT_STATUS:
                handler.sendEmptyMessage(MSG_GET_DAT_CALLBACK);
                break;
            case SET_AKA_TOKEN:
                handler.sendEmptyMessage(MSG_FETCH_DAT_AKA_TOKEN);
                break;
            case SET_NETWORK_DETAILS:
                handler.sendEmptyMessage(MSG_FETCH_DAT_TOKEN);
                break;
            default:
                // no op
                break;
        }
    }

    /**
     * Overwrites existing DAT in memory if received Ldat expires later than the current one
     *
     * @param lDat the new DAT JWT
     * @return true if new LDAT token should overwrite existing token, false otherwise
     */
    public boolean overwriteDat(String lDat) {
        boolean rc = false;
        try {
            CryptoUtils.JWT jwt = new CryptoUtils.JWT(lDat);
            jwt.parse();
            String payload = jwt.getPayloadString();
            JSONObject jsonObject = new JSONObject(payload);
            Date ldatExpiry = new Date(Long.valueOf(jsonObject.getString("exp")) * 1000L);
            Date datExpiry = Store.getInstance().getState().datInfo().getExpiry();
            if (datExpiry == null) {
                rc = true;
            } else {
                Timber.d("ldat expiry=" + DateUtil.getInstance().getTimeStamp(ldatExpiry) + " current expiry=" + DateUtil.getInstance().getTimeStamp(datExpiry));

                rc = ldatExpiry.after(datExpiry)
                        || (ldatExpiry.getTime() - datExpiry.getTime()) > EXPIRY_WINDOW;
            }
        } catch (CryptoException | JSONException e) {
            Timber.e(e, "got exception in overwriteDat");
        }
        return rc;
    }

    /**
     * Logs the data keys and delegates to the map overload.
     */
    public void processPush(RemoteMessage remoteMessage) {
        Timber.d("Message data keys: " + remoteMessage.getData().keySet());

        processPush(remoteMessage.getData());

    }

    /**
     * Payloads without KEY_DAT are ignored; otherwise the token is stored as Fdat and marked
     * HasDatToken, and a call waiting with InProgress then finishes through MSG_GET_DAT_CALLBACK.
     */
    public void processPush(Map<String, String> remoteMessage) {

        if (remoteMessage.containsKey(KEY_DAT)) {
            Timber.d(KEY_DAT + " received");
            ActionCreator.getInstance().setDatToken(remoteMessage.get(KEY_DAT));
            ActionCreator.getInstance().setDatType(DatType.Fdat); // special FCM Fdat
            ActionCreator.getInstance().setDatStatus(Status.HasDatToken);
            // mark the push received
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_DAT_Push", null));

        }
    }


    @Override
    public void run() {
        datLogic();
    }

    /**
     * Handler-side wrapper: a failure such as no network is only logged, and the status is left as
     * it was.
     */
    public void tryCheckStatus() {
        try {
            checkStatus();
        } catch (AgentException e) {
            Timber.d(e, "checkStatus failed: %s", e.toMsg());
        }
    }

    /**
     * Listens for pushes on the main thread and hands each to processPush; stream errors are only
     * logged, and the subscription is disposed by cancel.
     */
    public void subscribeForDat() {
        disposable.add(remoteMessageManager.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RemoteMessage>() {
                               @Override
                               public void accept(@NonNull RemoteMessage message) throws Exception {
                                   Timber.d("DAT push: " + message.getData().containsKey(KEY_DAT));
                                   processPush(message);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.v(throwable);
                            }
                        }
                ));

    }


}
