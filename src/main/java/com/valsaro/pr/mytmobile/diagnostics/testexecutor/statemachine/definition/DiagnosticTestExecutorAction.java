/*
 * Narrows the generic state-machine Action to the diagnostic test executor context, so every state
 * and transition takes one action type.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.Action;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;

public abstract class DiagnosticTestExecutorAction extends Action<DiagnosticTestExecutorStateMachineContext>
{
}
