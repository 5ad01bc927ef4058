/*
 * Runs one MSISDN lookup through the helper library as an SdkCallable and records its progress in
 * the store. run() reads the current user info, starts a REM transaction and logs a send action.
 * It then runs an MsisdnTask on the network scheduler and handles its single result on the Android
 * main thread. There the result is logged as a response action and passed to finish(). cancel()
 * clears the shared CompositeDisposable, so a call cancelled before its result arrives neither
 * logs the response nor calls finish() from here.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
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

/**
 * MSISDN API call to store values into the Jedux store.
 */

public class MsisdnCall extends SdkCallable<MsisdnData> {
    /**
     * Passed unchanged to MsisdnTask, which puts it into the MSISDN request.
     */
    public String akaToken;
    public IHelperLibrary helperLibrary;
    /**
     * Holds the task subscription made in run(). It is created in the constructor, so cancel()
     * works even if run() never ran.
     */
    public CompositeDisposable disposable;
    /**
     * Read only in run(), for the SIT/SES URL recorded on the send action.
     */
    public Configuration configuration;

    @Inject public AndroidUtils androidUtils;
    /**
     * Read in run() to tag the REM transaction as "WiFi" or "Mobile".
     */
    @Inject public NetworkUtils networkUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    /**
     * Builds both the send REM action and the response REM action.
     */
    @Inject public RemActionFactory remActionFactory;
    /**
     * Supplies the scheduler that the blocking helper-library call runs on.
     */
    @Inject public RxUtils rxUtils;

    /**
     * Internal MSISDN call.
     *
     * @param akaToken {@link String}
     * @param configuration  {@link Configuration}
     * @param helperLibrary {@link IHelperLibrary}
     */
    public MsisdnCall(String akaToken, Configuration configuration, IHelperLibrary helperLibrary) {
        // Fills the @Inject fields first; run() needs networkUtils, remActionFactory and rxUtils
        // to be set.
        Injection.instance().getComponent().inject(this);
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;
        // Each call gets its own container, so cancel() only affects this call's subscription.
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // clear() disposes the pending subscription but leaves the container usable. A result that
        // has not yet arrived then never reaches the consumer in run().
        disposable.clear();
    }

    /**
     * Gives the error recorded on the response REM action: null on success, otherwise the
     * response's AgentException. For example, a RemoteException in MsisdnTask comes back here as a
     * CommunicationException.
     */
    public AgentException checkForError(RunnerResponse<MsisdnData> response) {
        // Check runner response for error and return it.
        return response.isSuccess() ? null : response.getError();
    }

    /**
     * Order matters: the transaction is started in the store before any REM action is added, and
     * the response action is added before finish() passes the result on.
     */
    @Override
    public void run() {

        // userInfo is read from whatever state the store holds when run() starts.
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        // Create base REM object
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(userInfo.userId())
                .clientId(userInfo.clientId())
                .transactionId(userInfo.transId())
                .initiatingAction("Get Msisdn")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi":"Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // Send to store
        ActionCreator.getInstance().remTransStart(remTransaction);

        // Create MSISDN REM info
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Msisdn_send", configuration.getSIT_SES_URL(), null));

        // Create MSISDN call to helper lib
        MsisdnTask msisdnTask = new MsisdnTask(akaToken,helperLibrary);

        // Context of this call
        final MsisdnCall self = this;

        // Do the work using RxJava
        disposable.add(msisdnTask.createRunnerResponseObservable()
                .subscribeOn(this.rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                // On catch return a runner response with the error.
                .onErrorReturn(new Function<Throwable, RunnerResponse<MsisdnData>>() {
                    // Turns any upstream throwable into an error response, so the consumer below
                    // gets one value and never needs an onError path. For example, the
                    // IllegalStateException that MsisdnTask throws on a null helper response ends
                    // up here.
                    @Override
                    public RunnerResponse<MsisdnData> apply(Throwable throwable) throws Exception {
                        // The throwable is wrapped, so the subscriber sees it as an AgentException
                        // like any other failure.
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                // Manually subscribe so we can check for error.
                .subscribe(new Consumer<RunnerResponse<MsisdnData>>() {
                    // Runs on the Android main thread because of the observeOn above.
                    @Override
                    public void accept(@NonNull RunnerResponse<MsisdnData> response) throws Exception {
                        // The error argument is null on success, so the same action records both
                        // outcomes.
                        ActionCreator.getInstance().remAction(self.remActionFactory.getRemAction("Msisdn_Response", self.checkForError(response)));
                        // Passes the response on through the inherited finish(), whether it is a
                        // success or an error.
                        self.finish(response);
                    }
                })
        );
    }
}
