/*
 * Fetches existing callback appointments through the remote repository and routes the outcome to a
 * listener. One shared instance is kept in a static field. The request takes no parameters of its
 * own.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class ListAppointmentRepository {

    public final RemoteRepository remoteRepository;
    /**
     * This shared instance is set by the first getInstance call and is reset only by
     * clearInstance.
     */
    public static ListAppointmentRepository instance;

    public ListAppointmentRepository(final RemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * Lets tests drop the shared instance so that a new one can be built around a different
     * RemoteRepository.
     */
    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Builds the instance on the first call only. While an instance exists, the repository passed
     * on later calls is ignored.
     */
    public static ListAppointmentRepository getInstance(final RemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new ListAppointmentRepository(remoteRepository);
        }
        return instance;
    }

    /**
     * The listener receives the data on success. Failure and unauthorized responses are logged
     * and reported through onListAppointmentFailed.
     */
    public void fetchListAppointments(final ListAppointmentListener listener) {
        // Asynchronous: this method returns before any listener method is called.
        remoteRepository.getExistingCallbackAppointments(new RemoteCallback() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                TmoLog.d("Fetching list appointments call SUCCESS: " + jsonElement.toString());
                // The response element is passed on uncast, so the listener receives whatever JSON
                // shape the server sent.
                listener.onListAppointmentReceived(jsonElement);
            }

            @Override
            public void onFailed(Throwable throwable) {
                TmoLog.d("Fetching list appointments call FAILED: " + throwable.getMessage());
                listener.onListAppointmentFailed();
            }

            @Override
            public void onUnauthorized() {
                TmoLog.d("Fetching list appointments call UNAUTHORIZDED: ");
                listener.onListAppointmentFailed();
            }
        });
    }

    public interface ListAppointmentListener {
        void onListAppointmentReceived(JsonElement jsonElement);

        /**
         * Has an empty default body, so a listener that does not override it ignores both failed
         * and unauthorized outcomes.
         */
        default void onListAppointmentFailed() {
        }
    }
}
