/*
 * Reports a fixed build-type event into the device help manager state machine; nothing is
 * inspected, and the release-build event is always reported.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class CheckIfDebug extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Checking if debug";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // No build check is made, so the machine always takes the release-build transition from
        // this step, and context is not used.
        stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.build.release"));
    }
}
