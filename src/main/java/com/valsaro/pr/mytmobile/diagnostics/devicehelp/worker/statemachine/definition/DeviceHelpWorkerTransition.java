package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Transition;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;

import java.util.List;

/**
 * Transition type for the device help worker machine. Every constructor passes its arguments
 * straight to the generic transition, so choosing a constructor only chooses which optional parts
 * are set.
 */
public class DeviceHelpWorkerTransition
        extends Transition<DeviceHelpWorkerStateMachineContext,
                DeviceHelpWorkerEventAcceptor,
                DeviceHelpWorkerAction,
                DeviceHelpWorkerState> {

    /**
     * Takes an explicit acceptor and several actions. It is the list form of the single-action
     * constructor below.
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final DeviceHelpWorkerEventAcceptor eventAcceptor,
                               final List<DeviceHelpWorkerAction> actions,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, eventAcceptor, actions, toState);
    }

    /**
     * Takes several actions without an acceptor. Like the other acceptor-free constructors, it
     * relies on the default acceptor, so the transition name alone selects it.
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final List<DeviceHelpWorkerAction> actions,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, actions, toState);
    }

    /**
     * Constructor specifying one action as part of the transition
     *
     * @param fromState     the state in which the transition originates
     * @param name          of the transition
     * @param eventAcceptor the acceptor which must return true for this transition to occur
     * @param action        to execute on the transition
     * @param toState       state in which the transition ends
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final DeviceHelpWorkerEventAcceptor eventAcceptor,
                               final DeviceHelpWorkerAction action,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, eventAcceptor, action, toState);
    }

    /**
     * Constructor specifying the default event acceptor and one action as part of the transition
     *
     * @param fromState the state in which the transition originates
     * @param name      of the transition
     * @param action    to execute on the transition
     * @param toState   state in which the transition ends
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final DeviceHelpWorkerAction action,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, action, toState);
    }

    /**
     * Constructor specifying the event acceptor, but no action to occur as part of the transition
     *
     * @param fromState     the state in which the transition originates
     * @param name          of the transition
     * @param eventAcceptor the acceptor which must return true for this transition to occur
     * @param toState       state in which the transition ends
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final DeviceHelpWorkerEventAcceptor eventAcceptor,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, eventAcceptor, toState);
    }

    /**
     * Constructor specifying the default event acceptor and no action to occur as part of the transition
     *
     * @param fromState the state in which the transition originates
     * @param name      of the transition
     * @param toState   state in which the transition ends
     */
    public DeviceHelpWorkerTransition(final DeviceHelpWorkerState fromState,
                               final String name,
                               final DeviceHelpWorkerState toState) {
        super(fromState, name, toState);
    }

}
