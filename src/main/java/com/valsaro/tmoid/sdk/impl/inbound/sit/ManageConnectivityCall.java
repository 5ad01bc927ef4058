/*
 * Runs a manage-connectivity request as an SDK callable and reports it. run builds a reporting
 * transaction from the store's user info and records a send action. It then runs a
 * ManageConnectivityTask on the scheduler rxUtils provides, moves the result to the Android main
 * thread, records a response action and passes the result to finish. A throwable anywhere in the
 * stream is turned into an error RunnerResponse, so the subscriber receives a response value on
 * failure as well as on success. The one subscription is kept in a CompositeDisposable so that
 * cancel can drop it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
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
 * Produces a ManageConnectivityResponse as the payload given to finish.
 */
public class ManageConnectivityCall extends SdkCallable<ManageConnectivityResponse> {

    /**
     * The constructor arguments are held here until run passes them to the task. configuration is
     * not passed on; it only supplies the URL for the send action.
     */
    public IHelperLibrary helperLibrary;
    public int operation;
    public String akaToken;
    public String deviceGroup;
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
     * Builds both the send action and the response action that run records.
     */
    @Inject
    public RemActionFactory remActionFactory;

    /**
     * Supplies the scheduler that the task's network call is subscribed on.
     */
    @Inject
    public RxUtils rxUtils;

    public ManageConnectivityCall(int operation, String deviceGroup, String akaToken, Configuration configuration, IHelperLibrary helperLibrary) {
        // Fills the @Inject fields through the shared component. run reads networkUtils,
        // remActionFactory and rxUtils, so this call has to happen before run.
        Injection.instance().getComponent().inject(this);

        this.operation = operation;
        this.deviceGroup = deviceGroup;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;

        // The disposable is created here rather than in run, so cancel has something to clear even
        // when run never started.
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing disposes the pending subscription, so accept will not call finish after a
        // cancel.
        disposable.clear();
    }

    /**
     * Returns null for a successful response and the response's error otherwise. The response
     * action therefore receives null for a success.
     */
    public AgentException checkForError(RunnerResponse<ManageConnectivityResponse> response) {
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
        // strings, and the actions list starts empty. networkType is "WiFi" when isWifi is true
        // and "Mobile" otherwise.
        ImmutableRemTransaction transaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(userInfo.userId())
                .clientId(userInfo.clientId())
                .transactionId(userInfo.transId())
                .initiatingAction("Manage Connectivity")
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
        // The transaction is started before either the send action or the response action is
        // recorded.
        ActionCreator.getInstance().remTransStart(transaction);

        // Record the outgoing request before the task runs.
        ActionCreator.getInstance()
                .remAction(remActionFactory.getRemActionSender("Manage_connectivity_send", configuration.getSIT_SES_URL(), null));

        ManageConnectivityTask mergeDeferred = new ManageConnectivityTask(operation, deviceGroup, akaToken, helperLibrary);
        // fromCallable defers the task's call until this subscribe. The task then runs on the
        // network scheduler, and its result is delivered on the main thread.
        disposable.add(mergeDeferred.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<ManageConnectivityResponse>>() {
                    @Override
                    public RunnerResponse<ManageConnectivityResponse> apply(Throwable throwable) throws Exception {
                        // For example, the IllegalStateException the task throws on a null API
                        // response arrives here and becomes an error response wrapped in an
                        // AgentException.
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<ManageConnectivityResponse>>() {
                    @Override
                    public void accept(@NonNull RunnerResponse<ManageConnectivityResponse> response) throws Exception {
                        // The response action is recorded before finish. It carries the error from
                        // checkForError, which is null on success.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Manage_connectivity_Response", checkForError(response)));
                        finish(response);
                    }
                }));
    }
}
