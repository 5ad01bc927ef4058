/*
 * Handles the system time-changed broadcast as a receiver worker: getIntentFilter declares the one
 * action it reacts to, and onReceive queues time-set work once the diagnostics SDK is up.
 * onReceive checks the injected context before it re-runs injection through the component. An
 * instance must therefore already carry a context, for example one set by TimeSetReceiver_Factory,
 * or the broadcast is logged and rejected. A handled broadcast queues two jobs and may also pass
 * an issue-assist intent straight to IssueAssistHelper.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import javax.inject.Inject;

import timber.log.Timber;

public class TimeSetReceiver implements IReceiverWorker
{
    @Inject
    public TimeSetReceiver()
    {
    }

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public IntentFactory intentFactory;

    @Inject
    public Context context;

    @Inject
    public IssueAssistHelper issueAssistHelper;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Override
    public IntentFilter getIntentFilter()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        return intentFilter;
    }

    @Override
    public boolean onReceive(Intent intent)
    {
        // Both the SDK flag and a non-null context are required, because Injection.create needs
        // the context; failing either returns false to the caller.
        if (DiagnosticSdk.isInitialized() && context != null)
        {
            // Re-injection refreshes all five fields from the component before they are used
            // below, replacing any values set at construction.
            Injection.create(context).getComponent().inject(this);

            // TaskServiceQueue gets its intent from a new DiagnosticsIntentFactory and
            // CommonTaskService gets its intent from the injected IntentFactory; both are queued
            // before the issue-assist step.
            jobIntentServiceLauncher.enqueueWork(new DiagnosticsIntentFactory().newTimeSetIntent(), TaskServiceQueue.class);

            jobIntentServiceLauncher.enqueueWork(intentFactory.newTimeSetIntent(), CommonTaskService.class);

            if (issueAssistHelper != null)
            {
                Intent lIssueAssistIntent = new Intent().setAction(IssueAssistServiceAction.TIME_SET.withPackage(context));

                // Issue assist runs only when diagnostics were accepted in preferences and
                // READ_PHONE_STATE is granted; skipping it still leaves onReceive returning true.
                if (diagnosticPreferences != null && diagnosticPreferences.getCIqDiagnosticsAccepted() && new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE))
                    issueAssistHelper.handleOnStartCommand(null, lIssueAssistIntent, -1);
            }
        }
        else
        {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }

        return true;
    }
}
