/*
 * Signals that a connection task timed out. The state machine receives it through its visit
 * overload and can call failTask to report the timeout back through the task's own callback.
 */
package com.evdedex.messaging.controller.connection.connectionevents;

import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionTask;
import com.evdedex.messaging.controller.connection.BaseConnectionState;

import java.util.concurrent.TimeoutException;

public class TaskTimeOutEvent extends BaseEvent {

    public final BaseAmsAccountConnectionTask task;
    public TaskType type;

    public TaskTimeOutEvent(BaseAmsAccountConnectionTask task, TaskType type) {
        super(TaskTimeOutEvent.class.getSimpleName());
        this.task = task;
        this.type = type;
    }

    @Override
    public void accept(IState state) {
        ((BaseConnectionState) state).visit(this);
    }

    public String getTaskName() {
        return task.getName();
    }

    /**
     * Reports the timeout as LpError.TIMEOUT with a new TimeoutException, tagged with this event's
     * task type rather than one read from the task.
     */
    public void failTask() {
        task.getCallback().onTaskError(type, LpError.TIMEOUT, new TimeoutException());
    }
}
