package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.network.NetworkConnectivity;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.Collection;

/**
 * After automatic fixes, either gives up at once or waits for the network to come back. If any fix
 * result is FAILURE, it reports issue_not_fixed and returns. Otherwise it starts connectivity
 * listening and may arm a timeout timer, which is stored in the shared context so that
 * StopWaitForNetworkTimer can cancel it.
 */
public final class WaitForOnline extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {

		// Only FAILURE stops the wait. Other non-success statuses still lead to waiting, and an
		// empty map skips the loop and waits too.
		Collection<DeviceHelpFixResult> collection = context.autoFixResults.values();
		for ( DeviceHelpFixResult deviceHelpFixResult : collection ) {
			DeviceHelpStatus status = deviceHelpFixResult.getDeviceHelpStatus();

			if ( DeviceHelpStatus.FAILURE.equals( status ) ) {
				TmoLog.d( "<DeviceHelpWorker> fixes were not successful so not waiting for network." );
				stateMachine.reportEvent( new BusEvent( "devicehelp.worker.event.issue_not_fixed" ) );
				return;
			}
		}

		// Listening starts before the timer is armed. StopListeningForNetworkOnline undoes it.
		NetworkConnectivity.startListening( TMobileApplication.tmoapp );
		startWaitingForNetwork( stateMachine, context );
	}

	public final void startWaitingForNetwork( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		// The timeout comes from the after-fix settings, so afterFix must be set. A value of 30000
		// posts a runnable that broadcasts "devicehelp.worker.event.timeout" after 30 seconds
		// unless it is removed first. Zero or a negative value arms no timer and leaves
		// runnableTimer unchanged, so only a connectivity event can end the wait.
		int ms = context.afterFix.getTimeout();
		if ( ms > 0 ) {
			// The runnable is kept in the context because removal from the UI thread needs this
			// same instance.
			context.runnableTimer = () -> stateMachine.broadcastEvent( new BusEvent( "devicehelp.worker.event.timeout" ) );
			TMobileThread.postOnUiThreadDelayed( context.runnableTimer, ms );
			TmoLog.d( "<DeviceHelpWorker> waiting %d ms for network connectivity...", ms );
		} else {
			TmoLog.d( "<DeviceHelpWorker> waiting FOREVER for network connectivity..." );
		}
	}

	@Override
	public String getName() {
		return "Waiting for network online";
	}
}
