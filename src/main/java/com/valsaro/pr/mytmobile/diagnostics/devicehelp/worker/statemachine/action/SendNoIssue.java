/*
 * Sends a no-issue event carrying the issue's before-fix data and the issue id. It first checks
 * the context, its issue and that issue's before-fix data. If any of them is missing, it logs and
 * returns without broadcasting, so the state machine gets no event from this step.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.BeforeFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class SendNoIssue extends DeviceHelpWorkerAction {

	@Override
	public void action( InteractiveStateMachine stateMachine, DeviceHelpWorkerStateMachineContext context ) {
		// A missing context is logged as an error; a missing issue or before-fix is logged only as
		// a warning.
		if ( context == null ) {
			TmoLog.e( "No state machine context" );
			return;
		}

		Issue issue = context.issue;
		if ( issue == null ) {
			TmoLog.w( "No issue" );
			return;
		}

		BeforeFix beforeFix = issue.getBeforeFix();
		if ( beforeFix == null ) {
			TmoLog.w( "No before fix" );
			return;
		}

		// Only the before-fix data and the issue id go into the event; applied fixes and solutions
		// are not included.
		BusEventsDeviceHelpManager.NoIssueFound noIssueFound = new BusEventsDeviceHelpManager.NoIssueFound();
		noIssueFound.beforeFix = beforeFix;
		noIssueFound.issueId = context.issueId;

		stateMachine.broadcastEvent( new BusEvent( "devicehelp.worker.event.no_issue", noIssueFound ) );
	}

	@Override
	public String getName() {
		return "Show No Issue";
	}
}
