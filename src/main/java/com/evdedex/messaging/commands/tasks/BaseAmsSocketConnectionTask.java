package com.evdedex.messaging.commands.tasks;

/**
 * Socket-stage tasks report through mCallback; set it before execute().
 */
public abstract class BaseAmsSocketConnectionTask extends AbstractBrandCommand {
    protected BaseAmsSocketConnectionCallback mCallback;

    /**
     * Sets the operation to be called right after the task finishes.
     *
     * @param callback Called after this task is finished.
     */
    public void setCallback(BaseAmsSocketConnectionCallback callback) {
        mCallback = callback;
    }
}
