/*
 * Action run on entering IDLE: it asks the diagnostic SDK whether it is initialized and reports
 * the answer back to the machine as an event.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.action;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition.DiagnosticTestExecutorAction;

public final class CheckIfDsdkInit
        extends DiagnosticTestExecutorAction {

    @Override
    public void action(final InteractiveStateMachine stateMachine,
                       final DiagnosticTestExecutorStateMachineContext context) {

        final String diagEvent;

        // Only the initialized answer has a transition to READY; the other loops back to IDLE,
        // where the external dsdk.initialized event can still move the machine on.
        if (DiagnosticSdk.isInitialized()) {
            diagEvent = "diagnostics.event.dsdk.is.initialized";
        } else {
            diagEvent = "diagnostics.event.dsdk.is.not.initialized";
        }

        stateMachine.reportEvent(new BusEvent(diagEvent));
    }

    @Override
    public String getName() {
        return "Checking if DSDK initialized";
    }

}
