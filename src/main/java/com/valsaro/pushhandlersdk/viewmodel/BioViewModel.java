/*
 * Drives a biometric push-login flow from an Android ViewModel. validatePushRequest checks a push
 * request id, and handlePushRequestStatus then uses its status plus the caller's context list to
 * decide whether to call authorizeAuthCodeBio, which fetches an auth code through the BAS agent;
 * updatePushStatus separately reports a status change for a request. Each flow first takes one DAT
 * token from datSdkAgent and hands it to the controller or BAS agent. All flows write into one
 * shared PrimaryAppParams builder, whose snapshots go to GenerateRemReport, and results reach the
 * UI through successBioResponse, errorMessage and isLoading. The injected fields must be populated
 * before any public method is called, because only currentUuid, pushStatus, isExpired and
 * deepLinkUrl are assigned here.
 */
package com.valsaro.pushhandlersdk.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException.ServerActionsException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.pushhandlersdk.controller.PushAuthController;
import com.valsaro.pushhandlersdk.controller.PushAuthControllerImpl;
import com.valsaro.pushhandlersdk.model.BioResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

public class BioViewModel extends ViewModel {

    /**
     * Receives only the messages of ServerActionsException raised inside basAuthCode; the UI reads
     * it through dialogErrorMessage.
     */
    private MutableLiveData<String> errorMessage;
    private PushAuthController pushAuthController;
    /**
     * Shared by every flow and never reset, so a field set by one run (status, login id, error
     * messages) stays in later snapshots until it is overwritten.
     */
    private PrimaryAppParams.Builder primaryAppParamsBuilder;
    private UserInfo userInfo;
    private ObservableBoolean isLoading;
    /**
     * Written as a side effect of fetchCurrentUuid and read by authorizeAuthCodeBio, so a direct
     * call to authorizeAuthCodeBio uses whatever UUID was fetched last.
     */
    private String currentUuid;
    private CompositeDisposable disposables;
    /**
     * pushStatus and isExpired keep their previous values when a null PushRequestResponse arrives.
     */
    private String pushStatus;
    private boolean isExpired;
    private Activity activity;
    /**
     * Carries "success", "failure", or the raw message of an authorization error, which can be
     * null.
     */
    private MutableLiveData<BioResponse> successBioResponse;
    /**
     * Only the "trans_id" entry is read, as the transaction id passed to updatePushStatus.
     */
    private Map<String, String> pushParams;
    private String deepLinkUrl;
    private DatSdkAgent datSdkAgent;

