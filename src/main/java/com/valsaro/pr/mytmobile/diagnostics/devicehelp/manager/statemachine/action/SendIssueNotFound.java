/*
 * Broadcasts the context's not-found payload through the state machine under
 * "devicehelp.mgr.event.no_issue". SendCurrentWorkerState uses the same name when it replays a
 * stored "no.issue" state.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SendIssueNotFound extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.NoIssueFound noIssueFound = context.noIssueFound;
        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.no_issue", noIssueFound));

        // Cleared once sent, so each assigned payload reaches an event from this action only once.
        context.noIssueFound = null;
    }

    @Override
    public String getName()
    {
        return ("Send issue not found");
    }
}
