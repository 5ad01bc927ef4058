package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.model.types.FailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * Callback when a {@link BaseAmsAccountConnectionTask} is finished successfully or not.
 * Used with {@link BaseAmsAccountConnectionTask#setCallback(BaseAmsAccountConnectionCallback)}
 */
public interface BaseAmsAccountConnectionCallback {

    /**
     * Called when the task is completed successfully.
     */
    void onTaskSuccess();

    /**
     * Called when the task fails.
     *
     * @param task        The task that failed.
     * @param error       The type of error.
     * @param cause       The reason for the failure.
     * @param lpException The exception with additional details.
     */
    void onTaskError(TaskType task, LpError error, FailureReason cause, Exception lpException);

    /**
     * Called when the task fails.
     *
     * @param task  The task that failed.
     * @param error The type of error.
     * @param cause The reason for the failure.
     */
    void onTaskError(TaskType task, LpError error, Exception cause);

    /**
     * Marks whether the task runs as a secondary task; how that is used depends on the
     * implementation.
     */
    void setSecondaryTask(boolean isSecondary);
}
