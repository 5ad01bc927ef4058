/*
 * Defines a named state of the diagnostic test executor machine, with or without an action, by
 * passing the arguments straight to the generic State; being final, it cannot be subclassed to add
 * behaviour.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.State;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;

public final class DiagnosticTestExecutorState extends State<DiagnosticTestExecutorStateMachineContext, DiagnosticTestExecutorAction>
{
    public DiagnosticTestExecutorState(final String pName, final DiagnosticTestExecutorAction pStateAction)
    {
        super(pName, pStateAction);
    }

    /**
     * Builds a state that has no action of its own.
     */
    public DiagnosticTestExecutorState(final String pName)
    {
        super(pName);
    }
}
