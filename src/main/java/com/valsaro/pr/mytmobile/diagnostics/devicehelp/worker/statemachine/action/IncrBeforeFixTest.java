/*
 * Advances the context's before-fix test index by one without reporting any event.
 * HasMoreBeforeFixTests and RunTestBeforeFix read the new index.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class IncrBeforeFixTest extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        // The index is not bounded here; the range check is done by HasMoreBeforeFixTests and
        // RunTestBeforeFix.
        ++context.currentBeforeFixTest;
    }

    @Override
    public String getName()
    {
        return "Next test before fix";
    }
}
