package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.ListAppointmentRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments.CallbackAppointments;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

public class ListAppointmentViewModel extends ViewModel {
    public ListAppointmentRepository repository;
    public final MutableLiveData<CallbackAppointments> appointmentsLiveData = new MutableLiveData<>();

    {
        //Creating the instance of list appointment repository
        repository = ListAppointmentRepository.getInstance(RemoteRepository.getInstance());
    }

    /**
     * Method used to handle the response of list appointments
     *
     * @param result Response of list appointment API call as JsonElement Object
     */
    private void handleListResponse(JsonElement result) {
        Gson gson = AppInstances.Companion.getSharedGsonInstance();
        // The cast throws unless the result is a JSON object. A null result skips the update and
        // posts nothing.
        JsonObject responseJsonObject = (JsonObject) result;
        TmoLog.d("List Appointments API call response: " + responseJsonObject);
        if (responseJsonObject != null) {
            //Converting JSON into the object of Callback Appointments
            CallbackAppointments callbackAppointments = gson.fromJson(responseJsonObject, CallbackAppointments.class);
            appointmentsLiveData.setValue(callbackAppointments);
        }
    }

    /**
     * Method used to fetch the existing appointments
     */
    public LiveData<CallbackAppointments> fetchExistingAppointments() {
        // No failure path is wired here, so only successful responses reach the LiveData.
        repository.fetchListAppointments(this::handleListResponse);

        // The same LiveData instance is returned on every call. Repeated fetches overwrite its
        // value.
        return appointmentsLiveData;
    }

}
