/*
 * Broadcasts the context's fix-in-progress payload through the state machine, then clears that
 * field. A later run sends a null payload unless the field is set again.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SendIssueFixInProgress extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.IssueFixInProgress issueFixInProgress = context.issueFixInProgress;
        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issue.fix.in_progress", issueFixInProgress));

        // Cleared only after the event is built, so the broadcast event still holds the payload
        // object.
        context.issueFixInProgress = null;
    }

    @Override
    public String getName()
    {
        return ("Send issue fix in progress");
    }
}
