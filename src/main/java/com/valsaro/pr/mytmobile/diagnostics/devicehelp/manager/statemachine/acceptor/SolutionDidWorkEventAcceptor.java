/*
 * Accepts a solution-did-work event with a non-empty issue id and records that id in the shared
 * context, logging a warning for each refusal reason.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;

public final class SolutionDidWorkEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        // Null inputs and missing data log separate warnings, so a refusal can be traced to its
        // cause.
        if (context == null || event == null) {
            TmoLog.w("Invalid event or state machine context");
            return false;
        }
        if (!event.hasData()) {
            TmoLog.w("No event data");
            return false;
        }

        BusEventsDeviceHelpManager.SolutionDidWork solutionDidWork = event.getData(BusEventsDeviceHelpManager.SolutionDidWork.class);
        if (Strings.isNullOrEmpty(solutionDidWork.issueId)) {
            TmoLog.w("Invalid issue ID");
            return false;
        }

        // Unlike the did-not-work case, context.solution is left untouched and keeps whatever
        // value an earlier event stored there.
        context.issueId = solutionDidWork.issueId;

        return true;
    }
}
