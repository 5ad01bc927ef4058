/*
 * Runs one request for an AKA token through the helper library and records it as a REM
 * transaction. run builds the transaction from the Store's user info, starts it and records a send
 * action. It then runs AkaTokenTask on the network scheduler and handles the result on the Android
 * main thread. A failed response and a thrown error both end as a RunnerResponse, which is
 * recorded as a response action and passed to finish. cancel disposes the pending subscription, so
 * that result is dropped.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class AkaTokenCall extends SdkCallable<String> {
    public Configuration configuration;
    public IHelperLibrary helperLibrary;

    /**
     * Holds the task subscription so that cancel can dispose it. It is created in the constructor,
     * so calling cancel before run finds it non-null.
     */
    public CompositeDisposable disposable;

    @Inject public AndroidUtils androidUtils;
    @Inject public NetworkUtils networkUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public RemActionFactory remActionFactory;
    @Inject public RxUtils rxUtils;

    public AkaTokenCall(Configuration configuration, IHelperLibrary helperLibrary) {
        // Injection runs first and fills the @Inject fields that run uses, such as networkUtils,
        // remActionFactory and rxUtils.
        Injection.instance().getComponent().inject(this);

        this.helperLibrary = helperLibrary;
        this.configuration = configuration;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // clear disposes the subscription, so a result that arrives after cancel never reaches the
        // response action or finish.
        disposable.clear();
    }

    /**
     * Returns the response's error when it failed and null when it succeeded, and that value is
     * passed on as the response action's error argument.
     */
    public AgentException checkForError(RunnerResponse<String> response) {
        if (!response.isSuccess()) {
            return response.getError();
        }
        return null;
    }

    @Override
    public void run() {

        // Reads the current user info once, and the user, client and transaction ids come from it.
        UserInfo info = (Store.getInstance().getState()).userInfo();
        // Describes only the start of the call. A fresh random sdkId is used, the start time comes
        // from the shared time manager, endTime is 0 and the text fields are empty. networkType is
        // "WiFi" when networkUtils reports Wi-Fi and "Mobile" otherwise.
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(info.userId())
                .clientId(info.clientId())
                .transactionId(info.transId())
                .initiatingAction("Get AKA Token")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();

        // Starts the transaction before any action is recorded for this call.
        ActionCreator.getInstance().remTransStart(remTransaction);

        // Records the send step together with the configured SIT_SES_URL.
        ActionCreator.getInstance().remAction(
                this.remActionFactory.getRemActionSender(
                        "Aka_Token_Send",
                        configuration.getSIT_SES_URL(),
                        null));

        AkaTokenTask task = new AkaTokenTask(this.helperLibrary);
        // The task's call runs on the network scheduler and the consumer below runs on the main
        // thread. onErrorReturn turns any thrown error, such as the IllegalStateException for a
        // null reply, into a failed RunnerResponse that wraps an AgentException. The subscriber
        // therefore always receives a value.
        disposable.add(task.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<String> result) throws Exception {
                        // Records the response with its error or null, then finishes the call with
                        // the same result.
                        ActionCreator.getInstance().remAction(
                                remActionFactory.getRemAction("Aka_Token_Response",
                                        checkForError(result)));
                        finish(result);
                    }
                }));
    }
}
