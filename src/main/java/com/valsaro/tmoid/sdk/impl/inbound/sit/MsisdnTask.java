package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Microtask for MSISDN data.
 *
 */

public class MsisdnTask implements Callable {
    public String akaToken;
    public IHelperLibrary helperLibrary;

    /**
     * Public constructor.
     *
     * @param akaToken {@link String}
     * @param helperLibrary {@link IHelperLibrary}
     */
    public MsisdnTask(String akaToken, IHelperLibrary helperLibrary) {
        // We are going to inject dependencies
        Injection.instance().getComponent().inject(this);

        // The token and helper library are only stored here; the request is built later, inside
        // call().
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
    }

    /**
     *  Create an observable on this runner response.
     *
     *  @return Observable
     */
    public Observable<RunnerResponse<MsisdnData>> createRunnerResponseObservable() {

        // fromCallable runs call() only when subscribed, so the helper library call happens on the
        // scheduler chosen by the subscriber.
        return Observable.fromCallable(this);
    }

    /**
     * Call MSISDN on helper lib.
     *
     * @return {@link RunnerResponse} with error or MSISDN data.
     */
    @Override
    public RunnerResponse<MsisdnData> call() {

        // Only RemoteException is caught here; the IllegalStateException for a null response
        // escapes and becomes an error response through onErrorReturn in MsisdnCall.
        try {

            // Create API request.
            MsisdnDataAPIRequest msisdnDataAPIRequest = new MsisdnDataAPIRequest(akaToken);
            // Perform MSISDN data call via helper library.
            MsisdnDataAPIResponse msisdnDataAPIResponse = helperLibrary.requestMsisdnData(msisdnDataAPIRequest);

            // Did helper lib return a response?
            if (msisdnDataAPIResponse == null) {

                // We've got problems
                throw new IllegalStateException("Null MSISDN data response received!");
            }

            // Does helper lib return a error message?
            if (msisdnDataAPIResponse.hasErrors()) {

                // We've got problems
                return RunnerResponse.error(msisdnDataAPIResponse.getAgentException());
            }

            // Return MSISDN data
            return RunnerResponse.success(msisdnDataAPIResponse.getMsisdnData());

        // Catch errors and return an error
        } catch (RemoteException e) {

            // We've got problems
            return RunnerResponse.error(new CommunicationException(e));
        }
    }
}
