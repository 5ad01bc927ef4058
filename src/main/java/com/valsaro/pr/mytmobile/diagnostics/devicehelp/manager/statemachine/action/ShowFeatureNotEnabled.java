/*
 * Sends the issue-list event with the feature flag off and both lists empty. Receivers get the
 * same event name and shape as from ShowIssues, but without any model or database access.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

import java.util.ArrayList;

public final class ShowFeatureNotEnabled extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        BusEventsDeviceHelpManager.ShowIssues showIssues = new BusEventsDeviceHelpManager.ShowIssues();

        // Both lists are set to new empty lists rather than left unset, so this event never
        // carries null lists.
        showIssues.issueList       = new ArrayList<>();
        showIssues.recentIssueList = new ArrayList<>();
        showIssues.isEnabled       = false;

        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issues.show", showIssues));
    }

    @Override
    public String getName()
    {
        return ("Device Help not enabled");
    }
}