    /**
     * Tags the builder for the bio_push login flow, takes the first DAT token, records the stored
     * user id, and requests a signed auth code for currentUuid. A received code posts "success";
     * an error records the failure in the builder and posts the error message.
     */
    public void authorizeAuthCodeBio() {
        primaryAppParamsBuilder.flow("bio_push")
                .flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushAuthControllerImpl) pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());
        // take(1) ensures a DAT source that keeps emitting triggers only one auth-code request.
        disposables.add(
                datSdkAgent.getDatForASDK()
                        .take(1)
                        .map(new Function<DatResponse, String>() {
                            @Override
                            public String apply(DatResponse datResponse) throws Exception {
                                Timber.d("Dat token received");
                                return datResponse.getDatToken();
                            }
                        })
                        .flatMap(new Function<String, ObservableSource<AuthCodeResponse>>() {
                            @Override
                            public ObservableSource<AuthCodeResponse> apply(String s) throws Exception {
                                // The login id is read from RasPrefs under "com.valsaro.userId"
                                // only once the token has arrived.
                                primaryAppParamsBuilder.loginid(new RasPrefs(activity.getApplicationContext()).get("com.valsaro.userId"));
                                return basAuthCode(currentUuid, s, true);
                            }
                        })
                        .subscribe(new Consumer<AuthCodeResponse>() {
                            @Override
                            public void accept(AuthCodeResponse bioPushAuthResponse) {
                                Timber.d("AuthCodeResponse %s", bioPushAuthResponse.toString());
                                // postValue is used because no observeOn is applied here, so this
                                // callback may run off the main thread.
                                successBioResponse.postValue(new BioResponse("success"));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                primaryAppParamsBuilder.status("failed");
                                // Example: an IOException with message "timeout" is not an
                                // ASDKException, so systemmessage gets the TMO_ERROR_UNKNOWN code
                                // and usermessage gets "timeout"; a throwable with a null message
                                // leaves both fields as they were.
                                String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;

                                if (throwable != null ) {
                                    if (throwable.getMessage() != null) {
                                        if (throwable instanceof ASDKException) {
                                            errorCode = ((ASDKException) throwable).getCode();
                                        }
                                        primaryAppParamsBuilder.systemmessage(errorCode);
                                        primaryAppParamsBuilder.usermessage(throwable.getMessage());
                                    }
                                }

                                // The failure snapshot is stored, but no report is generated in
                                // this flow.
                                GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                                Timber.d("Error %s", throwable.getMessage());
                                successBioResponse.postValue(new BioResponse(throwable.getMessage()));
                            }
                        }));

    }

    /**
     * Returns the BAS agent's auth-code stream when the BAS class is present. If it is missing,
     * BIO_NOT_ENABLED is reported and an empty Observable is returned; any exception during setup
     * is only logged and also yields the empty Observable. An empty Observable completes without
     * emitting, so neither consumer in authorizeAuthCodeBio runs and nothing is posted to
     * successBioResponse.
     */
    public Observable<AuthCodeResponse> basAuthCode(String uuid, String dat, boolean hasSigned) {
        try {
            if (isBasAgentLoaded()) {
                BasAgentImpl basAgent = BasAgentImpl.getInstance(this.activity);
                // Fire-and-forget: initDorroTroForReg runs on the io scheduler, its result and
                // error are ignored, its disposable is not kept, and the auth-code call below does
                // not wait for it.
                basAgent.initDorroTroForReg().subscribeOn(Schedulers.io()).subscribe(
                        result -> {
                        },
                        error -> {
                        });

                return basAgent.basAuthCode(userInfo, uuid, dat, hasSigned).doOnNext(new Consumer<AuthCodeResponse>() {
                    @Override
                    public void accept(AuthCodeResponse bioPushAuthResponse) {
                        Timber.d("BioPushAuthResponse %s", bioPushAuthResponse);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only server-action errors go to the dialog LiveData; every error still
                        // propagates to the subscriber's error consumer.
                        if (throwable instanceof ServerActionsException) {
                            errorMessage.postValue(throwable.getMessage());
                        }
                    }
                });
            } else {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
            }
        } catch (Exception e) {
            Timber.d("Error message%s", e.getMessage());
        }
        // Reached after the BAS-missing branch or after a caught exception.
        return Observable.empty();
    }

    public LiveData<String> dialogErrorMessage() {
        return errorMessage;
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public LiveData<BioResponse> getSuccessBioResponse() {
        return successBioResponse;
    }

    /**
     * fetchCurrentUuid also caches the UUID in currentUuid, which authorizeAuthCodeBio then uses;
     * a null or empty UUID posts "failure" without any network call.
     */
    private void authorizeIfUuidPresent() {
        if (!TextUtils.isEmpty(fetchCurrentUuid())) {
            authorizeAuthCodeBio();
        } else {
            successBioResponse.postValue(new BioResponse("failure"));
        }
    }

    /**
     * Checks by reflection whether the BAS SDK class is on the classpath. A ClassNotFoundException
     * prints its stack trace and gives false.
     */
    private Boolean isBasAgentLoaded() {
        try {
            Class.forName("com.valsaro.bassdk.BasAgentImpl");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Decides whether to start authorization from the request status and the caller's context
     * list. Examples: {"bio"} with status "not_received" authorizes; {"push","bio"} or
     * {"bio","push"} authorize whatever the status; {"bio"} with status "approved" ends loading
     * and only logs. An expired request always posts "failure".
     */
    private void handlePushRequestStatus(PushRequestResponse pushRequestResponse, String[] context) {
        if (pushRequestResponse != null) {
            pushStatus = pushRequestResponse.getStatus();
            isExpired = pushRequestResponse.getIsExpired();
        }
        Timber.i("PushRequestResponse status %s", pushStatus + "      isExpired " + isExpired);

        if (!isExpired) {
            // A one-element context with "not_received" but a first entry other than "bio" matches
            // this branch yet does nothing, so isLoading is left unchanged.
            if (pushStatus.equalsIgnoreCase("not_received") && context != null && context.length == 1) {
                if (context[0].equalsIgnoreCase("bio")) {
                    authorizeIfUuidPresent();
                }
            } else if (context != null && context.length == 2) {
                if (context[0].equalsIgnoreCase("bio")) {
                    authorizeIfUuidPresent();
                } else if (context[1].equalsIgnoreCase("bio")) {
                    authorizeIfUuidPresent();
                }
            } else {
                setIsLoding(false);
                Timber.d("request is already %s", pushStatus);
            }
        } else {
            setIsLoding(false);
            successBioResponse.postValue(new BioResponse("failure"));
        }
    }


    /**
     * Any exception from the RAS agent is swallowed and returns null, which authorizeIfUuidPresent
     * treats like an empty UUID; in that case currentUuid keeps its previous value.
     */
    private String fetchCurrentUuid() {
        try {
            currentUuid = RasAgentImpl.getInstance().getCurrentUUID(activity.getApplicationContext());
            return currentUuid;
        } catch (Exception e) {
            return null;
        }
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    /**
     * Setting the ObservableBoolean notifies any data-binding observers of the loading flag.
     */
    public void setIsLoding(boolean isLoading) {
        this.isLoading.set(isLoading);
    }

    /**
     * Reports a status update for requestId. The builder snapshot is stored before the token is
     * requested. Once the token arrives, status is preset to "success" and the start time is
     * recorded before the controller call, so a later failure overwrites status with "failed"
     * before the report is generated.
     */
    public void updatePushStatus(final String requestId) {
        setIsLoding(true);
        primaryAppParamsBuilder.flow("bio_push");
        primaryAppParamsBuilder.flowcomponent("login")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .ssottlremaining(((PushAuthControllerImpl) pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
        disposables.add(datSdkAgent.getDatForASDK()
                .take(1)
                .map(datResponse -> datResponse.getDatToken())
                .flatMap(new Function<String, ObservableSource<PushStatusResponse>>() {
                    @Override
                    public ObservableSource<PushStatusResponse> apply(String datToken) {
                        // Loading is cleared as soon as the token arrives, before the status call
                        // finishes, and cleared again in both consumers.
                        setIsLoding(false);
                        primaryAppParamsBuilder.loginid(new RasPrefs(activity.getApplicationContext()).get("com.valsaro.userId"));
                        primaryAppParamsBuilder.status("success");
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        long startTime = NetworkTime.getInstance().getSystemOrCachedTime();
                        GenerateRemReport.setStartTime(startTime);
                        // The fourth argument is always an empty string, and the transaction id
                        // comes from pushParams.
                        return pushAuthController.updatePushStatus(requestId, deepLinkUrl,
                                pushParams.get("trans_id"), "", datToken);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushStatusResponse>() {
                    @Override
                    public void accept(PushStatusResponse pushStatusResponse) throws Exception {
                        // Each outcome generates a report with the current DAT; on error the
                        // builder is updated first so the report carries the failure code and
                        // message.
                        GenerateRemReport.generateRemReport(activity.getApplicationContext(), datSdkAgent.getCurrentDat(), "bio_push");
                        setIsLoding(false);
                        Timber.d("Success Response : %s", pushStatusResponse.getStatus());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        primaryAppParamsBuilder.status("failed");
                        String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;

                        if (throwable != null) {
                            if (throwable.getMessage() != null) {
                                if (throwable instanceof ASDKException) {
                                    errorCode = ((ASDKException) throwable).getCode();
                                }

                                primaryAppParamsBuilder.systemmessage(errorCode);
                                primaryAppParamsBuilder.usermessage(throwable.getMessage());
                            }
                        }
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        GenerateRemReport.generateRemReport(activity.getApplicationContext(), datSdkAgent.getCurrentDat(), "bio_push");
                        setIsLoding(false);
                        Timber.d("Success Response : %s", throwable.getMessage());
                    }
                }));

    }

    /**
     * Validates pushRequestId, then passes the response and the caller's pushStatusList to
     * handlePushRequestStatus. Errors are recorded and reported in doOnError before they reach the
     * subscriber, which posts "failure".
     */
    public void validatePushRequest(final String pushRequestId, String[] pushStatusList) {
        setIsLoding(true);
        primaryAppParamsBuilder.flow("bio_push").authparams(RunTimeVariables.getInstance().getOauthParams())
                .flowcomponent("login")
                .ssottlremaining(((PushAuthControllerImpl) pushAuthController).getSsoSessionTTL())
                .transid(RunTimeVariables.getInstance().getTransId());
        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
        disposables.add(datSdkAgent.getDatForASDK()
                .take(1)
                .map(datResponse -> datResponse.getDatToken())
                .flatMap((Function<String, ObservableSource<PushRequestResponse>>) datToken -> {
                    primaryAppParamsBuilder.loginid(new RasPrefs(activity.getApplicationContext()).get("com.valsaro.userId"));
                    // The start time is taken just before the validation call, so the report's
                    // timing covers that request.
                    long startTime = NetworkTime.getInstance().getSystemOrCachedTime();
                    GenerateRemReport.setStartTime(startTime);
                    primaryAppParamsBuilder.status("success");
                    GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                    return pushAuthController.validatePushRequestId(datToken, pushRequestId);
                }).doOnNext(new Consumer<PushRequestResponse>() {
                    @Override
                    public void accept(PushRequestResponse pushRequestResponse) throws Exception {
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        primaryAppParamsBuilder.status("failed");
                        String errorCode = ExceptionCode.TMO_ERROR_UNKNOWN.error_code;

                        if (throwable != null) {
                            if (throwable.getMessage() != null) {
                                if (throwable instanceof ASDKException) {
                                    errorCode = ((ASDKException) throwable).getCode();
                                }

                                primaryAppParamsBuilder.systemmessage(errorCode);
                                primaryAppParamsBuilder.usermessage(throwable.getMessage());
                            }
                        }
                        GenerateRemReport.setPrimaryAppParams(primaryAppParamsBuilder.build());
                        // The report is generated here because the subscriber's error consumer
                        // only posts "failure" and does not report.
                        GenerateRemReport.generateRemReport(activity.getApplicationContext(), datSdkAgent.getCurrentDat(), "bio_push");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PushRequestResponse>() {
                    @Override
                    public void accept(PushRequestResponse pushRequestResponse) {
                        Timber.d("Request Response : %s", pushRequestResponse.getStatusDescription());
                        handlePushRequestStatus(pushRequestResponse, pushStatusList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // In RxJava 2, an exception thrown by the success consumer, for example
                        // from handlePushRequestStatus, is routed to this consumer and also posts
                        // "failure".
                        successBioResponse.postValue(new BioResponse("failure"));
                    }
                }));
    }
}
