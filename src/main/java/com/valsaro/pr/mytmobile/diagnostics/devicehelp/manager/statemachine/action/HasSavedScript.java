/*
 * Answers the saved-script question for the state machine without inspecting any storage, so the
 * has-saved-script event is always reported.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class HasSavedScript extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Has saved script?";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // This log line is the only trace of the step besides the event itself, and the context
        // argument is not read.
        TmoLog.d("<DeviceHelpManager> report HAS_SAVED_SCRIPT.");
        stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.has_saved_script"));
    }
}
