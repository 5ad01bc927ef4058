/*
 * Cancels the network timeout runnable that WaitForOnline posts to the UI thread, then clears the
 * context's reference to it. If no timer is stored, it only logs.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class StopWaitForNetworkTimer extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		if ( context.runnableTimer != null ) {
			TMobileThread.removeFromUiThread( context.runnableTimer );
		} else {
			TmoLog.d( "<DeviceHelpWorker> No timer to cancel." );
		}
		// Cleared in both branches, so a second run finds null and only logs instead of removing
		// the same runnable again.
		context.runnableTimer = null;
	}

	@Override
	public String getName() {
		return "Canceling waiting for network timer";
	}
}
