/*
 * Accepts a recent-issue-selected event whose payload has a non-empty issue id and records that id
 * as the current issue in the shared context.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;

public final class RecentIssueSelectedEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (event == null || !event.hasData()) {
            return false;
        }

        BusEventsDeviceHelpManager.RecentIssueSelected issueSelected = event.getData(BusEventsDeviceHelpManager.RecentIssueSelected.class);
        if (issueSelected == null || Strings.isNullOrEmpty(issueSelected.issueId)) {
            return false;
        }

        // Unlike IssueSelectedEventAcceptor, nothing is checked against the worker map here, so an
        // id that already has a worker is still accepted.
        context.issueId = issueSelected.issueId;
        return true;
    }
}
