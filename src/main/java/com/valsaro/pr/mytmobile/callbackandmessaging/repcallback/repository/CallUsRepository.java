/*
 * Sends a call-us request through the remote repository and reduces its outcome to either success
 * or failure on a listener. The requester reference id, phone number and contact reason are passed
 * straight through in that order. The response body is only logged and never handed to the
 * listener. One shared instance is kept in a static field.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository;

public class CallUsRepository {

    public final RemoteRepository remoteRepository;
    /**
     * This shared instance is set by the first getInstance call and is cleared only by
     * clearInstance.
     */
    public static CallUsRepository instance;

    public CallUsRepository(final RemoteRepository remoteRepository) {
        this.remoteRepository = remoteRepository;
    }

    /**
     * A test hook that forgets the shared instance, so the next getInstance can use a different
     * RemoteRepository.
     */
    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Builds the instance on first use only. The repository passed on any later call is ignored
     * while an instance exists.
     */
    public static CallUsRepository getInstance(final RemoteRepository remoteRepository) {
        if (instance == null) {
            instance = new CallUsRepository(remoteRepository);
        }
        return instance;
    }

    /**
     * On an unauthorized response a log line is written and the listener is told the request
     * failed.
     */
    public void requestToCallUs(final CallUsListener listener, @NonNull String requesterRefId, @NonNull String customerPhoneNumber, @NonNull String contactReason) {

        // The call is asynchronous: requestToCallUs returns before either listener method runs.
        remoteRepository.contextStoreRequest(new RemoteCallback() {
                                                 @Override
                                                 public void onSuccess(JsonElement jsonElement) {
                                                     TmoLog.d("Request to initiate call us API call SUCCESS: " +
                                                             jsonElement.toString());
                                                     // The success payload is logged but dropped, so a
                                                     // listener that needs response data cannot get it
                                                     // through this interface.
                                                     listener.onCallUsRequestSuccess();
                                                 }

                                                 @Override
                                                 public void onFailed(Throwable throwable) {
                                                     TmoLog.d("Request to initiate call us API call FAILED: " +
                                                             throwable.getMessage());
                                                     listener.onCallUsRequestFailed();
                                                 }

                                                 @Override
                                                 public void onUnauthorized() {
                                                     TmoLog.d("Request to initiate call us API call UNAUTHORIZDED: ");
                                                     // Both failure paths end in the same listener call,
                                                     // so the listener cannot tell a failed call from an
                                                     // unauthorized one.
                                                     listener.onCallUsRequestFailed();
                                                 }
                                             },
                requesterRefId,
                customerPhoneNumber,
                contactReason);
    }

    /**
     * Callback listener for the result of a call us request.
     */

    public interface CallUsListener {
        /**
         * Takes no arguments, so only the fact of success is reported.
         */
        void onCallUsRequestSuccess();

        void onCallUsRequestFailed();
    }
}
