/*
 * Fetches a SessionInstanceToken through the helper library as an SdkCallable and records the
 * exchange in the store. run() reads the current user info, starts a REM transaction tagged "Get
 * SIT" and logs a send action. It then runs a SitTask off the main thread; that task marks a
 * successful token as valid. The single result comes back on the Android main thread, where a
 * response action is logged before finish() receives it. cancel() clears the subscription held in
 * the shared CompositeDisposable.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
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
 * SIT API call to store values into the Jedux store.
 */

public class SitCall extends SdkCallable<SessionInstanceToken> {
    /**
     * These three strings go unchanged, in the order serviceName, fingerprint, akaToken, into
     * SitTask and from there into the SIT request.
     */
    public String akaToken;
    public String serviceName;
    public String fingerprint;
    public IHelperLibrary helperLibrary;
    /**
     * Holds the one subscription run() creates, so cancel() can dispose it.
     */
    public CompositeDisposable disposable;
    /**
     * Used only for the SIT/SES URL on the send action.
     */
    public Configuration configuration;

    @Inject public AndroidUtils androidUtils;
    /**
     * Decides whether the REM transaction is tagged "WiFi" or "Mobile".
     */
    @Inject public NetworkUtils networkUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    /**
     * Creates the "SIT_Send" and "SIT_Response" REM actions.
     */
    @Inject public RemActionFactory remActionFactory;
    /**
     * Provides the network scheduler for the blocking helper call.
     */
    @Inject public RxUtils rxUtils;

    /**
     * Internal SIT call.
     *
     * @param serviceName {@link String}
     * @param fingerprint {@link String}
     * @param akaToken {@link String}
     * @param configuration {@link Configuration}
     * @param helperLibrary {@link IHelperLibrary}
     */
    public SitCall(String serviceName, String fingerprint, String akaToken, Configuration configuration, IHelperLibrary helperLibrary) {
        // Injection comes first so the @Inject fields used in run() are set before the call can be
        // started.
        Injection.instance().getComponent().inject(this);

        this.serviceName = serviceName;
        this.fingerprint = fingerprint;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;
        // Each call gets its own container; clearing it affects no other call.
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Disposing the subscription drops a result that has not arrived yet, so no response
        // action is logged and finish() is not reached from run().
        disposable.clear();
    }

    /**
     * Returns null for a successful response and the response's AgentException otherwise; that
     * value is what the response REM action records.
     */
    public AgentException checkForError(RunnerResponse<SessionInstanceToken> response) {
        // Check runner response for error and return it.
        return response.isSuccess() ? null : response.getError();
    }

    /**
     * The steps are ordered: the transaction starts, the send action is logged, the task runs,
     * then the response is logged, and only then does finish() run.
     */
    @Override
    public void run() {

        // User info is read once, from whatever state the store holds at this moment; later
        // changes to the store do not reach this transaction.
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        // Create base REM object
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(userInfo.userId())
                .clientId(userInfo.clientId())
                .transactionId(userInfo.transId())
                .initiatingAction("Get SIT")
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

        // Create SIT REM info
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("SIT_Send", configuration.getSIT_SES_URL(), null));

        // Create SIT call to helper lib
        SitTask sitTask = new SitTask(serviceName,fingerprint, akaToken,helperLibrary);

        // Context of this call
        final SitCall self = this;

        // Do the work using RxJava
        disposable.add(sitTask.createRunnerResponseObservable()
                .subscribeOn(this.rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                // On catch return a runner response with the error.
                .onErrorReturn(new Function<Throwable, RunnerResponse<SessionInstanceToken>>() {
                    // Any throwable from the task, such as the IllegalStateException for a null
                    // SIT response, becomes an error response. The consumer therefore always gets
                    // one value.
                    @Override
                    public RunnerResponse<SessionInstanceToken> apply(Throwable throwable) throws Exception {
                        // Wrapping keeps every failure an AgentException, matching what
                        // checkForError() returns.
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                // Manually subscribe so we can check for error.
                .subscribe(new Consumer<RunnerResponse<SessionInstanceToken>>() {
                    // Called on the Android main thread because of observeOn.
                    @Override
                    public void accept(@NonNull RunnerResponse<SessionInstanceToken> response) throws Exception {
                        // Logged before finish() so the response action is already in the store
                        // when the result is passed on.
                        ActionCreator.getInstance().remAction(self.remActionFactory.getRemAction("SIT_Response", self.checkForError(response)));
                        // On success this is the token that SitTask marked valid; on failure it is
                        // the error response.
                        self.finish(response);
                    }
                })
        );
    }
}
