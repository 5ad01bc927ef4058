/*
 * Reports whether the context holds any device-help diagnostic steps by emitting one of two event
 * names for the state machine to branch on.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class HasDiagnostics extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        // The no-steps event is the default, so exactly one event is reported on every path.
        String event = "devicehelp.worker.event.no_diagnostic_steps";

        if (context != null)
        {
            // Null and empty diagnostics both fall through to the no-steps event, as does a null
            // context.
            if (!Lists.isNullOrEmpty(context.deviceHelpDiagnostics))
            {
                event = "devicehelp.worker.event.has_diagnostic_steps";
            }
        }
        interactiveStateMachine.reportEvent(new BusEvent(event));
    }

    @Override
    public String getName()
    {
        return "Has Diagnostics?";
    }
}
