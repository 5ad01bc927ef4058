/*
 * Performs the manage-connectivity request synchronously through IHelperLibrary and converts the
 * result into a RunnerResponse. call builds the API request from the fields, invokes helperLibrary
 * and maps the internal API response onto a public ManageConnectivityResponse.
 * createRunnerResponseObservable wraps call so that the request runs on subscription. A
 * RemoteException becomes an error response holding a CommunicationException. An API response that
 * reports errors becomes an error response holding its own AgentException. A null API response is
 * thrown as an IllegalStateException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.ServiceName;
import com.valsaro.tmoid.helperlib.sit.http.ServiceNameInternal;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIResponse;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ManageConnectivityTask implements Callable<RunnerResponse<ManageConnectivityResponse>> {
    public int operation;
    public IHelperLibrary helperLibrary;
    public String akaToken;
    public String deviceGroup;

    public ManageConnectivityTask(int operation, String deviceGroup, String akaToken, IHelperLibrary helperLibrary) {
        // Injection is requested from the shared component before the fields are set.
        Injection.instance().getComponent().inject(this);

        this.operation = operation;
        this.deviceGroup = deviceGroup;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
    }

    /**
     * Copies the four fields of each internal entry into a new ServiceName, keeping the input
     * order. An empty array gives an empty list. call only passes in an array it has checked is
     * non-null.
     */
    private List<ServiceName> convertToServiceNames(ServiceNameInternal[] internals) {
        List<ServiceName> serviceNames = new ArrayList<>();
        for (ServiceNameInternal internal: internals) {
            ServiceName serviceName = new ServiceName();
            serviceName.setAppstoreUrl(internal.getAppstoreUrl());
            serviceName.setClientId(internal.getClientId());
            serviceName.setPackageName(internal.getPackageName());
            serviceName.setServiceName(internal.getServiceName());
            serviceNames.add(serviceName);
        }
        return serviceNames;
    }

    public Observable<RunnerResponse<ManageConnectivityResponse>> createRunnerResponseObservable() {
        // The request is not made here. Each subscription to the returned observable invokes call
        // again, making a fresh request.
        return Observable.fromCallable(this);
    }

    @Override
    public RunnerResponse<ManageConnectivityResponse> call() {
        try {
            ManageConnectivityAPIRequest request = new ManageConnectivityAPIRequest(operation, deviceGroup, akaToken);
            ManageConnectivityAPIResponse apiResponse = helperLibrary.manageConnectivity(request);
            if (apiResponse == null) {
                // The exception is thrown rather than returned as an error response. Through
                // fromCallable it reaches subscribers as an onError signal.
                throw new IllegalStateException("Null 'manageConnectivity' response received!");
            }
            // When the API response reports errors, its fields are not copied at all.
            if (apiResponse.hasErrors()) {
                return RunnerResponse.error(apiResponse.getAgentException());
            }
            ManageConnectivityResponse response = new ManageConnectivityResponse();
            response.setResponseCode(apiResponse.getResponseCode());
            // A null serviceNames or epdgAddresses array leaves that property of the response
            // unset instead of setting it to an empty list.
            if (apiResponse.getServiceNames() != null) {
                response.setServiceNames(convertToServiceNames(apiResponse.getServiceNames()));
            }
            if (apiResponse.getEpdgAddresses() != null) {
                // Arrays.asList returns a fixed-size list backed by the API response's array, not
                // a separate copy.
                response.setEpdgAddresses(Arrays.asList(apiResponse.getEpdgAddresses()));
            }
            // deviceConfig and the response code are copied unconditionally, with no null check.
            response.setDeviceConfig(apiResponse.getDeviceConfig());
            return RunnerResponse.success(response);

        } catch (RemoteException e) {
            return RunnerResponse.error(new CommunicationException(e));
        }
    }
}
