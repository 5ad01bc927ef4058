/*
 * Accepts any bus event that carries data, reading the data as a BeginDeviceHelp payload. It
 * copies the issue id, the issue, and the issue's before-fix tests, after-fix definition and
 * diagnostics into the shared context. The actions later branch on these context fields, so
 * accepting the event also sets up the context.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.acceptor;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.BeforeFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.BusEventsDeviceHelpWorker;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerEventAcceptor;

public final class BeginDeviceHelpEventAcceptor implements DeviceHelpWorkerEventAcceptor
{
    @Override
    public boolean shouldAccept(DeviceHelpWorkerStateMachineContext context, BusEvent busEvent)
    {
        // Events without data are rejected before any context field is written, so the context
        // keeps the values it already had.
        if (!busEvent.hasData())
            return false;

        BusEventsDeviceHelpWorker.BeginDeviceHelp data = busEvent.getData(BusEventsDeviceHelpWorker.BeginDeviceHelp.class);

        context.issueId = data.issueId;

        Issue issue = data.issue;
        context.issue = issue;
        // With a null issue only issueId and issue are written, and the derived fields keep
        // whatever they held before.
        if (issue != null)
        {
            // Populate context with various values for the state machine
            BeforeFix beforeFix = issue.getBeforeFix();
            if (beforeFix != null)
                context.beforeFixTests = beforeFix.getTests();
            else
                context.beforeFixTests = null;

            context.afterFix = context.issue.getAfterFix();
            context.deviceHelpDiagnostics = context.issue.getDeviceHelpDiagnostics();
        }

        return true;
    }
}
