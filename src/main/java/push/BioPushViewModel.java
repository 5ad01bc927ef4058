/*
 * Drives the bio push screens. submitBioPush confirms a push request and verifyPin checks a pin;
 * each takes one DAT token from the DAT agent, calls BioPushService in an Rx chain and handles the
 * result on the main thread. Both set loading at the start and clear it in their consumers.
 * Outcomes go to errorMessage, pinResult or expired, and the flow's status is recorded in
 * GenerateRemReport under "bio_push". The params map is shared state: the constructor fills
 * defaults into it, and both calls read trans_id from it.
 */
package push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.UUID;

/**
 * ViewModel that confirms a bio push request and verifies the user's pin, exposing the
 * results as observable data to the view.
 */
public final class BioPushViewModel extends ViewModel {

    /**
     * An ObservableBoolean so that data binding can observe it. Both flows set it, including from
     * their consumers.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<PinResponse> pinResult = new MutableLiveData<>();

    /**
     * Set true by verifyPin for every failed pin except a 400 below the retry limit, and by
     * RequestResponseConsumer for an expired request.
     */
    public final MutableLiveData<Boolean> expired = new MutableLiveData<>();

    private final static String FLOW = "bio_push";

    private final static String FLOW_COMPONENT = "login";

    public final PrimaryAppParams.Builder paramBuilder = new PrimaryAppParams.Builder();

    /**
     * Left null if createDatAgent throws or returns null. submitBioPush and verifyPin call it
     * directly, so it must be set before they run.
     */
    public DatSdkAgentImpl datAgent;

    public final Context appContext;

    /**
     * Holds the subscription of every flow started by this view model.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final Map<String, String> params;

    public final BioPushService pushService;

    /**
     * Passed unchanged to requestPushConfirmation; nothing in this class assigns it.
     */
    public String ssoToken;

    /**
     * Counts unsuccessful pin responses. verifyPin compares it with 3.
     */
    public int retryCount;

    /**
     * 400 when the last failed pin response had status 400, otherwise 1. It stays 0 until the
     * first failure.
     */
    public int failureCode = 0;


    /**
     * Refreshed by each verifyPin call. If the lookup throws, the value from the previous call is
     * kept.
     */
    public String currentUuid;


