/*
 * Accepts a no-issue-found bus event when context and event are non-null and the event carries
 * data, storing its payload and issue id in the shared context and returning true.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;

public final class NoIssueFoundEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (context == null || event == null || !event.hasData()) {
            return false;
        }

        context.noIssueFound = event.getData(BusEventsDeviceHelpManager.NoIssueFound.class);
        // Replaces whatever issue id an earlier accepted event stored, so later steps act on this
        // issue.
        context.issueId = context.noIssueFound.issueId;

        return true;
    }
}
