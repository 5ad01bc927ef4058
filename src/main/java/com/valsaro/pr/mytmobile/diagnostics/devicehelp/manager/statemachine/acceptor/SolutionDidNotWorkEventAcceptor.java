/*
 * Accepts a solution-did-not-work event with a non-empty issue id, copying both the issue id and
 * the solution the event carries into the shared context for the next state. A warning is logged
 * for each reason an event is refused.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;

public final class SolutionDidNotWorkEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        // Null inputs, missing data and an empty issue id each log a distinct warning before
        // returning false, so a refusal can be traced to its cause.
        if (context == null || event == null) {
            TmoLog.w("Invalid event or state machine context");
            return false;
        }
        if (!event.hasData()) {
            TmoLog.w("No event data");
            return false;
        }

        BusEventsDeviceHelpManager.SolutionDidNotWork solutionDidNotWork = event.getData(BusEventsDeviceHelpManager.SolutionDidNotWork.class);
        if (Strings.isNullOrEmpty(solutionDidNotWork.issueId)) {
            TmoLog.w("Invalid issue ID");
            return false;
        }

        context.issueId = solutionDidNotWork.issueId;
        // The solution is stored as carried by the event.
        context.solution = solutionDidNotWork.solution;

        return true;
    }
}
