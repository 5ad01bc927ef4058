/*
 * Performs the manage-push-token request synchronously through IHelperLibrary and reduces the
 * result to a String. call builds the API request from the fields and invokes helperLibrary. It
 * returns either the API response's AgentException or its success flag as text, "true" or "false".
 * createRunnerResponseObservable wraps call so that the request runs on subscription. A
 * RemoteException becomes an error response holding a CommunicationException. A null API response
 * is thrown as an IllegalStateException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Declared with the raw Callable type, so the RunnerResponse<String> element type of the
 * observable below is not checked by the compiler.
 */
public class ManagePushTokenTask implements Callable {
    public int operation;
    public String serviceName;
    public String msisdn;
    public String pushToken;
    public String packageName;
    public IHelperLibrary helperLibrary;
    public String akaToken;

    public ManagePushTokenTask(String serviceName,
                               String msisdn,
                               int operation,
                               String pushToken,
                               String packageName,
                               String akaToken,
                               IHelperLibrary helperLibrary) {
        // Injection is requested from the shared component before the fields are assigned.
        Injection.instance().getComponent().inject(this);

        this.serviceName = serviceName;
        this.msisdn = msisdn;
        this.operation = operation;
        this.pushToken = pushToken;
        this.packageName = packageName;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
    }

    public Observable<RunnerResponse<String>> createRunnerResponseObservable() {
        // The request is not made here. Each subscription invokes call again and makes a new
        // request.
        return Observable.fromCallable(this);
    }

    @Override
    public RunnerResponse<String> call() {
        try {
            // The three request arguments after packageName are always fixed as 0, null and null,
            // whatever this task was given.
            ManagePushTokenAPIRequest request = new ManagePushTokenAPIRequest(serviceName,
                    msisdn,
                    operation,
                    pushToken,
                    packageName,
                    0,
                    null,
                    null,
                    akaToken);
            ManagePushTokenAPIResponse apiResponse = helperLibrary.managePushToken(request);
            if (apiResponse == null) {
                // The exception is thrown rather than returned, so it reaches subscribers as
                // onError instead of as an error response.
                throw new IllegalStateException("Null data response received!");
            }
            if (apiResponse.hasErrors()) {
                return RunnerResponse.error(apiResponse.getAgentException());
            }
            // The success flag is handed on as text, the payload type of the call that runs this
            // task.
            return RunnerResponse.success(String.valueOf(apiResponse.isSuccess()));

        } catch (RemoteException e) {
            // The RemoteException is wrapped so the caller receives an error response rather than
            // an exception.
            return RunnerResponse.error(new CommunicationException(e));
        }
    }
}
