/*
 * Broadcasts an issue-fix-in-progress event carrying the context's issue id and the issue's
 * issueFixing value. It uses broadcastEvent rather than the reportEvent that the other actions use
 * to drive transitions.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class SendIssueFixInProgress extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.IssueFixInProgress ev = new BusEventsDeviceHelpManager.IssueFixInProgress();
        // Requires context.issue to be non-null, as set by BeginDeviceHelpEventAcceptor from a
        // payload that carries an issue.
        ev.issueFixing = context.issue.getIssueFixing();
        ev.issueId = context.issueId;
        interactiveStateMachine.broadcastEvent(new BusEvent("devicehelp.worker.event.issue.fix.in_progress", ev));
    }

    @Override
    public String getName()
    {
        return "Issue Fix In Progress";
    }
}
