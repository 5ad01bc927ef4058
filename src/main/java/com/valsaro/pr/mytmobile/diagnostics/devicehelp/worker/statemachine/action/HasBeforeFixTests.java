/*
 * Reports whether the context holds at least one before-fix test, so the state machine can choose
 * between running the tests and skipping them.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class HasBeforeFixTests extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        // The no-tests event is the default, so exactly one event is reported on every path.
        String event = "devicehelp.worker.event.no_before_fix_tests";

        if (context != null)
        {
            // A null list and an empty list are treated alike, and both lead to the no-tests
            // event, as does a null context.
            if (!Lists.isNullOrEmpty(context.beforeFixTests))
            {
                event = "devicehelp.worker.event.has_before_fix_tests";
            }
        }

        interactiveStateMachine.reportEvent(new BusEvent(event));
    }

    @Override
    public String getName()
    {
        return "Has Before Fix?";
    }
}
