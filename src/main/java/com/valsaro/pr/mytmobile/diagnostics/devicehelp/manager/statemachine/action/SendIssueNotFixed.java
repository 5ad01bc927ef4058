/*
 * Broadcasts the context's not-fixed payload through the state machine and then clears the field.
 * SaveIssueNotFixed reads the same field, so if it runs after this action it finds null and
 * serializes that instead of the payload.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SendIssueNotFixed extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed = context.issueNotFixed;
        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issue.not_fixed", issueNotFixed));

        // Cleared after the broadcast, so a later run does not resend this payload.
        context.issueNotFixed = null;
    }

    @Override
    public String getName()
    {
        return ("Send issue not fixed");
    }
}
