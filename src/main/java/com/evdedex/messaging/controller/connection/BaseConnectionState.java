package com.evdedex.messaging.controller.connection;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.messaging.controller.connection.connectionevents.ConnectEvent;
import com.evdedex.messaging.controller.connection.connectionevents.ShutDownEvent;
import com.evdedex.messaging.controller.connection.connectionevents.TaskFailedEvent;
import com.evdedex.messaging.controller.connection.connectionevents.TaskTimeOutEvent;

/**
 * A state of a brand's connection state machine. Each state handles the connection events that
 * matter in it by overriding their visit; any other event is logged and ignored.
 */
public abstract class BaseConnectionState implements IState {

    private static final String TAG = "BaseConnectionState";

    private final String stateName;

    protected BaseConnectionState(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String getStateName() {
        return stateName;
    }

    public void visit(ConnectEvent event) {
        ignored(event.getEventName());
    }

    public void visit(ShutDownEvent event) {
        ignored(event.getEventName());
    }

    public void visit(TaskFailedEvent event) {
        ignored(event.getEventName());
    }

    public void visit(TaskTimeOutEvent event) {
        ignored(event.getEventName());
    }

    private void ignored(String eventName) {
        LPLog.INSTANCE.d(TAG, stateName + ": event " + eventName + " is not handled in this state");
    }
}
