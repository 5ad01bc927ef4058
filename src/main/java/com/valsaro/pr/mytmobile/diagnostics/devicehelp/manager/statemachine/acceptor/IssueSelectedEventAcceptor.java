/*
 * Decides whether an issue-selected event is accepted: its payload must hold a non-empty issue id
 * that has no entry yet in the context's worker map, and only then is that id recorded as the
 * current issue.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;

public final class IssueSelectedEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (event == null || !event.hasData()) {
            return false;
        }

        BusEventsDeviceHelpManager.IssueSelected issueSelected = event.getData(BusEventsDeviceHelpManager.IssueSelected.class);
        if (issueSelected == null || Strings.isNullOrEmpty(issueSelected.issueId)) {
            return false;
        }

        // A repeated selection of an issue id already present in workers is logged and refused
        // instead of being accepted again; context.issueId keeps its old value in that case.
        if (!context.workers.containsKey(issueSelected.issueId)) {
            context.issueId = issueSelected.issueId;
            return true;
        } else {
            TmoLog.d("<DeviceHelpManager> Worker already in-progress. Ignoring...");
            return false;
        }
    }
}
