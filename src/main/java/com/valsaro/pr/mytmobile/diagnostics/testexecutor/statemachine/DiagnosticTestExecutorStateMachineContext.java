package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine;

import com.valsaro.pr.androidcommon.statemachine.StateMachineContext;

/**
 * The context holds no data. Each call to definition() creates a fresh instance.
 */
public final class DiagnosticTestExecutorStateMachineContext
        implements StateMachineContext {

    // If required supply additional properties/logic as part of the context for this state machine

}
