/*
 * Decides whether the before-fix loop continues by comparing the context's current test index with
 * the number of tests. IncrBeforeFixTest advances that index between runs.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.List;

public final class HasMoreBeforeFixTests extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        String event = "devicehelp.worker.event.no_more_before_fix_tests";

        if (context != null)
        {
            List<String> beforeFixTests = context.beforeFixTests;

            // The index is zero-based. With three tests, the indices 0, 1 and 2 give the has-more
            // event and 3 ends the loop. A null list ends it at once.
            if ((beforeFixTests != null) && (context.currentBeforeFixTest < beforeFixTests.size()))
            {
                event = "devicehelp.worker.event.has_more_before_fix_tests";
            }
        }

        interactiveStateMachine.reportEvent(new BusEvent(event));
    }

    @Override
    public String getName()
    {
        return "Has more beforeFix test?";
    }
}
