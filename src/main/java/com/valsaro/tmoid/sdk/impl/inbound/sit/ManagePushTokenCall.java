/*
 * Runs a manage-push-token request as an SDK callable and reports it, with a String result. run
 * builds a reporting transaction from the store's user info and records a send action. It then
 * runs a ManagePushTokenTask on the scheduler rxUtils provides, moves the result to the Android
 * main thread, records a response action and passes the result to finish. Any throwable in the
 * stream becomes an error RunnerResponse, so the subscriber receives a response on failure as well
 * as on success. The subscription is kept in a CompositeDisposable so that cancel can drop it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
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

/**
 * The String payload given to finish is the task's success flag written as text.
 */
public class ManagePushTokenCall extends SdkCallable<String> {

    /**
     * The constructor arguments are held here until run passes them to the task, in the same
     * order. configuration is not passed on; it only supplies the URL for the send action.
     */
    public IHelperLibrary helperLibrary;
    public String serviceName;
    public String msisdn;
    public int operation;
    public String pushToken;
    public String packageName;
    public String akaToken;
    public Configuration configuration;

    /**
     * Holds the subscription made in run so that cancel can dispose it.
     */
    public CompositeDisposable disposable;

    @Inject
    public AndroidUtils androidUtils;

    /**
     * Used only to label the transaction's networkType as "WiFi" or "Mobile".
     */
    @Inject
    public NetworkUtils networkUtils;

    /**
     * Builds the send and response actions that run records.
     */
    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public RxUtils rxUtils;

    public ManagePushTokenCall(
            String serviceName,
            String msisdn,
            int operation,
            String pushToken,
            String packageName,
            String akaToken,
            Configuration configuration,
            IHelperLibrary helperLibrary) {
        // Fills the @Inject fields through the shared component before the other fields are
        // assigned. run depends on networkUtils, remActionFactory and rxUtils being set.
        Injection.instance().getComponent().inject(this);
        this.serviceName = serviceName;
        this.msisdn = msisdn;
        this.operation = operation;
        this.pushToken = pushToken;
        this.packageName = packageName;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;

        // The disposable is created in the constructor, so cancel can clear it even when run never
        // started.
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing disposes the pending subscription, so no response action is recorded and finish
        // is not called after a cancel.
        disposable.clear();
    }

    /**
     * Returns null on success and the response's error otherwise. That value is what the response
     * action carries.
     */
    public AgentException checkForError(RunnerResponse<String> response) {
        AgentException agentException = null;
        if (!response.isSuccess()) {
            agentException = response.getError();
        }
        return agentException;
    }

    @Override
    public void run() {

        // Initialize the transaction state with an empty action list.
        State state = Store.getInstance().getState();
        UserInfo userInfo = state.userInfo();
        // Placeholder values fill the transaction: endTime is 0, the text fields are empty
        // strings, and the actions list starts empty. For example, on a Wi-Fi connection
        // networkType is "WiFi"; in every other case it is "Mobile".
        ImmutableRemTransaction transaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(userInfo.userId())
                .clientId(userInfo.clientId())
                .transactionId(userInfo.transId())
                .initiatingAction("Manage Push Token")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0)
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
        // The transaction is started before the send action and the later response action are
        // recorded.
        ActionCreator.getInstance().remTransStart(transaction);

        // Record the outgoing request before the task runs.
        ActionCreator.getInstance()
                .remAction(remActionFactory.getRemActionSender("Manage_Push_Token_Send", configuration.getSIT_SES_URL(), null));

        // The task receives the arguments in the constructor's order: serviceName, msisdn,
        // operation, pushToken, packageName, akaToken, helperLibrary.
        ManagePushTokenTask mergeDeferred = new ManagePushTokenTask(serviceName,
                msisdn,
                operation,
                pushToken,
                packageName,
                akaToken,
                helperLibrary);
        // Nothing runs until this subscribe. The task's call then runs on the network scheduler,
        // and its result arrives on the main thread.
        disposable.add(mergeDeferred.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        // Turns any stream failure into an error response, including the
                        // IllegalStateException the task throws on a null API response.
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {

                               @Override
                               public void accept(@NonNull RunnerResponse<String> response) throws Exception {
                                   // The response action is recorded first, with a null error on
                                   // success. finish is then called with the same response.
                                   ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Manage_Push_Token_Response", checkForError(response)));
                                   finish(response);
                               }
                           }));
    }
}
