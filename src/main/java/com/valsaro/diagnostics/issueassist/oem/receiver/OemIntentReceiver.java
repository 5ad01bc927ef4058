/*
 * Listens for three diagnostic broadcast actions and forwards each accepted intent to the
 * issue-assist helper as an OEM_INTENT service action. onReceive first requires the SDK to be
 * initialized, then injects its own fields. It drops the intent unless diagnostics have been
 * accepted and READ_PHONE_STATE is granted. An accepted intent has its extras put into a new
 * service intent, together with the original action, the data URI and a receipt timestamp.
 */
package com.valsaro.diagnostics.issueassist.oem.receiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import javax.inject.Inject;

import timber.log.Timber;

public class OemIntentReceiver implements IReceiverWorker {
    @Inject
    public Context context;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    @Inject
    public IssueAssistHelper issueAssistHelper;

    @Inject
    public OemIntentReceiver() {

    }

    /**
     * Starts from the intent's own extras, or from an empty bundle when there are none, so the
     * three keys added below are always present.
     */
    private Bundle prepareParams(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("oemAction", intent.getAction());
        bundle.putParcelable("OemData", intent.getData());
        bundle.putLong("oemIntentTimestamp", System.currentTimeMillis());

        return bundle;
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("diagandroid.app.ApplicationState");
        intentFilter.addAction("diagandroid.phone.detailedCallState");
        intentFilter.addAction("diagandroid.data.PDPContextState");
        return intentFilter;
    }

    @Override
    public boolean onReceive(Intent intent) {
        // This is the only path that returns false; every later path returns true, whether the
        // intent is forwarded or dropped.
        if (!DiagnosticSdk.isInitialized()) {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil()
                    .getIntentAsFormattedString(intent));
            return false;
        }

        // The fields are null until this runs, so injection has to happen on each receive, after
        // the initialization check.
        Injection.instance()
                .getComponent()
                .inject(this);

        Timber.i(new DevLogUtils().getLogMessage(intent));

        if (issueAssistHelper == null ||
                diagnosticPreferences == null ||
                !diagnosticPreferences.getCIqDiagnosticsAccepted() || !new PermissionUtil().hasPermission(context,
                Manifest.permission.READ_PHONE_STATE)) {
            // A missing dependency, unaccepted diagnostics or no phone-state permission each end
            // here without forwarding.
            return true;
        }
        Bundle b = prepareParams(intent);
        Intent serviceIntent = new Intent()
                .setAction(IssueAssistServiceAction.OEM_INTENT.withPackage(context))
                .putExtras(b == null ? Bundle.EMPTY : b);
        issueAssistHelper.handleOnStartCommand(null, serviceIntent, -1);

        return true;
    }
}
