/*
 * Sends a cancel request for a callback appointment, identified by an event id, and reports the
 * outcome to a listener. Success passes the raw response element to onCancelAppointmentResult, and
 * failure calls onFailure. An unauthorized response also goes to onCancelAppointmentResult, but as
 * a new JsonObject whose UNAUTHORIZED property is true. One shared instance is cached in a static
 * field.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class CancelAppointmentRepository {
    public final RemoteRepository remoteRepository;
    /**
     * This shared instance is set by the first getInstance call and is reset only by
     * clearInstance.
     */
    public static CancelAppointmentRepository instance;

    public CancelAppointmentRepository(final RemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * Lets tests discard the shared instance so the next getInstance wraps a new repository.
     */
    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Creates the instance on the first call only. While an instance exists, later calls return it
     * and ignore their argument.
     */
    public static CancelAppointmentRepository getInstance(final RemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new CancelAppointmentRepository(remoteRepository);
        }
        return instance;
    }

    /**
     * Returns immediately after handing eventId to the remote repository. The listener fires later
     * from the callback.
     */
    public void cancelCallbackAppointment(final CancelAppointmentListener listener, String eventId) {
        remoteRepository.cancelCallbackAppointment(new RemoteCallback() {
                                                       @Override
                                                       public void onSuccess(JsonElement jsonElement) {
                                                           TmoLog.d("Request to cancel appointment SUCCESS: " + jsonElement.toString());
                                                           // The response is passed through as a JsonElement
                                                           // without a cast, so any JSON shape reaches the
                                                           // listener.
                                                           listener.onCancelAppointmentResult(jsonElement);
                                                       }

                                                       @Override
                                                       public void onFailed(Throwable throwable) {
                                                           TmoLog.d("Request to cancel appointment FAILED: " + throwable.getMessage());
                                                           listener.onFailure();
                                                       }

                                                       @Override
                                                       public void onUnauthorized() {
                                                           TmoLog.d("Request to cancel appointment UNAUTHORIZED: ");
                                                           JsonObject jsonObject = new JsonObject();
                                                           jsonObject.addProperty("UNAUTHORIZED", true);
                                                           // This path uses the result callback rather than
                                                           // onFailure, so the listener has to check for the
                                                           // UNAUTHORIZED key to tell it apart from a real
                                                           // response.
                                                           listener.onCancelAppointmentResult(jsonObject);
                                                       }
                                                   },
                eventId);
    }

    /**
     * Callback listener for the result of a cancel appointment request.
     */
    public interface CancelAppointmentListener {
        /**
         * Receives either the server response or the UNAUTHORIZED marker object. onFailure covers
         * only the failed call.
         */
        void onCancelAppointmentResult(JsonElement jsonElement);
        void onFailure();
    }
}
