package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Microtask for session instance tokens.
 *
 */

public class SitTask implements Callable {
    public String serviceName;
    public String fingerprint;
    public String akaToken;
    public IHelperLibrary helperLibrary;

    /**
     * Public constructor.
     *
     * @param serviceName {@link String}
     * @param fingerprint {@link String}
     * @param akaToken {@link String}
     * @param helperLibrary {@link IHelperLibrary}
     */
    public SitTask(String serviceName, String fingerprint, String akaToken, IHelperLibrary helperLibrary) {
        // We are going to inject dependencies
        Injection.instance().getComponent().inject(this);

        // Values are only stored; the SIT request is built in call(), when the observable is
        // subscribed.
        this.serviceName = serviceName;
        this.fingerprint = fingerprint;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
    }

    /**
     *  Create an observable on this runner response.
     *
     *  @return Observable
     */
    public Observable<RunnerResponse<SessionInstanceToken>> createRunnerResponseObservable() {

        // fromCallable defers call() until subscription, so the helper library call runs on the
        // subscriber's scheduler, the network scheduler in SitCall.
        return Observable.fromCallable(this);
    }

    /**
     * Call SIT on helper lib.
     *
     * @return {@link RunnerResponse} with error or token.
     */
    @Override
    public RunnerResponse<SessionInstanceToken> call() {

        // Only RemoteException is turned into a CommunicationException here; the null response
        // IllegalStateException is left for the caller's onErrorReturn.
        try {

            // Create API request.
            SitAPIRequest sitAPIRequest = new SitAPIRequest(serviceName, fingerprint, akaToken);
            // Perform SIT call via helper library.
            SitAPIResponse sitAPIResponse = helperLibrary.requestSit(sitAPIRequest);

            // Did helper lib return a response?
            if (sitAPIResponse == null) {

                // We've got problems
                throw new IllegalStateException("Null SIT response received!");
            }

            // Does helper lib return a error message?
            if (sitAPIResponse.hasErrors()) {

                // We've got problems
                return RunnerResponse.error(sitAPIResponse.getAgentException());
            }

            // Return SIT marked as valid.
            SessionInstanceToken sessionInstanceToken = sitAPIResponse.toSessionInstanceToken();
            // Only tokens from a response without errors are marked valid; error paths return
            // before this point.
            sessionInstanceToken.setValid(true);

            // The success response carries the same token object that was just marked valid.
            return RunnerResponse.success(sessionInstanceToken);

            // Catch errors and return an error
        } catch (RemoteException e) {

            // We've got problems
            return RunnerResponse.error(new CommunicationException(e));
        }
    }
}
