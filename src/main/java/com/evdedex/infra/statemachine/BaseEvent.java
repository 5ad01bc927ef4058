package com.evdedex.infra.statemachine;

import com.evdedex.infra.statemachine.interfaces.IState;

/**
 * An event of one of the SDK's state machines. The machine hands it to its current state with
 * accept, which calls the state's visit for this kind of event.
 */
public abstract class BaseEvent {

    private final String eventName;

    public BaseEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public abstract void accept(IState state);

    @Override
    public String toString() {
        return eventName;
    }
}
