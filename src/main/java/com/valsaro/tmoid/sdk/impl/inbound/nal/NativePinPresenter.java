/*
 * Runs the screen flow that validates a push request and then checks a PIN the user typed. Each
 * public method starts a network task, logs REM actions through ActionCreator, and reports back to
 * the INativePinView on the main thread. Network work runs on the rxUtils network scheduler. Every
 * subscription goes into one CompositeDisposable, and onErrorReturn turns stream errors into error
 * RunnerResponses, so each subscriber gets one response instead of an error signal. doDatCall
 * chains into callRequestTask on success, which stores its outcome in pushResponse and
 * pushJsonObject for generateCancelRemReport, while nativePinValidation keeps a running failure
 * count.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NativePinPresenter {


    public INativePinView view;
    @Inject
    public RxUtils rxUtils;
    public CompositeDisposable disposable;
    @Inject
    public AsyncCallRunner asyncCallRunner;

    @Inject
    public AndroidUtils androidUtils;

    /**
     * Failed PIN validations so far for this presenter; nothing in this class resets it, so it
     * carries across every nativePinValidation call.
     */
    public int pinFailureCount = 0;

    public String validatedPin = "12345678";

    @Inject
    public Context context;

    @Inject
    public RemActionFactory remActionFactory;
    public Prefs prefs;

    /**
     * Last outcome of callRequestTask, null until its first response arrives;
     * generateCancelRemReport reads it to decide which PUSH_RESPONSE action to replay.
     */
    public RunnerResponse<String> pushResponse;
    /**
     * Parsed body of the last successful push response. It is assigned before the "result" lookup,
     * so it can be set even when a later parse step fails and the oops page is shown.
     */
    public JSONObject pushJsonObject;

    public NativePinPresenter(INativePinView view) {
        // Injection has to come first because Prefs is built from the injected context; calling it
        // later would hand Prefs a null context.
        Injection.instance().getComponent().inject(this);
        this.view = view;
        disposable = new CompositeDisposable();
        prefs = new Prefs(context);
    }

    /**
     * Validates the push request whose id is the "requestId" value taken from url. fromIdleState
     * only affects the first progress call. A PUSH_SEND action with the task URL is logged before
     * the call is subscribed, so it always comes before the matching PUSH_RESPONSE.
     */
    public void callRequestTask(String url, String[] authenticationOrderPush, boolean fromIdleState, Agent.RemListener remListener){
        Timber.d("Validating Bio push request");
        view.showProgress(fromIdleState);
        NetworkCallable<String> pushValidation = new RequestIdTask(Util.getRequestIdValue(url, "requestId"));
        ((RequestIdTask)pushValidation).setRemTransaction();
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PUSH_SEND", pushValidation.getUrl(), null));

        disposable.add(pushValidation.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        // Any stream error becomes an error RunnerResponse wrapping an
                        // AgentException, so the subscriber's failure branch also handles network
                        // exceptions.
                        Timber.e("Bio Push validation api error: " + throwable.toString());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {
                        view.showProgress(false);
                        // Saved before the success check so a later cancel report can replay
                        // either a success or a failure.
                        pushResponse = stringRunnerResponse;
                        if (stringRunnerResponse.isSuccess()) {
                            Timber.d("Bio Push validation api response: " + stringRunnerResponse.getResult().toString());
                            boolean isExpired = false;
                            String status = null;
                            JSONObject result = null;
                            try {
                                JSONObject jSONObject = new JSONObject(stringRunnerResponse.getResult());
                                pushJsonObject = jSONObject;
                                // getJSONObject and getString throw JSONException when "result" or
                                // "status" is missing, which sends control to the oops page;
                                // "isExpired" is optional and stays false when absent.
                                result = jSONObject.getJSONObject("result");
                                ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PUSH_RESPONSE", pushJsonObject, null));
                                if(result != null){
                                    status = result.getString("status");
                                    if(result.has("isExpired")){
                                        isExpired = result.getBoolean("isExpired");
                                    }
                                }
                            } catch (JSONException e) {
                                Timber.e("Bio Push validation api response could not be parsed: " + e.toString());
                                view.displayOopsPage();
                                return;
                            }
                            // Example: status "received" with order {"pin"} fails the first test
                            // (it needs "not_received") and the second (it needs two entries), so
                            // it logs "request is already received"; order {"face","pin"} takes
                            // the two-entry branch and hides progress through the second element.
                            if (!isExpired) {
                                if(status.equalsIgnoreCase("not_received") && authenticationOrderPush != null && authenticationOrderPush.length == 1){
                                    if(authenticationOrderPush[0].equalsIgnoreCase("pin")) {
                                        view.showProgress(false);
                                    }
                                } else if (authenticationOrderPush != null && authenticationOrderPush.length == 2) {
                                    if(authenticationOrderPush[0].equalsIgnoreCase("pin")) {
                                        view.showProgress(false);
                                    } else if(authenticationOrderPush[1].equalsIgnoreCase("pin")) {
                                        view.showProgress(false);
                                    }
                                } else {
                                    view.showProgress(false);
                                    Timber.d("request is already " + status);
                                }
                            } else {
                                //Show oops page
                                view.displayOopsPage();
                            }
                        } else {
                            // Failure path logs the error as PUSH_RESPONSE and has the view build
                            // the REM report with the caller's listener.
                            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_RESPONSE", stringRunnerResponse.getError()));
                            view.generateRemReport(remListener, stringRunnerResponse, true);
                        }
                    }
                }));
    }

    /**
     * Shows progress and attaches a consumer to getDatCall before queuing the call on
     * asyncCallRunner. On success it hands over to callRequestTask with fromIdleState false and a
     * listener that only logs the payload. On failure it hides progress and shows the status for
     * the error's code.
     */
    public void doDatCall(GetDatCall getDatCall, String deepLinkUrl, String[] authenticationOrderPush) {
        // Get Dat Token call
        Timber.d("Get dat in Bio push flow");
        view.showProgress(true);
        getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    Timber.d("Get dat in Bio push flow response" + runnerResponse.getResult().toString());

                    callRequestTask(deepLinkUrl, authenticationOrderPush, false, new Agent.RemListener() {
                        @Override
                        public void onReport(String payload) {
                            Timber.d("REM Report Payload Json = " + payload);
                        }
                    });

                } else {
                    view.showProgress(false);
                    Timber.d("Get dat in Bio push flow response" + runnerResponse.getError().toString());
                    RunnerResponse<String> finalResponse = RunnerResponse.error(runnerResponse.getError());
                    view.showBioPushStatus(runnerResponse.getError().getErrorCode());
                }
            }
        });
        asyncCallRunner.add(getDatCall);
    }

    /**
     * Builds a REM report when the flow is cancelled. It logs PUSH_VALIDATE and a PUSH_SEND whose
     * URL comes from a RequestIdTask built with an empty id, then replays the stored push outcome.
     * If callRequestTask has not answered yet, pushResponse is null and no PUSH_RESPONSE or report
     * is produced.
     */
    public void generateCancelRemReport(Agent.RemListener remListener) {
        NetworkCallable<String> requestIdTask = new RequestIdTask("");
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_VALIDATE", null));
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PUSH_SEND", requestIdTask.getUrl(), null));
        if(pushResponse != null) {
            // A success whose body was never parsed leaves pushJsonObject null and takes the error
            // branch.
            if (pushResponse.isSuccess() && pushJsonObject != null) {
                ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PUSH_RESPONSE", pushJsonObject, null));
                view.generateRemReport(remListener, pushResponse, true);
            } else {
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_RESPONSE", pushResponse.getError()));
                view.generateRemReport(remListener, pushResponse, true);
            }
        }
    }

    /**
     * Sends the entered PIN through NativePinValidationTask. PIN_VALIDATE and PIN_REQUEST with the
     * task URL are logged before subscribing, so they come before the PIN_RESPONSE logged in
     * either branch.
     */
    public void nativePinValidation(String nativePin, Agent.RemListener remListener){
        Timber.d("Get dat in Bio push flow");
        view.showProgress(true);
        NetworkCallable<String> getNativePinTask = new NativePinValidationTask(nativePin);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_VALIDATE", null));
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("PIN_REQUEST", getNativePinTask.getUrl(), null));
        disposable.add(getNativePinTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        Timber.e("Native Pin Validation API error: " + throwable.toString());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {
                        view.showProgress(false);
                        if (stringRunnerResponse.isSuccess()) {
                            Timber.d("Native Pin Validation API response: " + stringRunnerResponse.getResult().toString());
                            JSONObject pinResult = null;
                            pinResult = new JSONObject(stringRunnerResponse.getResult());
                            ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("PIN_RESPONSE", pinResult, null));
                            // The report is built before navigation, so the listener gets the
                            // payload even though the screen then moves to the confirmation page.
                            view.generateRemReport(remListener, stringRunnerResponse, true);
                            //Native Pin Validation success - Go to Success page
                            view.displayConfirmationPage();
                        } else {
                            ActionCreator.getInstance().remAction(remActionFactory.getRemErrorAction("PIN_RESPONSE",
                                    stringRunnerResponse.getError().getErrorCode(),
                                    stringRunnerResponse.getError().getMessage()));
                            view.generateRemReport(remListener, stringRunnerResponse, true);
                            //Native pin validation failure
                            int code = 0;
                            if (stringRunnerResponse.getError() instanceof BadHttpResponseException) {
                                BadHttpResponseException badHttpResponseException = (BadHttpResponseException) stringRunnerResponse.getError();
                                code = badHttpResponseException.getResponseCode();
                            } else if (stringRunnerResponse.getError() instanceof AgentException){
                                code = 1;
                            } else if (stringRunnerResponse.getError() instanceof AuthenticationException){
                                code = 1;
                            }
                            pinFailureCount++;
                            // Example: a first failure with HTTP 401 makes the count 1 and code
                            // 401, so the PIN error status is shown; a 503 on any attempt, a code
                            // of 1, or a third failure of any kind shows the oops page; code 0
                            // below three failures shows the PIN error.
                            if (pinFailureCount >= 3 || (code >= 500 && code < 600)) {
                                view.displayOopsPage();
                            } else {
                                if (code != 1)
                                    view.showPinErrorStatus();
                                else {
                                    view.displayOopsPage();
                                }
                            }
                            Timber.d("Native Pin Validation Server Down");
                        }
                    }
                }));
    }

    /**
     * Reports a push status for guid through PushMessageTask, passing an empty string as the
     * second argument. The result is only logged, and no REM actions are recorded.
     */
    public void updatePushService(String status, String guid) {
        NetworkCallable<String> pushMessageRequest = new PushMessageTask(status, "", guid);
        disposable.add(pushMessageRequest.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        Timber.e("Bio Push update status api error: " + throwable.getMessage());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {
                        // Hides progress even though this method never shows it, so an indicator
                        // left on by another call is cleared.
                        view.showProgress(false);
                        if (stringRunnerResponse.isSuccess()) {
                            Timber.d("Bio Push update status api response: " + stringRunnerResponse.getResult().toString());
                        } else {
                            Timber.d("Bio Push update status api response: " + stringRunnerResponse.getError().toString());
                        }
                    }
                }));

    }

}
