/*
 * Fetches appointment reasons by GET and sends cancellations by POST, each through a
 * StoreLocatorCallable observable whose result or error comes back to one of the small handler
 * methods at the end. Fetched reasons are parsed from JSON into ReasonResponse and are published
 * through the reasons LiveData only when the list is non-empty. A cancellation posts the
 * CancelAppointment as JSON; on success it parses a Result, hands it to the navigator's
 * onCancelSuccess, and logs the outcome to analytics either way. Both flows set the loading flag
 * and show the navigator's spinner first, so a navigator must be set before either is called.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.reason;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorCallable;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.CancelAppointment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.ReasonResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Result;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * This view model contains logic for
 * handling the list of appointment reasons and cancelling an appointment.
 */
public class StoreAppointmentReasonViewModel extends StoreAppointmentViewModel {

    public final MutableLiveData<List<String>> reasons = new MutableLiveData<>();

    public StoreAppointmentReasonViewModel(@NonNull final Store store) {
        super(store);
    }

    /**
     * Returns the mutable holder itself, so observers and writers share the same instance.
     */
    public MutableLiveData<List<String>> getReasons() {
        return reasons;
    }

    /**
     * Sends the given CancelAppointment as a JSON POST body; the response goes to onCancelResponse
     * and any error to handleFetchError.
     */
    public void scheduleAppointment(@NonNull String apiUrl, @NonNull CancelAppointment appointment) {
        setIsLoading(true);
        getNavigator().showProgressBar();

        String payload = new Gson().toJson(appointment);

        TmoLog.d("Scheduling appointment for lead: %s", payload);

        Backoff backoff = new Backoff(0, 0.5);
        String contentTypeHeader = "Content-Type";
        String contentType = "application/json";
        String acceptHeader = "Accept";
        // Accept and Content-Type are both set to application/json to match the JSON body.
        StoreLocatorCallable networkCall = new StoreLocatorCallable().setTimeouts(5000, 5000)
                .setHeaders(acceptHeader, contentType)
                .setHeaders(contentTypeHeader, contentType)
                .setRequestMethod(HttpMethods.POST)
                .setBackoff(backoff)
                .setPayload(payload)
                .setUrl(apiUrl);

        networkCall.asObservable().subscribe(
                (response) -> onCancelResponse(appointment, response),
                (flowable) -> handleFetchError(flowable)
        );
    }

    public void fetchReasons(@NonNull String apiUrl) {
        setIsLoading(true);
        getNavigator().showProgressBar();


        TmoLog.d("Fetching Reasons for Appointment: ");
        pageFetchStart();

        Backoff backoff = new Backoff(3, 0.5);
        StoreLocatorCallable networkCall = new StoreLocatorCallable().setTimeouts(5000, 5000)
                .setRequestMethod(HttpMethods.GET)
                .setBackoff(backoff)
                .setUrl(apiUrl);

        networkCall.asObservable().subscribe(
                (response) -> onFetchResponse(response),
                (flowable) -> handleFetchFailure(flowable)
        );
    }

    @VisibleForTesting
    public void handleReasonsResponse(Object response) {

        // Anything other than a NetworkResponse, such as an error object, goes straight to
        // onRequestFetchFailed, and this method then leaves the loading flag unchanged.
        if (response instanceof NetworkResponse) {

            NetworkResponse<Object> networkResponse = (NetworkResponse<Object>) response;
            TmoLog.d("Fetching Reasons: " + networkResponse.getResult());

            Object networkResult = networkResponse.getResult();

            if (networkResponse.isSuccess() && networkResult != null) {
                pageFetchStop(HttpURLConnection.HTTP_OK, TMobileApplication.tmoapp.getString(R.string.page_fetch_success));


                Gson gson = new Gson();
                // The result is parsed again from its toString output, so that output must be JSON
                // matching ReasonResponse.
                ReasonResponse reasonResponse = gson.fromJson(networkResult.toString(), ReasonResponse.class);
                if (reasonResponse != null) {
                    List<String> reasonList = reasonResponse.getReasons();

                    // An empty or null list is only logged: reasons keeps its previous value and
                    // the fragment's observer does not fire. setValue also has to run on the main
                    // thread.
                    if (!Verify.isEmpty(reasonList)) {
                        reasons.setValue(reasonList);
                    } else {
                        TmoLog.d("Error Metadata list is NULL or Empty, %d", reasonList);
                    }
                } else {
                    TmoLog.d("Reason Response is NULL");
                }

                // The spinner is hidden after any successful response, even when no reasons were
                // published.
                getNavigator().hideProgressBar();

            } else {
                TmoLog.d("Error in fetching response");
                // A failure is recorded as HTTP 500 whatever status the response actually carried.
                pageFetchStop(HttpURLConnection.HTTP_INTERNAL_ERROR, TMobileApplication.tmoapp.getString(R.string.page_fetch_failure));
                handleNetworkResponseError(networkResponse);
            }

            setIsLoading(false);
        } else {
            onRequestFetchFailed(response);
        }
    }

    public void handleCancelResponse(@NonNull Object response, CancelAppointment appointment) {

        boolean isSuccess = false;
        String errorMessage = null;

        if (response instanceof NetworkResponse) {
            NetworkResponse<Object> networkResponse = (NetworkResponse<Object>) response;
            TmoLog.d("Confirm appointment cancel response " + networkResponse.getResult());

            Object networkResult = networkResponse.getResult();

            // onCancelSuccess runs before the spinner is hidden, and isSuccess feeds the analytics
            // event below.
            if (networkResponse.isSuccess() && networkResult != null) {
                Gson gson = new Gson();
                Result result = gson.fromJson(networkResult.toString(), Result.class);
                getNavigator().onCancelSuccess(result);
                getNavigator().hideProgressBar();
                isSuccess = true;
            } else {
                errorMessage = statusMessageOrCode(networkResponse);
                handleNetworkResponseError(networkResponse);
            }

            // Sent on success and on failure alike; errorMessage is null unless the request
            // failed.
            Analytics.storeAppointmentCancelled(getCurrentStore(), getReasonForVisit(), getAppointmentDateTime(), appointment, isSuccess, errorMessage, StoreAppointmentReasonViewModel.class);
        } else {
            onRequestFetchFailed(response);
        }
        setIsLoading(false);
    }

    /**
     * These wrappers are the subscribe callbacks. onCancelResponse puts its arguments in the order
     * handleCancelResponse expects, and both error handlers pass to onRequestFetchFailed.
     */
    public void onCancelResponse(CancelAppointment currentAppointment, Object response) {
        handleCancelResponse(response, currentAppointment);
    }

    public void onFetchResponse(Object response) {
        handleReasonsResponse(response);
    }

    public void handleFetchFailure(Object throwable) {
        onRequestFetchFailed(throwable);
    }

    public void handleFetchError(Object response) {
        onRequestFetchFailed(response);
    }
}
