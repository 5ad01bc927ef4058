/*
 * Forwards the system shutdown broadcast to the issue-assist helper. getIntentFilter names the
 * broadcast to route here. onReceive then checks that the SDK is initialized and fills the
 * injected fields from the component. It forwards a shutdown action only when diagnostics were
 * accepted and the phone-state permission is held.
 */
package com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import javax.inject.Inject;

import timber.log.Timber;

public class ShutdownReceiver implements IReceiverWorker {

    @Inject public IssueAssistHelper issueAssistHelper;

    @Inject public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject public Context context;

    @Inject public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public ShutdownReceiver(){}

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        return intentFilter;
    }

    @Override
    public boolean onReceive(Intent intent) {

        // Bails out before injection when the SDK is not initialized, logging the intent and
        // returning false.
        if (!DiagnosticSdk.isInitialized()) {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }

        // Fills the @Inject fields; the no-argument constructor sets none of them, so they are
        // unset until here.
        Injection.create(context).getComponent().inject(this);

        if (issueAssistHelper != null) {
            Intent shutdownIntent = new Intent().setAction(IssueAssistServiceAction.SYSTEM_SHUTDOWN.withPackage(context));
            if(diagnosticPreferences!=null && diagnosticPreferences.getCIqDiagnosticsAccepted() &&(new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE))){
                // The intent carries the package-qualified shutdown action; the first argument is
                // null and the third is -1.
                issueAssistHelper.handleOnStartCommand(null, shutdownIntent, -1);
            }
        }
            // Returns true whenever the SDK is initialized, even when the acceptance or permission
            // check skipped the forward.
            return true;
        }

}
