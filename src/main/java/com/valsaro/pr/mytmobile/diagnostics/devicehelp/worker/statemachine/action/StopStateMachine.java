/*
 * Halts the running state machine. The context is unused, so this step only ends the run and does
 * not clear any worker state.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class StopStateMachine extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		stateMachine.stop();
	}

	@Override
	public String getName() {
		return "Halt";
	}
}
