/*
 * Broadcasts the context's fixed payload through the state machine. Unlike the fix-in-progress,
 * not-fixed and not-found senders, it leaves the payload in the context, so repeated runs resend
 * the same object.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SendIssueFixed extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.IssueFixed issueFixed = context.issueFixed;
        // The event carries the same object that stays in the context afterwards.
        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issue.fixed", issueFixed));

        // The fixed issue is intentionally kept in the context.
    }

    @Override
    public String getName()
    {
        return ("Send issue fixed");
    }
}
