/*
 * Abstract base that obtains a DAT token of a subclass-chosen type by choosing among a cached
 * token, a fresh token call and a first-time registration. fetchDat waits for network time and
 * records report parameters, then reads prefs: with no token and no server public key it calls
 * registerDat, which stores the server key and chains into fetchNewToken; otherwise it either
 * returns the cached token or calls fetchNewToken directly. Each HTTP response adds a session
 * action to the shared sessionActions list, which fetchDat hands out and clears when it emits.
 * Missing-record or decrypt errors from the token call clear keys and stored tokens and re-run
 * registration while the static retryCount is below three.
 */
package com.valsaro.datsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.network.NetworkUtils;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.TimeInfo;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.apiCalls.DoDatInitRegistrationCall;
import com.valsaro.datsdk.apiCalls.DoDatV2Call;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.datsdk.utils.Prefs;
import com.valsaro.datsdk.worker.NoNetworkDatWorker;
import com.valsaro.environmentsdk.EnvironmentSdkAgent;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoNetworkException;
import com.valsaro.exceptionhandlersdk.exception.service.BadRequestException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.networkhandler.NetH;
import com.valsaro.popsigning.KeyAgent;
import com.valsaro.popsigning.KeyAgentImpl;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.DatState;
import unnamed.SimStateReceiver2;

/**
 * Base helper for fetching, registering and caching DAT tokens.
 */
public abstract class DatSdkHelper {

    public static final String REQUEST_POST = "POST";
    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String CONTENT_TYPE_VALUE = "application/json";
    public static final String DAT_ENCRYPTION_ALGO = "AES-256-CBC";
    public static final String DAT_KEY_ENCODING = "NODE_JS_COMPATIBLE";
    public static final String KEY_ALIAS = "asdk_dat_key";
    /**
     * Keys passed to the environment config lookup to resolve the route recorded as apiRoute for
     * the token call and the registration call respectively.
     */
    public static final String API_DAT_TOKEN = "API_DAT_TOKEN";
    public static final String API_DAT_INIT_REG = "API_DAT_INIT_REG";

    /**
     * Static, so it is shared by every helper in the process; the constructor creates and
     * registers it only while it is still null.
     */
    public static SimStateReceiver2 simChangeReceiver = null;
    public Context context;
    public Prefs prefs;
    /**
     * singleScheduler is RxJava's shared single thread, used by fetchDat after the time fetch and
     * by the registration retry delay; executorScheduler wraps a single-thread executor created
     * per instance, used for token error handling and for the token fetch chained after
     * registration.
     */
    public Scheduler singleScheduler = Schedulers.single();
    public Scheduler executorScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    public NetworkTime networkTime;
    /**
     * Receives one SessionAction per token or registration response; because fetchDat only clears
     * it when it emits, a registration followed by a token call delivers both actions in one
     * DatResponse.
     */
    public List<SessionAction> sessionActions;
    public EnvironmentSdkAgent environmentSdkAgent;
    /**
     * Counts registration retries after missing-record or decrypt errors, shared across all helper
     * instances; a 200 from the token call resets it to 0.
     */
    public static int retryCount = 0;

    public Context getContext() {
        return context;
    }

    public Prefs getDatPrefs() {
        return prefs;
    }

    /**
     * Pref key under which this subclass's DAT is stored by fetchNewToken and read back by
     * fetchDat and getStoredDat.
     */
    public abstract String getDatPrefsKey();

    public abstract String getInitRegActionPerformed();

    public abstract String getDatCallActionPerformed();

    public abstract String getStartActionPerformed();

    /**
     * Numeric DAT type passed to the token call, to DatUtils for the log label, and to the
     * no-network worker.
     */
    public abstract int getDatType();

