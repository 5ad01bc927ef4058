package com.evdedex.messaging.controller.connection.connectionevents;

import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.messaging.controller.connection.BaseConnectionState;

/**
 * Event that asks the connection state machine to connect; handled by the current state through
 * its visit overload for this type.
 */
public class ConnectEvent extends BaseEvent {

    // should message be connected in the BG.
    // false by default.
    public boolean connectInBackground = false;

    public ConnectEvent() {
        super(ConnectEvent.class.getSimpleName());
    }

    /**
     * @param connectInBackground true to connect the message API in the BG.
     */
    public ConnectEvent(boolean connectInBackground) {
        this();
        this.connectInBackground = connectInBackground;
    }

    /**
     * Double dispatch: the cast assumes every state driving this event is a BaseConnectionState,
     * otherwise ClassCastException.
     */
    @Override
    public void accept(IState state) {
        ((BaseConnectionState) state).visit(this);
    }

    public boolean connectInBG() {
        return connectInBackground;
    }
}
