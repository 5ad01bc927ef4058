/*
 * ViewModel that cancels a callback appointment by id through the shared
 * CancelAppointmentRepository and reports the outcome through one LiveData. The instance
 * initializer fetches the repository, so it exists before any call. On success, the reply is
 * unwrapped from response.responseStatus and parsed with the shared Gson into
 * CancelAppointmentResponse; on failure, an empty CancelAppointmentResponse is posted. Every call
 * returns the same LiveData, so observers also see the results of earlier cancellations.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.CancelAppointmentRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.cancelappointment.CancelAppointmentResponse;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

public class CancelAppointmentViewModel extends ViewModel {
    public CancelAppointmentRepository repository;
    /**
     * Created once and final, so every cancellation posts into this same object.
     */
    public final MutableLiveData<CancelAppointmentResponse> responseLiveData = new MutableLiveData<>();

    {
        //Creating the instance of cancel appointment repository
        repository = CancelAppointmentRepository.getInstance(RemoteRepository.getInstance());
    }

    /**
     * Used to cancel the existing appointment with given Appointment Id
     *
     * @param appointmentId Appointment ID
     */
    public LiveData<CancelAppointmentResponse> cancelExistingAppointment(String appointmentId) {
        // A null id sends no request, and the returned LiveData keeps its previous value, if any.
        if (appointmentId != null) {
            //Calling cancel appointment method to cancel the given appointments
            repository.cancelCallbackAppointment(new CancelAppointmentRepository.CancelAppointmentListener() {
                @Override
                public void onCancelAppointmentResult(JsonElement result) {
                    Gson gson = AppInstances.Companion.getSharedGsonInstance();
                    // The result must be an object holding a "response" object; for
                    // {"response":{"responseStatus":{...}}} the inner responseStatus is parsed,
                    // and any other shape throws here instead of posting a value.
                    JsonObject rootJsonObject = (JsonObject) result;
                    JsonObject responseJsonObject = (JsonObject) rootJsonObject.get("response");
                    JsonElement responseStatusObject = responseJsonObject.get("responseStatus");
                    TmoLog.d("Cancel Appointments API call response: " + responseStatusObject);
                    // If responseStatus is missing, nothing is posted and observers get no update.
                    if (responseStatusObject != null) {
                        //Converting response JSON into the CancelAppointmentResponse Model class
                        CancelAppointmentResponse cancelAppointmentResponse = gson.fromJson(responseStatusObject, CancelAppointmentResponse.class);
                        // setValue is the main-thread setter of LiveData, so this listener is
                        // expected to run on the main thread.
                        responseLiveData.setValue(cancelAppointmentResponse);
                    }
                }

                @Override
                public void onFailure() {
                    // On failure, observers get a CancelAppointmentResponse whose fields are left
                    // unset.
                    responseLiveData.setValue(new CancelAppointmentResponse());
                }
            }, appointmentId);
        }
        return responseLiveData;
    }

}
