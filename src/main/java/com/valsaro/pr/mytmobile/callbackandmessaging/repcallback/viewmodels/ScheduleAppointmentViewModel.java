package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.ScheduleAppointmentRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.scheduleappointment.ScheduleAppointmentResult;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

/**
 * This View Model is used to communicate with the ScheduleAppointmentRepository.
 * Take the appointment reason and appointment preference and communicate to the
 * repository for scheduling an appointment.
 */
public class ScheduleAppointmentViewModel extends ViewModel {

    /**
     * Reference to the repository class
     */
    public ScheduleAppointmentRepository repository;
    public final MutableLiveData<ScheduleAppointmentResult> resultLiveData = new MutableLiveData<>();

    {
        //Creating the instance of  repository
        repository = ScheduleAppointmentRepository.getInstance(RemoteRepository.getInstance());
    }

    /**
     * Method used to check the validation of request data.
     * If the first available rep is not wanted, skill or callback time must be supplied,
     * else request is invalid and appointment can not be created.
     *
     * @param skill      Appointment Reason
     * @param scheduleAt Scheduled Time
     * @param firstAvailableRep To call for first available call
     */
    public final boolean isValidRequest(String skill, String scheduleAt, Boolean firstAvailableRep) {
        // firstAvailableRep is unboxed here, so it must not be null. When true, the request is
        // always valid. When false, at least one of skill or scheduleAt must be non-empty. For
        // example, skill "" with scheduleAt null gives false, while skill "" with any non-empty
        // scheduleAt gives true.
        if (!firstAvailableRep) {
            if (Strings.isNullOrEmpty(skill) && Strings.isNullOrEmpty(scheduleAt)) {
                TmoLog.d("Skill or callback time is missing, but you don't want to call the first available rep. Please supply skill or callback time");
                return false;
            }
        }
        return true;
    }

    /**
     * Method used to schedule an appointment for customer
     * If request is valid and a language is given then call the schedule appointment API according to selected appointment preference.
     *
     * @param skill      Skill which defines appointment Reason where users choose from
     * @param scheduleAt Scheduled Time where user can choose or provide rep callback time
     * @param language   Language code of the customer contact preference
     * @param firstAvailableRep To call for first available call
     */
    public LiveData<ScheduleAppointmentResult> scheduleAppointment(String skill, String scheduleAt, String language, Boolean firstAvailableRep) {

        //Check the request validation
        boolean isValidRequest = isValidRequest(skill, scheduleAt, firstAvailableRep);

        // An invalid request or an empty language sends nothing and returns the LiveData
        // unchanged.
        if (isValidRequest && !Strings.isNullOrEmpty(language)) {

            //Calling repository method to schedule appointment
            repository.setScheduleAppointment(new ScheduleAppointmentRepository.ScheduleAppointmentListener() {
                @Override
                public void onScheduleAppointmentResult(JsonElement result) {
                    Gson gson = AppInstances.Companion.getSharedGsonInstance();
                    JsonObject rootJsonObject = (JsonObject) result;
                    // Expects root.response to be an object. The casts throw on any other shape.
                    JsonObject responseJsonObject = (JsonObject) rootJsonObject.get("response");
                    JsonElement appointmentObject = responseJsonObject.get("appointment");
                    TmoLog.d("Schedule appointment API call response: " + appointmentObject);
                    // Without "appointment" no value is posted, so observers are not notified for
                    // this call.
                    if (appointmentObject != null) {
                        //Converting response JSON into the ScheduleAppointmentResult Model class
                        ScheduleAppointmentResult scheduleAppointmentResult = gson.fromJson(appointmentObject, ScheduleAppointmentResult.class);
                        resultLiveData.setValue(scheduleAppointmentResult);
                    }
                }

                @Override
                public void onScheduleAppointmentFailed() {
                    // A blank result is posted on failure so observers still receive a value. It
                    // must be set on the main thread.
                    resultLiveData.setValue(new ScheduleAppointmentResult());
                }

            }, skill, scheduleAt, language, firstAvailableRep);
        }
        return resultLiveData;
    }

}
