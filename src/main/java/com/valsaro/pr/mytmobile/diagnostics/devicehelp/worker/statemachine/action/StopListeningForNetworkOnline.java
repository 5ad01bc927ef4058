/*
 * Stops network connectivity listening on the application instance, undoing the startListening
 * call made by WaitForOnline. Both arguments are ignored.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.network.NetworkConnectivity;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class StopListeningForNetworkOnline extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		NetworkConnectivity.stopListening( TMobileApplication.tmoapp );
	}

	@Override
	public String getName() {
		return "Stop listening for network online";
	}
}
