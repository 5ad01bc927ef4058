/*
 * Builds an issue-not-fixed report from the shared worker context and broadcasts it as
 * "devicehelp.worker.event.issue.not_fixed". It carries the failure details and solutions taken
 * from the issue, and a list of the fixes that were applied.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.ArrayList;

public final class SendIssueNotFixed extends DeviceHelpWorkerAction {

	@Override
	public void action(InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context) {
		BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed = new BusEventsDeviceHelpManager.IssueNotFixed();
		issueNotFixed.issueId = context.issueId;
		issueNotFixed.issueFixFailed = context.issue.getIssueFixFailed();
		// Passes along the issue's solutions as returned, so a client can offer them after the
		// automatic fixes fall short.
		issueNotFixed.solutionList = context.issue.getSolutions();
		// A new list is filled from the map values, so the event does not share the map's values
		// view.
		issueNotFixed.fixesAppliedStringKeys = new ArrayList<>();
		issueNotFixed.fixesAppliedStringKeys.addAll( context.fixesAppliedStringKeys.values() );

		stateMachine.broadcastEvent( new BusEvent( "devicehelp.worker.event.issue.not_fixed", issueNotFixed ) );
	}

	@Override
	public String getName() {
		return "Send Issue Not Fixed";
	}
}
