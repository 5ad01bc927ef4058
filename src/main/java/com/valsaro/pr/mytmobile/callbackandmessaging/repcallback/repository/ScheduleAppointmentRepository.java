/*
 * Sends a request to book a callback appointment and reports the outcome to a listener. The four
 * request values are forwarded in order to scheduleCallbackAppointment. Success hands the response
 * element to onScheduleAppointmentResult, and failure calls onScheduleAppointmentFailed. An
 * unauthorized response goes to the result method as a new JsonObject with UNAUTHORIZED set to
 * true. One shared instance is held in a static field.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class ScheduleAppointmentRepository {
    public final RemoteRepository remoteRepository;
    /**
     * This shared instance is set by the first getInstance call and is reset only by
     * clearInstance.
     */
    public static ScheduleAppointmentRepository instance;

    public ScheduleAppointmentRepository(final RemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * Lets tests clear the shared instance so that the next getInstance wraps a new repository.
     */
    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Creates the instance on the first call only. Later calls return it and ignore the repository
     * they pass.
     */
    public static ScheduleAppointmentRepository getInstance(final RemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new ScheduleAppointmentRepository(remoteRepository);
        }
        return instance;
    }

    /**
     * optedReminder is a boxed Boolean, so null can be passed and is forwarded as is. The method
     * returns before the request completes.
     */
    public void setScheduleAppointment(final ScheduleAppointmentListener listener, String laId, String reasonCode,
                                       String scheduleDateTime, Boolean optedReminder) {
        remoteRepository.scheduleCallbackAppointment(new RemoteCallback() {
                                                         @Override
                                                         public void onSuccess(JsonElement jsonElement) {
                                                             TmoLog.d("Request to schedule appointment SUCCESS: " + jsonElement.toString());
                                                             // The response is passed on as a JsonElement without
                                                             // a cast, so any JSON shape reaches the listener.
                                                             listener.onScheduleAppointmentResult(jsonElement);
                                                         }

                                                         @Override
                                                         public void onFailed(Throwable throwable) {
                                                             TmoLog.d("Request to schedule appointment FAILED: " + throwable.getMessage());
                                                             listener.onScheduleAppointmentFailed();
                                                         }

                                                         @Override
                                                         public void onUnauthorized() {
                                                             TmoLog.d("Request to schedule appointment UNAUTHORIZED: ");
                                                             JsonObject jsonObject = new JsonObject();
                                                             jsonObject.addProperty("UNAUTHORIZED", true);
                                                             // An unauthorized response is reported through the
                                                             // result method, not the failure method, so the
                                                             // listener must look for the UNAUTHORIZED key to
                                                             // detect it.
                                                             listener.onScheduleAppointmentResult(jsonObject);
                                                         }
                                                     },
                laId,
                reasonCode,
                scheduleDateTime,
                optedReminder);
    }

    /**
     * Callback listener for the result of a schedule appointment request.
     */
    public interface ScheduleAppointmentListener {
        /**
         * Receives either the server response or the UNAUTHORIZED marker object. Failed calls go
         * to onScheduleAppointmentFailed instead.
         */
        void onScheduleAppointmentResult(JsonElement jsonElement);

        void onScheduleAppointmentFailed();
    }
}
