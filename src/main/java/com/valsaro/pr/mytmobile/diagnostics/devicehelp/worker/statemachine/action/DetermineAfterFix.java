/*
 * Maps the after-fix test id found in the context to the event the state machine follows next. It
 * reports a fallback "none" event when the context, the after-fix definition or a mapped id is
 * missing. The lookup table is filled once per instance in the constructor and only read in
 * action.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import android.util.ArrayMap;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.AfterFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class DetermineAfterFix extends DeviceHelpWorkerAction
{
    /**
     * Keys are verification ids from DeviceHelp.Verifications, and values are the event names
     * reported for each.
     */
    public final ArrayMap<String, String> verificationEvents = new ArrayMap<>();

    public DetermineAfterFix()
    {
        super();

        verificationEvents.put(DeviceHelp.Verifications.IS_ONLINE.getId(), "devicehelp.worker.event.after_fix.is_online");
        verificationEvents.put(DeviceHelp.Verifications.WAIT_FOR_ONLINE.getId(), "devicehelp.worker.event.after_fix.wait_for_online");
        verificationEvents.put(DeviceHelp.Verifications.SHOW_SOLUTIONS.getId(), "devicehelp.worker.event.after_fix.show_solutions");
    }

    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        // This default is reported unless a known test id is found. For example, a null context, a
        // null AfterFix or an unmapped test id such as an empty string all end with this none
        // event.
        String event = "devicehelp.worker.event.after_fix.none";

        if (context != null)
        {
            AfterFix afterFix = context.afterFix;
            if (afterFix != null)
            {
                String test = afterFix.getTest();
                if (verificationEvents.containsKey(test))
                    event = verificationEvents.get(test);
            }
        }

        interactiveStateMachine.reportEvent(new BusEvent(event));
    }

    @Override
    public String getName()
    {
        return "Has after fix verification?";
    }
}
