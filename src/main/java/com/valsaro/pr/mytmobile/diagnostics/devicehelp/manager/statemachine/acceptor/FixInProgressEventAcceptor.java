/*
 * Accepts a fix-in-progress bus event when context and event are non-null and the event carries
 * data, storing its payload and issue id in the shared context and returning true.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerEventAcceptor;

public final class FixInProgressEventAcceptor implements DeviceHelpManagerEventAcceptor {

    @Override
    public boolean shouldAccept(DeviceHelpManagerStateMachineContext context, BusEvent event) {
        if (context == null || event == null || !event.hasData()) {
            return false;
        }

        context.issueFixInProgress = event.getData(BusEventsDeviceHelpManager.IssueFixInProgress.class);
        // Overwrites any issue id left by an earlier accepted event, so the context always
        // reflects the latest one.
        context.issueId = context.issueFixInProgress.issueId;

        return true;
    }
}
