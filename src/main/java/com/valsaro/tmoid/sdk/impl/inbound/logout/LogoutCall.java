/*
 * Runs an SDK logout. It reads the current user from the store's state and records the start of a
 * tracking transaction plus a "Logout" action. It then calls SsoManager.logout() for the local
 * logout and sends the session id to the server through a LogoutTask. The network call runs on
 * RxUtils' default network scheduler, and its result arrives on the Android main thread. There the
 * user is marked logged out, a "RAS_Response" action records any error, and finish hands the
 * response to the SdkCallable. The request subscription lives in one CompositeDisposable, so
 * cancel can drop a pending call.
 */
package com.valsaro.tmoid.sdk.impl.inbound.logout;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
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
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Executes logout service call
 */
public class LogoutCall extends SdkCallable<String> {

    @Inject
    public SsoManager ssoManager;

    @Inject
    public RxUtils rxUtils;

    /**
     * Supplies the base URL to the LogoutTask; it comes from the constructor argument, not from
     * injection.
     */
    public Configuration configuration;
    /**
     * Holds the network subscription so cancel() can dispose of it; each LogoutCall gets its own.
     */
    public CompositeDisposable disposable;

    @Inject
    public AndroidUtils androidUtils;

    @Inject
    public NetworkUtils networkUtils;

    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Constructor of LogoutCall
     *
     * @param configuration sdk configuration
     */
    public LogoutCall(Configuration configuration) {
        // Injection must come first: the @Inject fields are null until the component fills them,
        // and run() uses them.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Disposing the pending subscription stops its consumer from receiving a result, so finish
        // is not reached through it after cancel.
        disposable.clear();
    }

    /**
     * Picks the error for the response action: null when the response succeeded, otherwise the
     * response's own AgentException unchanged.
     */
    public AgentException checkForError(RunnerResponse<String> response) {
        AgentException error = null;
        if (!response.isSuccess()) {
            error = response.getError();//communicate back directly the original error
        }
        return error;
    }

    @Override
    public void run() {
        // The user snapshot is read once, so the transaction, the IAMUser and the request body all
        // carry the same ids.
        final UserInfo userInfo = Store.getInstance().getState().userInfo();

        // Only the start time and the network type ("WiFi" or "Mobile" from NetworkUtils) are
        // measured here. endTime starts at 0 and the status and error fields start empty. sdkId is
        // a new random UUID for each logout.
        ImmutableRemTransaction transaction = ImmutableRemTransaction.builder()//
                .sdkId(UUID.randomUUID().toString())//
                .userId(userInfo.userId())//
                .clientId(userInfo.clientId())//
                .transactionId(userInfo.transId())//
                .initiatingAction("Logout")//
                .startTime(AgentService.timeManager.timeNow())//
                .endTime(0L)//
                .ssoTtlRemaining("")//
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")//
                .userJwt("")//
                .userScope("")//
                .userEntitlement("")//
                .status("")//
                .errorCode("")//
                .errorDescription("")//
                .actions(new ArrayList())//
                .build();

        // The transaction is started before any action is dispatched for it.
        ActionCreator.getInstance().remTransStart(transaction);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Logout", null));

        // Only transId, clientId and the SSO session id reach the request body (see
        // LogoutTask.buildPostBody). The empty string, false and the empty map fill the other
        // constructor slots.
        IAMUser iamUser = new IAMUser(userInfo.transId(),//
                userInfo.userId(),//
                "",//
                false,//
                userInfo.clientId(),//
                new HashMap<>());

        //Set the current sso_session_id
        iamUser.setSsoSessionId(Store.getInstance().getState().accessToken().ssoSessionId());


        // Only AuthenticationException is caught here. It becomes an error response that goes to
        // finish at once, with no network call and without setting the logged-out flag.
        try {
            // Local logout first; the sso_session_id is then sent to the logout api
            ssoManager.logout();   //local

            // The SSO session id was copied into iamUser before the local logout ran, so the
            // request still carries it.
            LogoutTask task = new LogoutTask(configuration, iamUser);
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));

            disposable.add(task.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            // Any stream failure becomes an error response wrapping the throwable,
                            // so the consumer runs for failures too and finish is reached on both
                            // paths.
                            return RunnerResponse.<String>error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new Consumer<RunnerResponse<String>>() {
                        @Override
                        public void accept(@NonNull RunnerResponse<String> response) throws Exception {
                            // The user is marked logged out whatever the server answered;
                            // checkForError only decides which error the action carries.
                            ActionCreator.getInstance().setUserLogout(true);
                            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", checkForError(response)));
                            LogoutCall.this.finish(response);
                        }
                    }));

        } catch (AuthenticationException e) {
            RunnerResponse<String> response = RunnerResponse.error(e);
            Timber.e("Logout Exception : %s", response.getError().getMessage());
            finish(response);
        }
    }
}