    @SneakyThrows
    public DatSdkHelper(Context context, String environment, String clientId, String transactionId) {
        if (context == null) {
            throw ExceptionHandler.getInstance()
                    .getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        if (environment == null || environment.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Environment is missing");
        }
        if (clientId == null || clientId.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Client id is missing");
        }

        if (transactionId == null || transactionId.isEmpty()) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Transaction id is missing");
        }
        this.context = context;
        sessionActions = new ArrayList<>();
        final RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        runTimeVariables.setEnvironment(environment);
        runTimeVariables.setClientId(clientId);
        runTimeVariables.setTransId(transactionId);
        this.prefs = Prefs.getInstance(context);
        this.networkTime = NetworkTime.getInstance();
        final KeyAgent keyAgent = KeyAgentImpl.getInstance();
        keyAgent.getKeyPair(context);
        this.environmentSdkAgent = EnvironmentSdkImpl.INSTANCE;
        // The network handler singleton is given this context before any call issued by fetchDat
        // or the token and registration chains.
        NetH.INSTANCE.setContext(context);

        /**
         * Enable simChangeReceiver only for specific client ids
         */
        if (simChangeReceiver == null && ((RunTimeVariables.getInstance().getClientId().equals("WSGconapp")) || RunTimeVariables.getInstance().getClientId().equals("WRCMAV_STG"))) {
            // Reached only when no receiver exists yet and the client id equals one of the two
            // hard-coded values; for any other client id, SIM state broadcasts are not observed.
            simChangeReceiver = new SimStateReceiver2();
            registerSimChangeReceiver();
        }
    }

    /**
     * Un-Register SimChangeReceiver
     */
    public void unregisterSimChangeReceiver2() {
        Timber.d("SimChangeReceiver unregisterSimChangeReceiver()");
        try {
            // Uses getContext(), so after release() has cleared the context this call throws a
            // NullPointerException, which the catch below does not handle.
            getContext().unregisterReceiver(simChangeReceiver);
        } catch (IllegalArgumentException e) {
            // Thrown when the receiver was never registered; safe to ignore.
        }
    }

    /**
     * Get the existing DAT from preference
     *
     * @return the stored DAT, or null if none is stored
     */
    public String getStoredDat() {
        // Returns whatever Prefs holds under the subclass key; fetchDat treats an empty string the
        // same as no token.
        return prefs.get(getDatPrefsKey());
    }

