/*
 * Base for connection tasks that report to a BaseAmsAccountConnectionCallback. Subclasses call
 * mCallback when they finish, so setCallback must come before execute. concurrentTasks is static
 * and shared by every task, and resetConcurrentTasks clears it for all of them even though it is
 * called on one instance. setIsSecondaryTask only forwards to the callback, so it does nothing
 * before a callback is set.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.TaskExecutionState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAmsAccountConnectionTask extends AbstractBrandCommand {
    protected static Map<BaseAmsAccountConnectionTask, TaskExecutionState> concurrentTasks = new ConcurrentHashMap<>();
    protected BaseAmsAccountConnectionCallback mCallback;

    public abstract String getName();

    public boolean requireSDKinForeground() {
        return false;
    }

    public static Map<BaseAmsAccountConnectionTask, TaskExecutionState> getConcurrentTasks() {
        return concurrentTasks;
    }

    public void resetConcurrentTasks() {
        concurrentTasks.clear();
    }

    public AbstractBrandCommand setCallback(BaseAmsAccountConnectionCallback callback) {
        mCallback = callback;
        return this;
    }

    public BaseAmsAccountConnectionCallback getCallback() {
        return mCallback;
    }

    public void setIsSecondaryTask(boolean isSecondaryTask) {
        if (mCallback != null) {
            mCallback.setSecondaryTask(isSecondaryTask);
        }
    }

}
