/*
 * Answers whether a newer device help version is needed; nothing is compared, and the
 * update-not-required event is always reported.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class IsUpdateRequired extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Check if new device help version";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // This is the only event sent, so the machine never enters an update branch from this
        // action.
        stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.update.not_required"));
    }
}
