/*
 * Carries a shutdown completion listener into the connection state machine; accept casts the state
 * to BaseConnectionState and calls its visit overload for this event.
 */
package com.evdedex.messaging.controller.connection.connectionevents;

import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.messaging.controller.connection.BaseConnectionState;

public class ShutDownEvent extends BaseEvent {

    public ShutDownCompletionListener listener;

    public ShutDownEvent(ShutDownCompletionListener listener) {
        super(ShutDownEvent.class.getSimpleName());
        this.listener = listener;
    }

    /**
     * A state that is not a BaseConnectionState makes this cast throw ClassCastException.
     */
    @Override
    public void accept(IState state) {
        ((BaseConnectionState) state).visit(this);
    }

    public ShutDownCompletionListener getListener() {
        return listener;
    }
}
