/*
 * Asks the helper library for an EAP-AKA token, sending a new default request each time, and wraps
 * the outcome in a RunnerResponse. createRunnerResponseObservable lets a caller run this request
 * lazily on a scheduler of its choice, as AkaTokenCall does.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that returns a {@link RunnerResponse} of type {@code String}
 * holding an AKA token requested via {@link IHelperLibrary}.
 */
public class AkaTokenTask implements Callable<RunnerResponse<String>> {
    public IHelperLibrary helperLibrary;

    public AkaTokenTask(IHelperLibrary helperLibrary) {
        Injection.instance().getComponent().inject(this);
        this.helperLibrary = helperLibrary;
    }

    public Observable<RunnerResponse<String>> createRunnerResponseObservable() {
        // fromCallable runs call only when the Observable is subscribed to, once for each
        // subscription.
        return Observable.fromCallable(this);
    }

    @Override
    public RunnerResponse<String> call() {
        try {
            AkaAuthAPIRequest request = new AkaAuthAPIRequest();
            AkaAuthAPIResponse response = this.helperLibrary.requestEapAkaToken(request);
            // A null reply throws instead of returning a value, so a subscriber sees an error;
            // AkaTokenCall's onErrorReturn then turns it into a failed response.
            if (response == null) {
                throw new IllegalStateException("Null data response received!");
            } else if (response.hasErrors()) {
                return RunnerResponse.error(response.getAgentException());
            } else {
                return RunnerResponse.success(response.getAkaToken());
            }
        } catch (RemoteException e) {
            // A RemoteException from the helper library becomes a failed response that wraps a
            // CommunicationException, while other exceptions propagate to the caller.
            return RunnerResponse.error(new CommunicationException(e));
        }
    }
}
