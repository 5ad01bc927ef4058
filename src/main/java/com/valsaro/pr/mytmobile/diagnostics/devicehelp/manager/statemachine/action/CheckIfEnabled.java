/*
 * Branches the device help manager state machine on whether the device help feature is turned on,
 * reporting exactly one of two events on each run.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class CheckIfEnabled extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Check if enabled";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // The flag is asked for every time the action runs, and its answer picks between the
        // enabled and not-enabled transitions out of this step; context is not used.
        if (DeviceHelp.isFeatureEnabled()) {
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.is_enabled"));
        } else {
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.is_not_enabled"));
        }
    }
}
