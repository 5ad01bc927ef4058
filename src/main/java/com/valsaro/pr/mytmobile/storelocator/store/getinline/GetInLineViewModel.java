/*
 * Runs the two network calls behind the get-in-line flow and reports each result back through the
 * navigator. fetchReasons sends a GET, parses the JSON into a ReasonList and publishes the list
 * through reasonsLiveData for the fragment to observe. submitAppointment POSTs whatever string
 * setRequestPayload stored, so a caller builds that string with getAppointmentRequestBody and
 * stores it before submitting. Both requests show the spinner first and hide it when they finish;
 * failures go through onRequestFailed to the navigator's error dialog, and Analytics events record
 * fetch and booking outcomes.
 */
package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineRequest;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineResponse;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineResponseList;
import com.valsaro.pr.mytmobile.model.storelocator.Reason;
import com.valsaro.pr.mytmobile.model.storelocator.ReasonList;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorCallable;
import com.valsaro.pr.mytmobile.utils.Commons;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * View model class for Get in line view models.
 */
public class GetInLineViewModel extends BaseViewModel<GetInLineNavigator> {

    /**
     * The value is set with setValue, so handleReasonsResponse must run on the main thread. The
     * list holds the parsed reasons, or an empty list after a failed request.
     */
    public final MutableLiveData<List<Reason>> reasonsLiveData = new MutableLiveData<>();

    /**
     * This is null until setRequestPayload is called, and submitAppointment sends it exactly as
     * stored.
     */
    public String requestPayload;

    /**
     * @param url    appointment endpoint
     * @param store  the store object where appoinement needs to be booked.
     * @param reason the reason object selected by the customer for this appointment.
     */
    public void submitAppointment(@NonNull String url, @NonNull Store store, @NonNull Reason reason) {
        // The spinner shown here is hidden by handleAppointmentResponse or, on a stream error, by
        // onRequestFailed.
        getNavigator().showProgressBar();
        // The store and reason are captured only so the response handler can attach them to the
        // outcome analytics.
        new StoreLocatorCallable()
                .setTimeouts(5000, 5000)
                .setHeaders("Accept", "application/json")
                .setHeaders("Content-Type", "application/json")
                .setRequestMethod(HttpMethods.POST)
                .setBackoff(new Backoff(3, 0.5))
                .setPayload(getRequestPayload())
                .setUrl(url)
                .asObservable().subscribe(result -> handleAppointmentResponse(result, store, reason), e -> onRequestFailed());
    }

    public void fetchReasons(@NonNull String url) {
        TmoLog.d("Fetching Reasons: ");
        // The matching pageFetchStop is sent only on the success branch of handleReasonsResponse.
        pageFetchStart();
        getNavigator().showProgressBar();
        new StoreLocatorCallable()
                .setTimeouts(5000, 5000)
                .setRequestMethod(HttpMethods.GET)
                .setBackoff(new Backoff(0, 0.5))
                .setUrl(url)
                .asObservable().subscribe(this::handleReasonsResponse, t -> onRequestFailed());
    }

    public final void pageFetchStart() {
        Analytics.nativePageFetchStart(getNavigator().getPageId(), GetInLineViewModel.class);
    }

    public final void handleReasonsResponse(final Object result) {
        final NetworkResponse networkResponse = (NetworkResponse) result;
        TmoLog.d("Fetching Reasons: %s", networkResponse.getResult());
        final Object responseResult = networkResponse.getResult();
        // Success needs both a success flag and a non-null body. For example, a success response
        // with a null body takes the error branch, so it posts an empty list and shows the error
        // dialog.
        if (networkResponse.isSuccess() && responseResult != null) {
            Analytics.pageFetchStop(getNavigator().getPageId(), 200,
                    TMobileApplication.tmoapp.getString(R.string.page_fetch_success),GetInLineViewModel.class);
            final Type reasonListType = new TypeToken<ReasonList>() {
            }.getType();
            // The body is parsed from its toString() form. When parsing yields null, only a
            // warning is logged; the LiveData keeps its old value and no error dialog appears.
            final ReasonList reasonList = new Gson().fromJson(responseResult.toString(), reasonListType);
            if (reasonList != null) {
                reasonsLiveData.setValue(reasonList.getReasonsList());
            } else {
                TmoLog.w("Error Parsing get in line reasons");
            }
        } else {
            final int errorCode = networkResponse.getHttpReturnCode();
            // An empty list is posted so the observer still runs and makes the reason container
            // visible.
            reasonsLiveData.setValue(new ArrayList<>());
            TmoLog.e("Got error code: %d", errorCode);
            onRequestFailed();
        }
        // This runs on both branches. On the error branch onRequestFailed has already hidden the
        // spinner, so it is hidden a second time.
        getNavigator().hideProgressBar();
    }

