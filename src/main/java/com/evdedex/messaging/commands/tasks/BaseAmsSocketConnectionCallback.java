package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.SocketTaskType;

/**
 * Callback when a {@link BaseAmsSocketConnectionTask} (or a socket request) is finished successfully or not.
 * Used with {@link BaseAmsSocketConnectionTask#setCallback(BaseAmsSocketConnectionCallback)}
 */
public interface BaseAmsSocketConnectionCallback {

    /**
     * Called when the task is completed successfully.
     */
    void onTaskSuccess();

    /**
     * Called when the task fails.
     *
     * @param type      The task that failed.
     * @param exception The exception with additional details.
     */
    void onTaskError(SocketTaskType type, Exception exception);
}
