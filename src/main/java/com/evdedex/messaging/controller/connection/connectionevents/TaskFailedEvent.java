/*
 * Describes a failed connection task for the connection state machine: its name, task type, error
 * code, optional failure reason and the exception. The event reaches the current state through
 * that state's visit overload for this type.
 */
package com.evdedex.messaging.controller.connection.connectionevents;

import com.evdedex.infra.model.types.FailureReason;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.connection.BaseConnectionState;

public class TaskFailedEvent extends BaseEvent {

    public final String taskName;
    public final TaskType type;
    public final Exception exception;
    /**
     * Unlike the name, type and exception fields, failureReason and lpError are not final and can
     * be reassigned after construction.
     */
    public FailureReason failureReason;
    public LpError lpError;

    public TaskFailedEvent(String taskName, TaskType type, LpError lpError, FailureReason failureReason, Exception exception) {
        super(TaskFailedEvent.class.getSimpleName());
        this.taskName = taskName;
        this.type = type;
        this.exception = exception;
        this.failureReason = failureReason;
        this.lpError = lpError;
    }

    /**
     * This overload leaves failureReason unset, so getFailureReason returns null for events built
     * with it.
     */
    public TaskFailedEvent(String taskName, TaskType type, LpError lpError, Exception exception) {
        super(TaskFailedEvent.class.getSimpleName());
        this.taskName = taskName;
        this.type = type;
        this.exception = exception;
        this.lpError = lpError;
    }

    /**
     * The state's visit method for TaskFailedEvent chooses the reaction; a state that is not a
     * BaseConnectionState causes a ClassCastException here.
     */
    @Override
    public void accept(IState state) {
        ((BaseConnectionState) state).visit(this);
    }

    public Exception getException() {
        return exception;
    }

    public FailureReason getFailureReason() {
        return failureReason;
    }

    public LpError getLpError() {
        return lpError;
    }

    public String getTaskName() {
        return taskName;
    }

    public TaskType getType() {
        return type;
    }

}
