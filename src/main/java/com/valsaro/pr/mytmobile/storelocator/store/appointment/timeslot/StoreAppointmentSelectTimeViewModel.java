/*
 * Fetches a store's available appointment days over the network and publishes them as LiveData for
 * the time selection screen. fetchTimeSlots marks the model as loading, shows the spinner and
 * starts a GET request with retries. handleResponse receives the result, parses the JSON with
 * Gson, drops days that have no time slots and posts the rest to timeSlots. Failures are passed to
 * the inherited error handlers, and handleResponse clears the loading flag as its last step.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot;

import android.os.Build;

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
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorCallable;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AvailableAppointmentResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AvailableTimeSlots;

import java.util.Iterator;
import java.util.List;

public class StoreAppointmentSelectTimeViewModel extends StoreAppointmentViewModel {

    /**
     * Observed by the fragment; after filtering, it holds only days that have at least one time
     * slot.
     */
    public final MutableLiveData<List<AvailableTimeSlots>> timeSlots = new MutableLiveData<>();

    public StoreAppointmentSelectTimeViewModel(@NonNull Store currentStore) {
        super(currentStore);
    }

    @VisibleForTesting
    public MutableLiveData<List<AvailableTimeSlots>> getTimeSlots() {
        return timeSlots;
    }

    public void fetchTimeSlots(@NonNull String timeSlotsUrl){
        setIsLoading(true);
        getNavigator().showProgressBar();
        pageFetchStart();

        TmoLog.d("Fetching appointment time slots: ");

        // Results of any type arrive in handleResponse, while errors raised by the stream itself
        // go straight to onRequestFetchFailed.
        new StoreLocatorCallable().setTimeouts(5000, 5000)
                .setRequestMethod(HttpMethods.GET)
                .setBackoff(new Backoff(3, 0.5))
                .setUrl(timeSlotsUrl).asObservable()
                .subscribe(this::handleResponse, this::onRequestFetchFailed);
    }

    @VisibleForTesting
    public void handleResponse(final Object response) {
        // Anything that is not a NetworkResponse is treated as a failed fetch.
        if (response instanceof NetworkResponse) {
            final NetworkResponse networkResponse = (NetworkResponse) response;
            final Object result = networkResponse.getResult();
            TmoLog.d("Appointment time slots response: " + networkResponse.getResult());
            // A successful status with a null body is not accepted; it goes to
            // handleNetworkResponseError like any other failure.
            if (networkResponse.isSuccess() && result != null) {
                pageFetchStop(200,
                        TMobileApplication.tmoapp.getString(R.string.page_fetch_success));
                AvailableAppointmentResponse availableAppointmentResponse = new Gson()
                        .fromJson(result.toString(), AvailableAppointmentResponse.class);
                if(!Verify.isEmpty(availableAppointmentResponse.getAvailableTimeSlots())){
                    final List<AvailableTimeSlots> availableTimeSlots =
                            availableAppointmentResponse.getAvailableTimeSlots();
                    // removeIf exists only from API 24, so older devices use the iterator loop
                    // below, which removes entries from the list in place the same way. For
                    // example, days with slots [9:00] and [] leave only the first day.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        availableTimeSlots.removeIf((slots)-> Verify.isEmpty(slots.getTimeSlots()));
                    } else {
                        Iterator<AvailableTimeSlots> i =
                                availableTimeSlots.listIterator();
                        while (i.hasNext()){
                            AvailableTimeSlots timeSlots = i.next();
                            if(Verify.isEmpty(timeSlots.getTimeSlots())){
                                i.remove();
                            }
                        }
                    }
                    // If every day was filtered out, this posts an empty list, which the
                    // fragment's observer ignores.
                    timeSlots.setValue(availableAppointmentResponse.getAvailableTimeSlots());
                    getNavigator().hideProgressBar();
                } else {
                    // On this path the progress bar is hidden here, and the loading flag is
                    // still cleared below.
                    TmoLog.d("TimeSlots List from server is empty");
                    getNavigator().hideProgressBar();
                }
            }else{
                handleNetworkResponseError(networkResponse);
            }
        } else {
            onRequestFetchFailed(response);
        }
        setIsLoading(false);
    }
}
