/*
 * Declares a transition of the diagnostic test executor machine from a source state, on a named
 * event, to a target state. The six constructors cover having an event acceptor or not, combined
 * with a list of actions, a single action, or no action at all. Each one forwards its arguments
 * unchanged to the matching generic Transition constructor, which holds all the behaviour. Unlike
 * the state type, this class is not final and can be extended.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Transition;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;

import java.util.List;

public class DiagnosticTestExecutorTransition extends Transition<DiagnosticTestExecutorStateMachineContext, DiagnosticTestExecutorEventAcceptor, DiagnosticTestExecutorAction,
                                                                 DiagnosticTestExecutorState>
{
    /**
     * Fullest form: an acceptor plus a list of actions.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState,
                                            final String pEvent,
                                            final DiagnosticTestExecutorEventAcceptor pEventAcceptor,
                                            final List<DiagnosticTestExecutorAction> pActions,
                                            final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pEventAcceptor, pActions, pToState);
    }

    /**
     * Same as the form above, but without an acceptor.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState,
                                            final String pEvent,
                                            final List<DiagnosticTestExecutorAction> pActions,
                                            final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pActions, pToState);
    }

    /**
     * Takes exactly one action instead of a list, together with an acceptor.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState,
                                            final String pEvent,
                                            final DiagnosticTestExecutorEventAcceptor pEventAcceptor,
                                            final DiagnosticTestExecutorAction pActions,
                                            final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pEventAcceptor, pActions, pToState);
    }

    /**
     * One action and no acceptor.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState,
                                            final String pEvent,
                                            final DiagnosticTestExecutorAction pActions,
                                            final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pActions, pToState);
    }

    /**
     * Acceptor but no actions, so taking the event only moves to the target state.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState,
                                            final String pEvent,
                                            final DiagnosticTestExecutorEventAcceptor pEventAcceptor,
                                            final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pEventAcceptor, pToState);
    }

    /**
     * Plain move between two states on the event, with neither acceptor nor actions.
     */
    public DiagnosticTestExecutorTransition(final DiagnosticTestExecutorState pFromState, final String pEvent, final DiagnosticTestExecutorState pToState)
    {
        super(pFromState, pEvent, pToState);
    }
}