    /**
     * Fetch DAT. Exposed as an observable function.
     *
     * @param forceRefresh true for fetch a new DAT, and false if return an existing non-expired DAT
     * @return a DatResponse Observable
     */
    public Observable<DatResponse> fetchDat(final boolean forceRefresh) {
        // One builder serves the whole chain: the first step sets flow, component and auth params,
        // and the success step adds the status and builds again, so both report updates share the
        // same fields.
        final PrimaryAppParams.Builder paramsBuilder = new PrimaryAppParams.Builder();
        // Network time comes first; its TimeInfo both decides the no-network check and supplies
        // the report start time.
        return networkTime.fetchNetworkTimeObservable()
                .observeOn(singleScheduler)
                .doOnNext(new Consumer<TimeInfo>() {
                    @Override
                    public void accept(TimeInfo timeInfo) throws ASDKException {
                        // Fails with NO_NETWORK when the device reports no network or the time
                        // fetch itself ended in a NoNetworkException; doOnError at the end starts
                        // the no-network worker only if the error it sees is a NoNetworkException.
                        if (!NetworkUtils.getInstance(context).isNetworkAvailable() || (timeInfo.getException() != null && timeInfo.getException() instanceof NoNetworkException)) {
                            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_NETWORK, ExceptionCode.NO_NETWORK.error_description);
                        }
                        prefs.store("com.valsaro.datsdk_sim_msisdn", DatUtils.getLine1Number(context));
                        final HashMap<String, String> authparams = new HashMap<String, String>();
                        authparams.put("client_id", RunTimeVariables.getInstance().getClientId());
                        paramsBuilder.flow("dat_token").flowcomponent("dat").authparams(authparams);
                        GenerateRemReport.setStartTime(timeInfo.getTime());
                        GenerateRemReport.setPrimaryAppParams(paramsBuilder.build());
                    }
                }).map(new Function<TimeInfo, androidx.core.util.Pair<DatState, String>>() {
                    @Override
                    public androidx.core.util.Pair<DatState, String> apply(TimeInfo timeInfo) {
                        // Cases: no cached DAT and no stored server key gives DAT_REGISTER; no
                        // cached DAT but a stored key gives DAT_CALL; a cached DAT with
                        // forceRefresh false and isDATLessThanHour false gives EXIST carrying that
                        // token; any other cached case gives DAT_CALL. An empty string counts as
                        // absent for both prefs.
                        final String storageKey = getDatPrefsKey();
                        final String cachedDat = prefs.get(storageKey);
                        if (cachedDat == null || cachedDat.isEmpty()) {
                            final String cachedPub = prefs.get("com.valsaro.datsdk_server_pub_key");
                            if (cachedPub == null || cachedPub.isEmpty()) {
                                return new androidx.core.util.Pair<>(DatState.DAT_REGISTER, "");
                            } else {
                                return new androidx.core.util.Pair<>(DatState.DAT_CALL, "");
                            }
                        }
                        if (!DatUtils.isDATLessThanHour(cachedDat) && !forceRefresh) {
                            Timber.d("Returns existing DAT");
                            return new androidx.core.util.Pair<>(DatState.EXIST, cachedDat);
                        }
                        Timber.d("Existing DAT expired");
                        return new androidx.core.util.Pair<>(DatState.DAT_CALL, "");
                    }
                })
                .flatMap(new Function<androidx.core.util.Pair<DatState, String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(androidx.core.util.Pair<DatState, String> pair) {
                        Observable<String> responseObservable = null;
                        // EXIST emits the cached string with no network call; the other two states
                        // each start their own network-time and HTTP chain.
                        switch (pair.first) {
                            case EXIST:
                                responseObservable = Observable.just(pair.second);
                                break;
                            case DAT_CALL:
                                responseObservable = fetchNewToken();
                                break;
                            case DAT_REGISTER:
                                responseObservable = registerDat();
                                break;
                        }
                        return responseObservable;
                    }
                })
                .map(new Function<String, DatResponse>() {
                    @Override
                    public DatResponse apply(String datResponse) throws Exception {
                        // Runs for each token emitted, marks the report as successful and
                        // generates it with the raw token string.
                        GenerateRemReport.setPrimaryAppParams(paramsBuilder.status("success").build());
                        GenerateRemReport.generateRemReport(context, datResponse, "dat_token");
                        // Copies the accumulated actions before clearing the shared list, so the
                        // response keeps its own list.
                        DatResponse response = new DatResponse(datResponse, new ArrayList(sessionActions));
                        sessionActions.clear();
                        return response;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // Only a NoNetworkException starts the background worker; it receives the
                        // environment, client id and transaction id from RunTimeVariables and the
                        // subclass DAT type. The error still reaches the subscriber.
                        if (throwable instanceof NoNetworkException) {
                            NoNetworkDatWorker.startNoNetworkDatWorker(getContext(), getEnvironment(), getClientId(), getTransId(), getDatType());
                        }
                    }
                });
    }

    /**
     * Registers the shared receiver for SIM_STATE_CHANGED broadcasts on this helper's context; the
     * constructor calls this only right after creating the receiver.
     */
    public void registerSimChangeReceiver() {
        final IntentFilter simChangeFilter = new IntentFilter();
        simChangeFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        context.registerReceiver(simChangeReceiver, simChangeFilter);
    }

    /**
     * This getter and the two below read the RunTimeVariables singleton, so they return the values
     * from the most recently constructed helper.
     */
    public String getClientId() {
        return RunTimeVariables.getInstance().getClientId();
    }

    public String getEnvironment() {
        return RunTimeVariables.getInstance().getEnvironment();
    }

    public String getTransId() {
        return RunTimeVariables.getInstance().getTransId();
    }

    /**
     * Clears only the context; prefs, schedulers, the static receiver and retryCount are left
     * unchanged.
     */
    public void release() {
        this.context = null;
    }

    /**
     * Attempt to fetch a new DAT. If failed due to failure decrypting or non-existing record on
     * server, reset the stored dat and trigger DAT initial registration
     *
     * @return Observable of new dat
     */
    public Observable<String> fetchNewToken() {
        // Filled in two steps: route, provider and start time before the call, then end time and
        // HTTP status after the response.
        final SessionAction.Builder sessionActionBuilder = new SessionAction.Builder();
        final String type = DatUtils.getDatTypeString(getDatType());
        Timber.d("Attempt to fetch new %s token", type);
        return networkTime.fetchNetworkTimeObservable()
                //Request DAT token, return httpcode and reponse
                .map(new Function<TimeInfo, Pair<String, Response>>() {
                    @Override
                    public Pair<String, Response> apply(TimeInfo timeInfo) throws ASDKException {
                        final Long time = timeInfo.getTime();
                        sessionActionBuilder.addExtraAction("apiRoute", environmentSdkAgent.getEnvironmentConfig(getEnvironment(), API_DAT_TOKEN))
                                .addExtraAction("apiProvider", "dat")
                                .addTimestamp("apiStartTime", time);
                        // blockingFirst waits on the current thread for the first (tag, Response)
                        // pair and rethrows any error, with checked errors wrapped, which is why
                        // the handler below also inspects getCause().
                        return DoDatV2Call.get()
                                .call(getContext(), getDatType())
                                .blockingFirst();
                    }
                })
                //Validate HttpStatus and store dat
                .flatMap(new Function<Pair<String, Response>, ObservableSource<String>>() {
                    @Override public ObservableSource<String> apply(Pair<String, Response> responsePair) throws JSONException, IOException {
                        Response response = responsePair.second;
                        int code = response.code();
                        // The body is read once into result and used for the session action, then
                        // either parsed for the token or carried as the service exception message.
                        String result = response.body().string();
                        sessionActionBuilder
                                .addTimestamp("apiEndTime", networkTime.getSystemOrCachedTime())
                                .addExtraAction("apiHttpStatus", String.valueOf(code));
                        SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(sessionActionBuilder, result, responsePair.first, networkTime.getSystemOrCachedTime(), "dat/v2/token", "dat_token");
                        sessionActions.add(sessionAction);
                        GenerateRemReport.addSessionAction(context, sessionAction, "dat_token");
                        // On 200 the Device_Details field is stored as this type's DAT and
                        // retryCount resets; any other status becomes a service exception keyed by
                        // the status code, with the raw body as its message so the handler below
                        // can parse error_code from it.
                        if (code == 200) {
                            JSONObject object = new JSONObject(result);
                            String dat = object.getString("Device_Details");
                            Timber.d("Received %s", type);
                            prefs.store(getDatPrefsKey(), dat);
                            retryCount = 0;
                            return Observable.just(dat);
                        } else {
                            return Observable.error(ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(String.valueOf(code)), result));
                        }
                    }
                })
                .observeOn(executorScheduler)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Throwable throwable) throws ASDKException, JSONException {
                        // A duplicate-operation error, direct or as the cause, completes the
                        // stream empty, so no token is emitted and fetchDat's success step does
                        // not run.
                        if (throwable instanceof DuplicateNetworkOperationException || throwable.getCause() instanceof DuplicateNetworkOperationException) {
                            return Observable.empty();
                        } else if ((throwable instanceof BadRequestException) && (throwable.getMessage() != null) && throwable.getMessage().contains("error_code")) {
                            JSONObject jsonObject = new JSONObject(throwable.getMessage());
                            final String errorCode = jsonObject.getString("error_code");
                            if (errorCode.contains("RECORD_NOT_FOUND") || errorCode.contains("DECRYPT_ERROR")) {
                                // Reset path: the device public key is encoded into
                                // RunTimeVariables before clearAllKeyPair wipes the key pairs,
                                // then the server key and three token pref keys are removed before
                                // registration is retried.
                                KeyAgent keyAgent = KeyAgentImpl.getInstance();
                                RunTimeVariables.getInstance().setEncodeDevicePublicKey(keyAgent.encodeDHPublicKey("NODE_JS_COMPATIBLE"));
                                keyAgent.clearAllKeyPair(context);
                                prefs.remove("com.valsaro.datsdk_server_pub_key");
                                prefs.remove("com.valsaro.datsdk_dat_token");
                                prefs.remove("com.valsaro.datsdk_EnrichedToken");
                                prefs.remove("com.valsaro.datsdk_aka_dat_token");
                                return retryRegistrationOrFail(throwable);
                            }
                            return Observable.error(throwable);
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * Register DAT initialization
     *
     * @return new DAT fetched after a successful registration
     */
    public Observable<String> registerDat() {
        final SessionAction.Builder sessionActionBuilder = new SessionAction.Builder();
        return networkTime.fetchNetworkTimeObservable()
                //Register Dat Intialization request, return code and response
                .map(new Function<TimeInfo, Pair<String, Response>>() {
                    @Override
                    public Pair<String, Response> apply(TimeInfo timeInfo) throws ASDKException {
                        final Long time = timeInfo.getTime();
                        sessionActionBuilder.addExtraAction("apiRoute", environmentSdkAgent.getEnvironmentConfig(getEnvironment(), API_DAT_INIT_REG))
                                .addExtraAction("apiProvider", "dat")
                                .addTimestamp("apiStartTime", time);
                        // Blocks like the token call; an error here skips the flatMap and goes
                        // straight to the delayed retry handler below.
                        return DoDatInitRegistrationCall.get().call(getContext()).blockingFirst();
                    }
                })
                //Store the server public key from response and fetch a new DAT
                .flatMap(new Function<Pair<String, Response>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Pair<String, Response> pair) throws JSONException, IOException {
                        final Response response = pair.second;
                        final int code = response.code();
                        final String result = response.body().string();
                        sessionActionBuilder
                                .addTimestamp("apiEndTime", networkTime.getSystemOrCachedTime())
                                .addExtraAction("apiHttpStatus", String.valueOf(code));
                        SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(sessionActionBuilder, result, pair.first, networkTime.getSystemOrCachedTime(), "dat/v2/initRegistration", "dat_token");
                        sessionActions.add(sessionAction);
                        GenerateRemReport.addSessionAction(context, sessionAction, "dat_token");
                        if (code == 200) {
                            final JSONObject object = new JSONObject(result);
                            //Store the DAT public key received from server
                            prefs.store("com.valsaro.datsdk_server_pub_key", object.getString("DAT_PK"));
                            // The chained token fetch runs on the dedicated executor, and its
                            // session action joins this one in sessionActions.
                            return fetchNewToken().subscribeOn(executorScheduler);
                        } else {
                            // A non-200 response uses the HTTP status text, not the body, as the
                            // exception message.
                            return Observable.error(ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(String.valueOf(code)), response.message()));
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final Throwable throwable) {
                        // Catches every failure of this chain, including errors that the chained
                        // fetchNewToken re-emits, and routes it through the delayed retry.
                        return retryInitRegistration(throwable);
                    }
                });
    }

    /**
     * After a short delay, on a duplicate network operation return the stored DAT or fetch a
     * new one; otherwise propagate the error.
     *
     * @param throwable error from the registration call
     * @return Observable of DAT
     */
    private Observable retryInitRegistration(final Throwable throwable) {
        // Waits two seconds on singleScheduler and checks the stored DAT only afterwards, so a
        // token written during the wait is returned.
        return Observable.timer(2, TimeUnit.SECONDS, singleScheduler)
                .flatMap(new Function<Long, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Long timeout) {
                        if (throwable instanceof DuplicateNetworkOperationException || throwable.getCause() instanceof DuplicateNetworkOperationException) {
                            Timber.d("InitReg onErrorResumeNext current Dat present: " + (getStoredDat() != null && !getStoredDat().isEmpty()));
                            // On a duplicate operation it returns the stored token if it is
                            // non-empty, otherwise it makes one new token fetch; every other error
                            // is re-emitted after the delay.
                            return getStoredDat() != null && !getStoredDat().isEmpty() ? Observable.just(getStoredDat()) : fetchNewToken();
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * While retryCount is 0, 1 or 2 it is incremented and registerDat runs again; three reset-path
     * failures in a row bring it to 3, and the fourth failure is emitted as an error.
     */
    public final Observable<String> retryRegistrationOrFail(Throwable throwable) throws JSONException {
        if (retryCount < 3) {
            ++retryCount;
            return registerDat();
        }
        final String message = throwable.getMessage();
        // When giving up, an ASDKException whose message contains error_description is re-created
        // with the same code and only that field's text as its message. For example, a message
        // whose error_description is "Not found" becomes "Not found". Other errors pass through
        // unchanged.
        if (throwable instanceof ASDKException && message != null && message.contains("error_description")) {
            JSONObject jsonObject = new JSONObject(message);
            final String errorDescription = jsonObject.getString("error_description");
            return Observable.error(new ASDKException(((ASDKException) throwable).getCode(), errorDescription));
        }
        return Observable.error(throwable);
    }

}
