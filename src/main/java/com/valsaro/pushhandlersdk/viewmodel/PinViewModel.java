/*
 * Runs the three network steps of a push-authentication PIN screen: checking a push request,
 * validating an entered PIN and reporting a push status. Each step follows the same path. It
 * returns early through isDatAgentMissing when no DAT agent exists, fills the shared
 * primaryAppParamsBuilder, and takes a single DAT token from datSdkAgent. It then passes that
 * token to the matching PushAuthController call and publishes the outcome on the main thread
 * through isLoading and the LiveData fields. Report parameters are pushed to GenerateRemReport
 * along the way. attemptCount and the builder live as long as the view model, so they carry state
 * from one call to the next.
 */
package com.valsaro.pushhandlersdk.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.pushhandlersdk.controller.PushAuthController;
import com.valsaro.pushhandlersdk.controller.PushAuthControllerImpl;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

public class PinViewModel extends ViewModel {

    /**
     * Set to true when a request starts and back to false in each subscriber callback, success or
     * error.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public MutableLiveData<String> dialogErrorMessage = new MutableLiveData<>();
    public Context context;
    public MutableLiveData<PinResponse> successPinResponse = new MutableLiveData<>();
    public MutableLiveData<Boolean> failurePinResponse = new MutableLiveData<>();
    public PushAuthController pushAuthController;
    /**
     * Not a running count: each failed PIN response sets it to 400 for HTTP 400 and to 1 for any
     * other status, and it is then written into the report's systemmessage.
     */
    public int errorCount = 0;
    /**
     * Incremented on every failed PIN response and not reset anywhere in this class, so the third
     * failure on one instance reaches the terminal branch of validatePin.
     */
    public int attemptCount;
    /**
     * Read from RasAgentImpl at the start of each validatePin call and sent with the PIN; it stays
     * null if that lookup has never succeeded.
     */
    public String currentUuid;
    public Map<String,String> oauthParams;
    public String deepLinkUrl;
    public DatSdkAgent datSdkAgent;
    /**
     * One builder instance is reused by all three flows; each flow re-applies flow, component,
     * auth params, TTL and trans id before adding its own status and messages.
     */
    public PrimaryAppParams.Builder primaryAppParamsBuilder = new PrimaryAppParams.Builder();
    /**
     * Collects every subscription started by the three request methods.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Writes into the caller's map: a random UUID trans_id and the PROD environment name are added
     * only when missing. This has to happen before createDatAgent, which reads both keys. The same
     * map is published to RunTimeVariables, where the flows later read authparams.
     */
    public PinViewModel(Context context, PushAuthController pushAuthController,Map<String,String> oauthParams) {
        if(!oauthParams.containsKey("trans_id")){
            oauthParams.put("trans_id", UUID.randomUUID().toString());
        }
        if(!oauthParams.containsKey("environment")){
            oauthParams.put("environment",Environment.PROD.name());
        }
        this.oauthParams=oauthParams;
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        // Any failure here leaves datSdkAgent null, so every later request method posts the
        // unknown-error code and returns without starting.
        try {
            this.datSdkAgent = createDatAgent(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pushAuthController = pushAuthController;
        this.context = context;
    }

    /**
     * Builds the agent from the environment, client_id and trans_id entries of oauthParams;
     * client_id gets no default, so it is passed as null when absent. An ASDKException is printed
     * and turns into a null agent.
     */
    public final DatSdkAgent createDatAgent(Context context) {
        try {
            return new DatSdkAgentImpl.DatAgentBuilder()
                    .setEnvironment(oauthParams.get("environment"))
                    .setClientId(oauthParams.get("client_id"))
                    .setTransId(oauthParams.get("trans_id"))
                    .setContext(context)
                    .build();
        } catch (ASDKException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * On failure the previous currentUuid is kept, which is null before the first success.
     */
    public final void refreshCurrentUuid() {
        try{
            this.currentUuid = RasAgentImpl.getInstance().getCurrentUUID(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setDeepLinkUrl(String deepLinkUrl){
        this.deepLinkUrl=deepLinkUrl;
    }

    public LiveData<String> dialogErrorMessage() { return dialogErrorMessage;}

    public LiveData<Boolean> getFailurePinResponse(){
        return failurePinResponse;
    }

    public void setIsLoding(boolean isLoding) {
        this.isLoading.set(isLoding);
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public LiveData<PinResponse> getSuccessPinResponse() {
        return successPinResponse;
    }

    /**
     * Guard used first by each request method: with no agent it posts TMO_ERROR_UNKNOWN to
     * dialogErrorMessage and returns true, so the caller exits before isLoading is set.
     */
    private boolean isDatAgentMissing() {
        if (datSdkAgent != null) return false;
        dialogErrorMessage.postValue(ExceptionCode.TMO_ERROR_UNKNOWN.error_code);
        return true;
    }

    /**
     * Sends the push status for requestId together with deepLinkUrl, the trans_id and an empty
     * fourth argument. The cast below requires the controller to be a PushAuthControllerImpl, or a
     * ClassCastException is thrown before any request starts.
     */
    public void updatePushStatus(String requestId){
        if (isDatAgentMissing()) return;
        setIsLoding(true);
        primaryAppParamsBuilder.flow("bio_push")
                .flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushAuthControllerImpl)pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
        // take(1) limits the chain to the first DAT token, so exactly one status request is made
        // even if the DAT source emits again.
        disposables.add(datSdkAgent.getDatForASDK()
                .take(1)
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(@NonNull DatResponse datResponse) throws Exception {
                        return datResponse.getDatToken();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PushStatusResponse>>() {
                    @Override
                    public ObservableSource<PushStatusResponse> apply(@NonNull String datToken) throws Exception {
                        // The login id is read and the start time is stamped only once the token
                        // arrives, just before the network call, so the report's timing covers the
                        // request itself.
                        primaryAppParamsBuilder.loginid(new RasPrefs(context).get("com.valsaro.userId"));
                        GenerateRemReport.setStartTime(NetworkTime.getInstance().getSystemOrCachedTime());
                        return pushAuthController.updatePushStatus(requestId,deepLinkUrl,oauthParams.get("trans_id"),"",datToken);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushStatusResponse>() {
                    @Override
                    public void accept(@NonNull PushStatusResponse pushStatusResponse) throws Exception {
                        // On success the builder is marked "success" and a report is generated
                        // with the agent's current DAT; the UI receives only the loading change.
                        setIsLoding(false);
                        primaryAppParamsBuilder.status("success");
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                        Timber.d("Success Response : " + pushStatusResponse.getStatus());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        setIsLoding(false);
                        primaryAppParamsBuilder.status("failed");
                        // When the throwable has no message, systemmessage and usermessage are not
                        // set here and keep whatever the builder last held. An ASDKException
                        // supplies its own code; anything else is reported as TMO_ERROR_UNKNOWN.
                        if(throwable!=null && throwable.getMessage()!=null) {
                            String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;
                            if (throwable instanceof ASDKException) {
                                errorCode = ((ASDKException) throwable).getCode();
                            }
                            primaryAppParamsBuilder.systemmessage(errorCode);
                            primaryAppParamsBuilder.usermessage(throwable.getMessage());
                        }
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                        // The raw message is posted even when it is null.
                        dialogErrorMessage.postValue(throwable.getMessage());
                    }
                })
        );

    }

    /**
     * Validates the entered PIN against the push transaction, using the trans_id, a freshly read
     * currentUuid and one DAT token. The result goes to successPinResponse, failurePinResponse or
     * dialogErrorMessage.
     */
    public void validatePin(String pin) {
        if (isDatAgentMissing()) return;
        refreshCurrentUuid();
        setIsLoding(true);
        primaryAppParamsBuilder.flow("bio_push")
                .flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushAuthControllerImpl)pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
        disposables.add(datSdkAgent.getDatForASDK()
                .take(1)
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(@NonNull DatResponse datResponse) throws Exception {
                        // Sets loading again once the token arrives, on the thread where the DAT
                        // source emits.
                        setIsLoding(true);
                        return datResponse.getDatToken();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PinResponse>>() {
                    @Override
                    public ObservableSource<PinResponse> apply(@NonNull String datToken) throws Exception {
                        primaryAppParamsBuilder.loginid(new RasPrefs(context).get("com.valsaro.userId"));
                        GenerateRemReport.setStartTime(NetworkTime.getInstance().getSystemOrCachedTime());
                        return pushAuthController.validatePushPin(pin,oauthParams.get("trans_id"),currentUuid,datToken);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PinResponse>() {
                    @Override
                    public void accept(@NonNull PinResponse pinResponse) throws Exception {

                        setIsLoding(false);
                        // Success needs both status 200 and an empty or null error; a 200 that
                        // carries an error text is handled as a failure, with errorCount 1.
                        if (pinResponse.getStatusCode() == 200 && (pinResponse.getError() == null || TextUtils.isEmpty(pinResponse.getError()))) {
                            successPinResponse.postValue(pinResponse);
                        } else {
                            if (pinResponse.getStatusCode() == 400)
                                errorCount = 400;
                            else errorCount = 1;

                            //Increment the attempt  count irrespective of error codes
                            attemptCount++;

                            // Retries are allowed only for the first two failures and only outside
                            // 5xx. For example, a 400 on attempts 1 and 2 posts "invalid_request",
                            // and a third 400 ends in the failure report with systemmessage "400".
                            // A 503 on attempt 1 goes straight to the failure report with
                            // systemmessage "1".
                            if (attemptCount < 3 && (pinResponse.getStatusCode() < 500 || pinResponse.getStatusCode() >= 600)) {
                                if (errorCount != 1)
                                    dialogErrorMessage.postValue("invalid_request");
                                else {
                                    // A non-400 failure inside the retry window takes the same
                                    // report-and-fail path as the terminal branch below.
                                    primaryAppParamsBuilder.status("failed");
                                    primaryAppParamsBuilder.systemmessage(String.valueOf(errorCount));
                                    if (pinResponse.getError() != null) {
                                        primaryAppParamsBuilder.usermessage(pinResponse.getError());
                                    }
                                    GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                                    GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                                    failurePinResponse.postValue(true);
                                }

                            } else {
                                primaryAppParamsBuilder.status("failed");
                                primaryAppParamsBuilder.systemmessage(String.valueOf(errorCount));
                                if (pinResponse.getError() != null) {
                                    primaryAppParamsBuilder.usermessage(pinResponse.getError());
                                }
                                GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                                GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                                failurePinResponse.postValue(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Transport and thrown errors skip attemptCount and are reported the same
                        // way as in updatePushStatus, then posted as a dialog message.
                        setIsLoding(false);
                        primaryAppParamsBuilder.status("failed");
                        if(throwable!=null && throwable.getMessage()!=null) {
                            String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;
                            if (throwable instanceof ASDKException) {
                                errorCode = ((ASDKException) throwable).getCode();
                            }
                            primaryAppParamsBuilder.systemmessage(errorCode);
                            primaryAppParamsBuilder.usermessage(throwable.getMessage());
                        }
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                        dialogErrorMessage.postValue(throwable.getMessage());
                    }
                })
        );

    }

    /**
     * Checks whether requestId is still valid before the PIN screen is used. Unlike the other
     * flows, no report is generated on success here, and the report parameters are first pushed
     * only inside doOnNext or doOnError.
     */
    public void validatePushRequest(String requestId,String[] authParams){
        if (isDatAgentMissing()) return;
        setIsLoding(true);
        primaryAppParamsBuilder.flow("bio_push")
                .flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushAuthControllerImpl)pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());

        disposables.add(datSdkAgent.getDatForASDK()
                .take(1)
                .map(new Function<DatResponse, String>() {
                    @Override
                    public String apply(@NonNull DatResponse datResponse) throws Exception {
                        return datResponse.getDatToken();
                    }
                }).flatMap(new Function<String, ObservableSource<PushRequestResponse>>() {
                    @Override
                    public ObservableSource<PushRequestResponse> apply(@NonNull String datToken) throws Exception {
                        primaryAppParamsBuilder.loginid(new RasPrefs(context).get("com.valsaro.userId"));
                        GenerateRemReport.setStartTime(NetworkTime.getInstance().getSystemOrCachedTime());
                        return pushAuthController.validatePushRequestId(datToken,requestId);
                    }
                }).doOnNext(new Consumer<PushRequestResponse>() {
                    @Override
                    public void accept(@NonNull PushRequestResponse pushRequestResponse) throws Exception {
                        primaryAppParamsBuilder.status("success");
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        primaryAppParamsBuilder.status("failed");
                        if(throwable!=null && throwable.getMessage()!=null) {
                            String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;
                            if (throwable instanceof ASDKException) {
                                errorCode = ((ASDKException) throwable).getCode();
                            }
                            primaryAppParamsBuilder.systemmessage(errorCode);
                            primaryAppParamsBuilder.usermessage(throwable.getMessage());
                        }
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        GenerateRemReport.generateRemReport(context,datSdkAgent.getCurrentDat(),"bio_push");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushRequestResponse>() {
                    @Override
                    public void accept(@NonNull PushRequestResponse pushRequestResponse) throws Exception {
                        Timber.d("Request Response : " + pushRequestResponse);
                        setIsLoding(false);
                        // An expired request raises the same failurePinResponse signal as a
                        // terminal PIN failure.
                        if (pushRequestResponse.getIsExpired()){
                            failurePinResponse.postValue(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        setIsLoding(false);
                        String message = throwable.getMessage();
                        // If the doOnError consumer above throws, RxJava passes on a
                        // CompositeException whose first entry is the original error, so that
                        // entry's message is the one shown.
                        if (throwable instanceof CompositeException) {
                            List<Throwable> throwables = ((CompositeException) throwable).getExceptions();
                            if(throwables.size() > 0)
                                message = throwables.get(0).getMessage();
                        }
                        dialogErrorMessage.postValue(message);
                    }

                }));
    }
}
