/*
 * Manager transition type that fixes the generic Transition to manager context, acceptor, action
 * and state types. Each constructor only forwards to the matching base constructor. They differ in
 * whether an event acceptor is given and whether the actions come as a list, as one action or not
 * at all.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Transition;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;

import java.util.List;

public class DeviceHelpManagerTransition extends Transition<DeviceHelpManagerStateMachineContext, DeviceHelpManagerEventAcceptor, DeviceHelpManagerAction, DeviceHelpManagerState> {
    /**
     * Fullest form: an acceptor that decides whether the event applies, plus a list of actions run
     * on it, in list order as the base class keeps it.
     */
    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, DeviceHelpManagerEventAcceptor eventAcceptor, List<DeviceHelpManagerAction> actionsOnEventReceived, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, eventAcceptor, actionsOnEventReceived, stateTo);
    }

    /**
     * Same as the list form above but without an acceptor argument.
     */
    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, List<DeviceHelpManagerAction> actionsOnEventReceived, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, actionsOnEventReceived, stateTo);
    }

    /**
     * Single-action variant; the acceptor parameter is named as a guard here, but it is passed on
     * in the same position as above.
     */
    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, DeviceHelpManagerEventAcceptor eventAcceptorGuard, DeviceHelpManagerAction actionOnEventReceived, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, eventAcceptorGuard, actionOnEventReceived, stateTo);
    }

    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, DeviceHelpManagerAction actionOnEventReceived, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, actionOnEventReceived, stateTo);
    }

    /**
     * Guarded move from one state to another with no actions attached.
     */
    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, DeviceHelpManagerEventAcceptor eventAcceptorGuard, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, eventAcceptorGuard, stateTo);
    }

    /**
     * Bare move between two states: no acceptor and no actions are passed to the base class.
     */
    public DeviceHelpManagerTransition(DeviceHelpManagerState stateFrom, String name, DeviceHelpManagerState stateTo) {
        super(stateFrom, name, stateTo);
    }
}
