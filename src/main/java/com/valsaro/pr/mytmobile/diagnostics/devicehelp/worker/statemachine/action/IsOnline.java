/*
 * Performs the after-fix verification by checking network connectivity through the application
 * instance. It reports issue_fixed when the device is online and issue_not_fixed when it is
 * offline, and ignores the context entirely.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.network.Network;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

public final class IsOnline extends DeviceHelpWorkerAction
{
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        // Network state is read once, at call time, so a connection that returns a moment later is
        // not seen. The offline branch logs a warning rather than info.
        if (Network.isOnline(TMobileApplication.tmoapp))
        {
            TmoLog.i("<DeviceHelpWorker> User is online. Issue is fixed!");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.issue_fixed"));
        }
        else
        {
            TmoLog.w("<DeviceHelpWorker> User is offline. Issue is not fixed!");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.issue_not_fixed"));
        }
    }

    @Override
    public String getName()
    {
        return "After fix verification";
    }
}
