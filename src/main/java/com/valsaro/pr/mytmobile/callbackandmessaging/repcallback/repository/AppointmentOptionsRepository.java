/*
 * Wraps the remote call that fetches schedule-call options and turns its three possible outcomes
 * into one listener method. On success the payload is passed as a JsonObject, and on failure null
 * is passed. On an unauthorized response, a new JsonObject carrying an UNAUTHORIZED property set
 * to true is passed, so a listener tells the cases apart by inspecting its argument. One shared
 * instance is kept in a static field.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class AppointmentOptionsRepository {

    public final RemoteRepository remoteRepository;
    /**
     * This shared instance is set by the first getInstance call and is reset only by
     * clearInstance.
     */
    public static AppointmentOptionsRepository instance;

    public AppointmentOptionsRepository(final RemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * Lets tests drop the shared instance so that the next getInstance builds one around a
     * different RemoteRepository.
     */
    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Creates the instance from the first repository given. While an instance exists, later calls
     * ignore their argument and return the same object.
     */
    public static AppointmentOptionsRepository getInstance(final RemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new AppointmentOptionsRepository(remoteRepository);
        }
        return instance;
    }

    /**
     * Starts the request and returns at once, forwarding requestRefId unchanged. The listener is
     * called later from the RemoteCallback.
     */
    public void fetchScheduleCallOptions(final ScheduleOptionsListener listener, String requestRefId) {
        remoteRepository.getCallbackOptions(new RemoteCallback() {
                                                @Override
                                                public void onSuccess(JsonElement jsonElement) {
                                                    TmoLog.d("Fetching schedule call options SUCCESS: " + jsonElement.toString());
                                                    // The cast requires the success payload to be a JSON
                                                    // object. An array or primitive here would throw
                                                    // ClassCastException.
                                                    listener.onScheduleOptionsReceived((JsonObject) jsonElement);
                                                }

                                                @Override
                                                public void onFailed(Throwable throwable) {
                                                    TmoLog.d("Fetching schedule call options FAILED: " + throwable.getMessage());
                                                    // Null is how failure reaches the listener, so a
                                                    // listener must null-check before reading fields.
                                                    listener.onScheduleOptionsReceived(null);
                                                }

                                                @Override
                                                public void onUnauthorized() {
                                                    TmoLog.d("Fetching schedule call options UNAUTHORIZED: ");
                                                    JsonObject jsonObject = new JsonObject();
                                                    jsonObject.addProperty("UNAUTHORIZED", true);
                                                    listener.onScheduleOptionsReceived(jsonObject);
                                                }
                                            },
                requestRefId);
    }

    /**
     * Callback listener for when the callback options are received from the end point.
     */

    public interface ScheduleOptionsListener {
        void onScheduleOptionsReceived(JsonObject jsonObject);
    }
}
