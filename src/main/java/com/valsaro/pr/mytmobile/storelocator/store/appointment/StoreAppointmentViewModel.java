package com.valsaro.pr.mytmobile.storelocator.store.appointment;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorCallable;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.ErrorResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.MyAppointmentResponse;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

/**
 * ViewModel class for appointment results for a lead and store.
 */

public class StoreAppointmentViewModel extends BaseViewModel<StoreAppointmentNavigator> {

    public final @NonNull Store currentStore;
    public @NonNull String appointmentDateTime, reasonForVisit;
    public JsonObject requestPayload;

    public StoreAppointmentViewModel(@NonNull Store store) {
        currentStore = store;
    }

    /**
     * Handle the response of the scheduled appointment request.
     *
     * @param response response of the REST endpoint for the scheduled appointments.
     */
    public void onResponse(Object response) {
        handleResponse(response);
    }

    /**
     * Handle failure after calling the REST endpoint for the scheduled appointments.
     *
     * @param error response error object
     */
    public void onFailure(Object error) {
        onRequestFetchFailed(error);
    }

    /**
     * Handle the response of the scheduled appointment request.
     *
     * @param response response of the REST endpoint for the scheduled appointments.
     */
    public void handleResponse(@NonNull Object response) {
        // Only a NetworkResponse can be parsed; anything else, such as a Throwable routed here, is
        // treated as a failure and ends the loading state.
        if (response instanceof NetworkResponse) {
            NetworkResponse networkResponse = (NetworkResponse)response;
            TmoLog.d("My appointment response " + networkResponse.getResult());
            Object result = networkResponse.getResult();
            // A successful response with a null result still counts as an error, so Gson never
            // parses a null body.
            if (networkResponse.isSuccess() && result != null) {
                // The result is parsed from its toString() form, so it must print as JSON matching
                // MyAppointmentResponse.
                MyAppointmentResponse myAppointmentResponse = new Gson().fromJson(result.toString(), MyAppointmentResponse.class);
                getNavigator().onMyAppointmentSuccess(myAppointmentResponse);
            } else {
                handleNetworkResponseError(networkResponse);
                TmoLog.w("My Appointment success Response from server is invalid: %s", response);
            }
        } else {
            onRequestFetchFailed(response);
        }
    }

    /**
     * Fetch scheduled appointment related to the given lead.
     *
     * @param myAppointmentUrl The my appointment API url.
     */
    public void fetchScheduledAppointmentForLead(@NonNull String myAppointmentUrl) {
        // Loading is set here and only cleared on the failure path in onRequestFetchFailed; the
        // success path leaves it to the navigator.
        setIsLoading(true);
        TmoLog.d("Scheduled appointments for lead url: %s", myAppointmentUrl);
        new StoreLocatorCallable()
            .setTimeouts(5000, 5000)
            .setHeaders("Accept", "application/json")
            .setHeaders("Content-Type", "application/json")
            .setBackoff(new Backoff(0, 0.5))
            .setUrl(myAppointmentUrl)
            .asObservable()
            .subscribe(responseObject -> onResponse(responseObject),
                throwable -> onFailure(throwable));
    }

    /**
     * Provide the appointment datetime formatted for proper readability.
     *
     * @return a String representation of the appointment datetime.
     */
    public @NonNull String getAppointmentDateTime() {
        // Formatting happens on each read; the raw value set by setAppointmentDateTime is left
        // unchanged.
        return DateTimeUtils.convertAppointmentDateTime(appointmentDateTime);
    }

    @VisibleForTesting
    public @NonNull Store getCurrentStore() { return currentStore; };

    /**
     * Provide an humanly understandable reason for visit.
     *
     * @return a String representation of the reason for visit.
     */
    public @NonNull String getReasonForVisit() { return reasonForVisit; }

    public JsonObject getRequestPayload() {
        return requestPayload;
    }

    /**
     * Handle network response error
     * @param networkResponse the failed network response
     */
    public void handleNetworkResponseError(@NonNull NetworkResponse networkResponse) {
        Object result = networkResponse.getResult();
        // Only an ErrorResponse result gets its details logged; the failure path runs for any
        // result type.
        if (result instanceof ErrorResponse) {
            ErrorResponse errorResponse = (ErrorResponse)networkResponse.getResult();
            TmoLog.e("Store Appointment error response: %s", errorResponse.toString());
        }
        onRequestFetchFailed(networkResponse);
    }

    public void onRequestFetchFailed(@NonNull Object obj) {
        setIsLoading(false);
        // getNavigator() is called here without a null check, unlike the check further down, so a
        // navigator must be set before any failure arrives.
        getNavigator().hideProgressBar();
        if (obj instanceof NetworkResponse) {
            // Analytics receives the real HTTP status when a NetworkResponse exists, and 500 for
            // anything else, such as a thrown exception.
            pageFetchStop(((NetworkResponse) obj).getHttpReturnCode(), TMobileApplication.tmoapp.getString(R.string.page_fetch_failure));
        } else {
            pageFetchStop(500, TMobileApplication.tmoapp.getString(R.string.page_fetch_failure));
        }

        // Handle the error response
        StoreAppointmentNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onResponseError();
        }
        TmoLog.d("Error in response: %s", obj);
    }

    /**
     * Call Analytics start for page fetch.
     */
    public void pageFetchStart() {
        Analytics.trueNativePageFetchStart(getNavigator().getPageId(), getClass());
    }

    /**
     * Call Analytics stop for page fetch.
     *
     * @param httpErrorCode an HTTP error code, will be either
     *        an HTTP status code, or if not available, 500.
     */
    public void pageFetchStop(int httpErrorCode, @NonNull String errMsg) {
        Analytics.pageFetchStop(getNavigator().getPageId(), httpErrorCode, errMsg, getClass());
    }

    public void setAppointmentDateTime(@NonNull String dateTime) {
        appointmentDateTime = dateTime;
    }

    public void setReasonForVisit(@NonNull String reason) {
        reasonForVisit = reason;
    }

    public void setRequestPayload(@NonNull JsonObject payload) {
        requestPayload = payload;
    }

    public String statusMessageOrCode(@NonNull NetworkResponse networkResponse) {
        String resultToReturn;

        // Prefers the error's message; the HTTP status code, as text, is returned only when there
        // is no error object.
        if (networkResponse.getError() != null) {
            resultToReturn = networkResponse.getError().getMessage();
        } else {
            resultToReturn = String.valueOf(networkResponse.getHttpReturnCode());
        }
        TmoLog.d("Store Appointment Got error code: %s", resultToReturn);
        return resultToReturn;
    }
}