    public MutableLiveData<List<Reason>> getReasons() {
        return reasonsLiveData;
    }

    /**
     * @param storeId     the store for which appoinement is getting scheduled.
     * @param firstName   customer's firstname
     * @param lastName    customer's lastname
     * @param phoneNumber customer's phone number
     * @param emailId     customer's email id
     * @param notes       note about this appoinement
     * @param language    customer's preferred language
     * @param store       the store object where appoinement needs to be booked.
     * @param getInLineReason the reason object selected by the customer for this appointment.
     * @return the appoinement request body
     */
    public String getAppointmentRequestBody(@NonNull String storeId,
                                     @NonNull String firstName,
                                     @NonNull String lastName,
                                     @NonNull String phoneNumber,
                                     @NonNull String emailId,
                                     @NonNull String notes,
                                     @NonNull String language,
                                     @NonNull Store store,
                                     @NonNull Reason getInLineReason) {

        // Only the selected reason is sent, as a one-element array.
        final String[] reasonsForVisit = {getInLineReason.getReason()}; // At this moment we are passing one reason to the single array element.


        final GetInLineRequest getInLineRequest = new GetInLineRequest();
        getInLineRequest.setPreferredLanguage(language);
        getInLineRequest.setFirstName(firstName);
        getInLineRequest.setLastName(lastName);
        getInLineRequest.setStoreId(storeId);
        getInLineRequest.setReasonsForVisit(reasonsForVisit);
        getInLineRequest.setEmailId(emailId);
        getInLineRequest.setPhoneNumber(phoneNumber);
        getInLineRequest.setNotes(Commons.validateField(notes));
        // Status, queue type, customer type and notification consent are fixed values that every
        // request carries.
        getInLineRequest.setStatus("In-line");
        getInLineRequest.setConsentForNotifications(true);
        getInLineRequest.setCustomerType("Consumer");
        getInLineRequest.setQueueType("In-line");
        // The attempt is logged when the body is built, not when submitAppointment sends it.
        Analytics.getInLineAttempt(store,getInLineReason.getReason(), GetInLineViewModel.class);

        return new Gson().toJson(getInLineRequest);
    }

    public String getRequestPayload() {
        return requestPayload;
    }

    public void setRequestPayload(@NonNull String requestPayload) {
        this.requestPayload = requestPayload;
    }

    public void onRequestFailed() {
        // The spinner is hidden first so it does not stay on screen behind the error dialog.
        getNavigator().hideProgressBar();
        getNavigator().onResponseError();
    }

    public void handleAppointmentResponse(final Object result,
                                           final Store store,
                                           final Reason reason) {
        final NetworkResponse networkResponse = (NetworkResponse) result;
        final Object responseResult = networkResponse.getResult();
        TmoLog.d("Appointment response " + responseResult);
        if (networkResponse.isSuccess() && responseResult != null) {
            final Type getInLineType = new TypeToken<GetInLineResponseList>() {
            }.getType();
            final GetInLineResponseList responseList = new Gson().fromJson(responseResult.toString(), getInLineType);
            // A null parse result falls through as a null list, which takes the empty branch
            // below.
            final List<GetInLineResponse> getInLineResponseList = responseList != null ? responseList.getResult() : null;
            if (!Lists.isNullOrEmpty(getInLineResponseList)) {
                // When the server returns several entries, only the first one drives the
                // confirmation screen.
                final GetInLineResponse getInLineResponse = getInLineResponseList.get(0);
                TmoLog.d("Get in line appointment response, %s", getInLineResponse);
                getNavigator().showConfirmScreen(getInLineResponse);
                Analytics.getInLineOutcome(store,reason.getReason(),true,null, GetInLineViewModel.class);
            } else {
                Analytics.getInLineOutcome(store,reason.getReason(),false,
                        TMobileApplication.tmoapp.getString(R.string.page_fetch_failure), GetInLineViewModel.class);
            }
        } else {
            final int errorCode = networkResponse.getHttpReturnCode();
            // The HTTP code goes to analytics as a string; for example, a 500 response is recorded
            // as "500".
            Analytics.getInLineOutcome(store,reason.getReason(), false, String.valueOf(errorCode),
                    GetInLineViewModel.class);
            onRequestFailed();
        }
        getNavigator().hideProgressBar();
    }
}
