/*
 * Announces that the worker has finished by broadcasting
 * "devicehelp.worker.event.worker_completed" with the issue id. The context is not null-checked,
 * so it must be set.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.BusEventsDeviceHelpWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class SendWorkerCompleted extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		BusEventsDeviceHelpWorker.WorkerCompleted workerCompleted = new BusEventsDeviceHelpWorker.WorkerCompleted();
		// The issue id is the only payload, so listeners can tell which issue's worker ended.
		workerCompleted.issueId = context.issueId;

		stateMachine.broadcastEvent( new BusEvent( "devicehelp.worker.event.worker_completed", workerCompleted ) );
	}

	@Override
	public String getName() {
		return "Worker completed";
	}
}
