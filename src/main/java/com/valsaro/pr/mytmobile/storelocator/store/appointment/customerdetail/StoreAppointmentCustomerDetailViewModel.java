/*
 * Holds the lead and the booked-appointment state for the customer detail step and sends its two
 * POST requests. submitLead posts the lead built by createLead. handleLeadResponse stores the
 * returned lead id on that lead and calls the navigator's onCreateLeadSuccess, which builds the
 * payload and calls scheduleAppointment. handleScheduleResponse reads the return code: 0 publishes
 * the appointment list to the LiveData the fragment observes, 103 fetches the lead's existing
 * appointment, and any other code goes to error handling. Results that are not a NetworkResponse
 * go to onRequestFetchFailed.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.customerdetail;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.configmodel.StoreLocatorConfig;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorCallable;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.LeadResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.ScheduleAppointmentResponse;
import com.valsaro.pr.mytmobile.utils.Commons;

import java.util.List;

public class StoreAppointmentCustomerDetailViewModel extends StoreAppointmentViewModel {

    /**
     * Observed by the fragment. Setting a non-empty list here is what moves the user to the
     * confirmation screen.
     */
    public final MutableLiveData<List<AppointmentListItem>> appointments = new MutableLiveData<>();

    /**
     * Stays null until createLead runs. submitLead, handleLeadResponse, the return-code-103 path
     * and the outcome analytics all dereference it.
     */
    public Lead lead;

    public StoreAppointmentCustomerDetailViewModel(@NonNull Store store) {
        super(store);
    }

    public void handleScheduleResponse(@NonNull Object obj) {
        if (obj instanceof NetworkResponse) {
            NetworkResponse networkResponse = (NetworkResponse) obj;
            String respString = "Confirm appointment response " + networkResponse.getResult();
            TmoLog.d(respString);
            Object result = networkResponse.getResult();
            // isSuccess follows the transport result only. A successful response with a body is
            // reported to analytics as a success whatever its return code.
            boolean isSuccess = true;
            String error = null;
            if (networkResponse.isSuccess() && result != null) {
                ScheduleAppointmentResponse response = new Gson().fromJson(result.toString(),
                        ScheduleAppointmentResponse.class);
                // A missing return code is treated as 0, the success case.
                handleScheduleReturnCode(obj, networkResponse, response, response.getReturnCode() != null ? response.getReturnCode() : 0);
            } else {
                isSuccess = false;
                error = statusMessageOrCode(networkResponse);
                handleNetworkResponseError(networkResponse);
            }
            Analytics.storeAppointmentOutcome(getCurrentStore(), getReasonForVisit(),
                                              getAppointmentDateTime(), getLead().getId(),
                                              isSuccess, error,
                                              StoreAppointmentCustomerDetailViewModel.class);
        } else {
            onRequestFetchFailed(obj);
        }
    }

    public final void handleScheduleReturnCode(@NonNull Object obj, @NonNull NetworkResponse networkResponse,
                                  @NonNull ScheduleAppointmentResponse response,
                                  final int returnCode) {
        // On code 0 the spinner is hidden here. The other branches leave it to the fetch or to
        // error handling.
        switch (returnCode) {
            // success - schedule/reschedule
            case 0:
                appointments.setValue(response.getAppointmentList());
                getNavigator().hideProgressBar();
                break;
            // existing Appointment
            case 103:
                StoreLocatorConfig config = AppConfiguration.getStoreLocatorConfig();
                // The URL is built from the lead id, which handleLeadResponse must already have
                // set.
                fetchScheduledAppointmentForLead(config.getMyAppointmentUrl(lead.getId()));
                break;
            default:
                handleNetworkResponseError(networkResponse);
                break;
        }
    }

    @VisibleForTesting
    public String createLead(@NonNull String storeId, @NonNull String firstName, @NonNull String lastName,
                             @NonNull String phone, @NonNull String email, @NonNull String notes,
                             @NonNull String locale) {
        // Each call replaces any earlier lead. Notes pass through Commons.validateField, the
        // reason comes from the stored reasonForVisit, and updateRecord is sent as the text
        // "true". The returned JSON is not used by submitLead, which serializes the field again.
        lead = new Lead();
        lead.setStoreId(storeId);
        lead.setFirstName(firstName);
        lead.setLastName(lastName);
        lead.setPhoneNumber(phone);
        lead.setEmail(email);
        lead.setNotes(Commons.validateField(notes));
        lead.setLocale(locale);
        lead.setReason(reasonForVisit);
        lead.setUpdateRecord(Boolean.toString(true));
        return new Gson().toJson(lead);
    }

    public void submitLead(@NonNull String url) {
        // The spinner is shown before the request starts. It is hidden on the success path of the
        // schedule step, after the lead id has been handed back to the fragment.
        getNavigator().showProgressBar();
        new StoreLocatorCallable()
                .setTimeouts(5000, 5000)
                .setHeaders("Accept", "application/json")
                .setHeaders("Content-Type", "application/json")
                .setRequestMethod(HttpMethods.POST)
                .setBackoff(new Backoff(0, 0.5))
                .setPayload(new Gson().toJson(lead))
                .setUrl(url)
                .asObservable()
                .subscribe(this::handleLeadResponse, this::onRequestFetchFailed);
    }

    public void scheduleAppointment(@NonNull String payload, boolean reschedule) {
        // The attempt is recorded before the request, and it pairs with the outcome event sent
        // from handleScheduleResponse.
        Analytics.storeAppointmentAttempt(getCurrentStore(), getReasonForVisit(),
                                          StoreAppointmentCustomerDetailViewModel.class);
        getNavigator().showProgressBar();
        StoreLocatorConfig config = AppConfiguration.getStoreLocatorConfig();
        new StoreLocatorCallable()
                .setTimeouts(5000, 5000)
                .setHeaders("Accept", "application/json")
                .setHeaders("Content-Type", "application/json")
                .setRequestMethod(HttpMethods.POST)
                .setBackoff(new Backoff(3, 0.5))
                .setPayload(payload)
                .setUrl(reschedule ? config.getRescheduleAppointmentUrl() : config.getScheduleAppointmentUrl())
                .asObservable()
                .subscribe(this::handleScheduleResponse, this::onRequestFetchFailed);
    }

    public MutableLiveData<List<AppointmentListItem>> getAppointments() {
        return appointments;
    }

    public Lead getLead() {
        return lead;
    }

    /**
     * The returned lead id is set on the existing lead object, so createLead must have run first.
     * A body that parses to null is treated as a response error, and the schedule step is never
     * reached.
     */
    public void handleLeadResponse(@NonNull Object obj) {
        if (obj instanceof NetworkResponse) {
            NetworkResponse networkResponse = (NetworkResponse) obj;
            TmoLog.d("Confirm lead response " + networkResponse.getResult());
            Object result = networkResponse.getResult();
            if (networkResponse.isSuccess() && result != null) {
                // success scenario
                LeadResponse response = new Gson().fromJson(result.toString(), LeadResponse.class);
                if (response != null) {
                    lead.setId(response.getLeadId());
                    getNavigator().onCreateLeadSuccess(lead);
                } else {
                    handleNetworkResponseError(networkResponse);
                }
            } else {
                handleNetworkResponseError(networkResponse);
            }
        } else {
            onRequestFetchFailed(obj);
        }
    }
}
