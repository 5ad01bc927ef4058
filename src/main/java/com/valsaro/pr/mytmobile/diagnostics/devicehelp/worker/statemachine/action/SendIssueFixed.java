/*
 * Builds an issue-fixed report from the shared worker context and broadcasts it on the state
 * machine as "devicehelp.worker.event.issue.fixed". The context, its issue and its applied-fixes
 * map must all be set, because none of them is null-checked here.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.ArrayList;

public final class SendIssueFixed extends DeviceHelpWorkerAction {

	@Override
	public void action(InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context) {
		BusEventsDeviceHelpManager.IssueFixed issueFixed = new BusEventsDeviceHelpManager.IssueFixed();
		issueFixed.issueId = context.issueId;
		// Copies the map's values into a new list, so the event holds its own list and not the
		// map's live values view.
		issueFixed.fixesAppliedStringKeys = new ArrayList<>();
		issueFixed.fixesAppliedStringKeys.addAll( context.fixesAppliedStringKeys.values() );
		issueFixed.issueFixSuccess = context.issue.getIssueFixSuccess();

		stateMachine.broadcastEvent( new BusEvent( "devicehelp.worker.event.issue.fixed", issueFixed ) );
	}

	@Override
	public String getName() {
		return "Send Issue Fixed";
	}
}
