/*
 * Decides whether the automatic fixes worked and reports either
 * "devicehelp.worker.event.issue_fixed" or "...issue_not_fixed" back into the state machine. These
 * names use underscores and differ from the dotted names broadcast by SendIssueFixed and
 * SendIssueNotFixed.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.Collection;

public final class VerifyIsFixed extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		String message = "devicehelp.worker.event.issue_fixed";
		// An empty result map counts as not fixed, because there is nothing to show success.
		if ( context.autoFixResults.size() > 0 ) {
			Collection<DeviceHelpFixResult> collection = context.autoFixResults.values();
			for ( DeviceHelpFixResult deviceHelpFixResult : collection ) {
				DeviceHelpStatus status = deviceHelpFixResult.getDeviceHelpStatus();
				// Any status other than SUCCESS fails the check, null included, since equals is
				// called on the constant. For example, results SUCCESS then FAILURE set not fixed
				// at the second entry, and the loop stops there.
				if ( !DeviceHelpStatus.SUCCESS.equals( status ) ) {
					message = "devicehelp.worker.event.issue_not_fixed";
					break;
				}
			}
		} else {
			TmoLog.d( "<DeviceHelpWorker> No autofixes. Issue NOT fixed." );
			message = "devicehelp.worker.event.issue_not_fixed";
		}
		stateMachine.reportEvent( new BusEvent( message ) );
	}

	@Override
	public String getName() {
		return "Verify if fixed";
	}
}