    public BioPushViewModel(@NonNull final Context appContext, @NonNull final BioPushService pushService, @NonNull final Map<String, String> params) {
        // The map is modified in place, so it must be mutable. A trans_id or environment supplied
        // by the caller is kept.
        if (!params.containsKey("trans_id")) {
            params.put("trans_id", UUID.randomUUID().toString());
        }

        if (!params.containsKey("environment")) {
            params.put("environment", Environment.PROD.name());
        }
        this.params = params;
        // Published after the defaults are in place, so the run-time params include them.
        RunTimeVariables.getInstance().setOauthParams(params);

        try {
            // createDatAgent reads environment and trans_id, so the defaults above must be added
            // first.
            this.datAgent = createDatAgent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.pushService = pushService;
        this.appContext = appContext;
    }

    @Nullable
    public final DatSdkAgentImpl createDatAgent() {
        try{
            // Uses environment, client_id and trans_id from params. An ASDKException yields null.
            return DatSdkAgentImpl.getInstance(params.get("environment"),
                    params.get("client_id"), params.get("trans_id"));
        } catch (ASDKException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Submits the confirmation of the given push request.
     *
     * Failures are posted to {@link #errorMessage}.
     *
     * @param requestId the request identifier associated with the push
     */
    @SuppressLint("CheckResult")
    public final void submitBioPush(@NonNull final String requestId) {
        loading.set(true);

        // The cast requires the service to be a PushHandlerImpl; any other implementation throws
        // ClassCastException here.
        paramBuilder.flow(FLOW).flowcomponent(FLOW_COMPONENT)
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushHandlerImpl) pushService).getSessionTtl())
                .transid(RunTimeVariables.getInstance().getTransId());




        // take(1) uses only the first DAT emission, so one confirmation is sent per call.
        disposables.add(datAgent.getDatForASDK().take(1)
                .map(new DatTokenMapper())
                .flatMap(new Function<String, Observable<PushStatusResponse>>() {
                    @Override
                    public Observable<PushStatusResponse> apply(String datToken) throws Exception {
                        GenerateRemReport.getPrimaryAppParams(FLOW).setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
                        // trans_id comes from params, which the constructor filled if it was
                        // missing.
                        return pushService.requestPushConfirmation(requestId, ssoToken, params.get("trans_id"), datToken);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushStatusResponse>() {
                    @Override
                    public void accept(PushStatusResponse pushStatusResponse) throws Exception {
                        loading.set(false);

                        // Success is recorded and reported only after the confirmation response
                        // arrives on the main thread.
                        GenerateRemReport.getPrimaryAppParams(FLOW).setStatus("success");
                        GenerateRemReport.generateRemReport(appContext,datAgent.getCurrentDat(),FLOW);

                        AsdkLog.d("Success Response : " + pushStatusResponse.getStatus());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading.set(false);
                        if (throwable != null) {
                            errorMessage.postValue(throwable.getMessage());
                        }
                        final SessionAction.Builder actionBuilder = new SessionAction.Builder();
                        // Same session action and report steps as BioPushErrorConsumer. Here the
                        // throwable's own message is posted without unwrapping a
                        // CompositeException.
                        GenerateRemReport.handleCheckedException(actionBuilder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), FLOW);
                        final SessionAction action = actionBuilder.build();
                        GenerateRemReport.addSessionAction(appContext, action, FLOW);
                        GenerateRemReport.generateRemReport(appContext,datAgent.getCurrentDat(),FLOW);

                    }
                }));
    }

    /**
     * Verify the pin.
     * Failures are posted to {@link #errorMessage} or {@link #expired}, a successful
     * response to {@link #pinResult}.
     *
     * @param pin the pin submitted by the user
     * @throws ASDKException declared for callers of the verification
     */
    @SuppressLint("CheckResult")
    public final void verifyPin(@NonNull final String pin) throws ASDKException {
        try {
            // Looked up before loading starts. On failure, the previous currentUuid, possibly
            // null, is sent with the pin.
            currentUuid= RasAgentImpl.getInstance().getCurrentUUID(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loading.set(true);

        paramBuilder.flow(FLOW).flowcomponent(FLOW_COMPONENT).authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushHandlerImpl) pushService).getSessionTtl()).transid(RunTimeVariables.getInstance().getTransId());




        disposables.add(datAgent.getDatForASDK().take(1)
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(DatResponse datResponse) throws Exception {
                        loading.set(true);
                        return datResponse.getDatToken();
                    }
                })
                .flatMap(new Function<String, Observable<PinResponse>>() {
                    @Override
                    public Observable<PinResponse> apply(String datToken) throws Exception {


                        GenerateRemReport.getPrimaryAppParams(FLOW).setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));
                        // currentUuid is read when this step runs, which is after the lookup at
                        // the start of verifyPin.
                        return pushService.validatePin(pin, params.get("trans_id"), currentUuid, datToken);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PinResponse>() {
                    @Override
                    public void accept(PinResponse pinResponse) throws Exception {
                        loading.set(false);

                        final PrimaryAppParams primaryAppParams = GenerateRemReport.getPrimaryAppParams(FLOW);

                        // Success needs status 200 and a null or empty error. Only then is
                        // pinResult posted, and retryCount is left unchanged.
                        if ((pinResponse.getStatusCode()==200)&&(pinResponse.getError() == null ||TextUtils.isEmpty(pinResponse.getError()))){
                            pinResult.postValue(pinResponse);
                        }else {


                            if (pinResponse.getStatusCode()==400){
                                failureCode = 400;
                            }else {
                                failureCode = 1;
                            }



                        // retryCount is incremented before the comparison. With three 400
                        // responses, the first two post "invalid_request" and return (retryCount 1
                        // and 2), and the third reaches 3 and takes the else branch. A 5xx status
                        // always takes the else branch. A non-400 failure below the limit also
                        // ends in a failed status, a report and expired.
                        if (++retryCount < 3 && ((pinResponse.getStatusCode() < 500 || pinResponse.getStatusCode() >= 600))) {
                            if (failureCode == 1) {
                                primaryAppParams.setStatus("failed");
                                primaryAppParams.setSYSTEMMESSAGE(String.valueOf(failureCode));
                                if (pinResponse.getError() != null) {
                                    primaryAppParams.setUSERMESSAGE(pinResponse.getError());
                                }

                            } else {

                                // Returns before any report is generated or expired is posted.
                                errorMessage.postValue("invalid_request");
                                return;
                            }
                        } else {
                            primaryAppParams.setStatus("failed");
                            primaryAppParams.setSYSTEMMESSAGE(String.valueOf(failureCode));
                            if (pinResponse.getError() != null) {
                                primaryAppParams.setUSERMESSAGE(pinResponse.getError());
                            }
                        }
                        // Reached for every failure except a 400 below the retry limit.
                        GenerateRemReport.generateRemReport(appContext,datAgent.getCurrentDat(),FLOW);
                        expired.postValue(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures raised by the chain itself leave retryCount and failureCode
                        // unchanged.
                        loading.set(false);
                        if (throwable != null) {
                            errorMessage.postValue(throwable.getMessage());
                        }
                        final SessionAction.Builder actionBuilder = new SessionAction.Builder();
                        GenerateRemReport.handleCheckedException(actionBuilder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), FLOW);
                        final SessionAction action = actionBuilder.build();
                        GenerateRemReport.addSessionAction(appContext, action, FLOW);
                        GenerateRemReport.generateRemReport(appContext,datAgent.getCurrentDat(),FLOW);
                    }
                }));
    }

}
