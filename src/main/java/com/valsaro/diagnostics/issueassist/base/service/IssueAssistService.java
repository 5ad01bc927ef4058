/*
 * Background job service that passes each received work intent to IssueAssistHelper. Its fields
 * are injected in onCreate only when READ_PHONE_STATE is granted; otherwise it stops itself, and
 * onHandleWork skips every intent because the helper stays null.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.Manifest;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.DiagnosticsBaseJobIntentService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import javax.inject.Inject;

import timber.log.Timber;

public class IssueAssistService extends DiagnosticsBaseJobIntentService {
    @Inject
    public IssueAssistHelper issueAssistHelper;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Starting IssueAssistService");

        if (new PermissionUtil().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            Injection.create(getApplicationContext()).getComponent().inject(this);
        } else {
            Timber.w("missing permission %s", Manifest.permission.READ_PHONE_STATE);
            stopSelf();
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Acceptance and permission are checked again for each intent, since either can change
        // after onCreate; the helper's boolean result is ignored.
        if (issueAssistHelper != null && diagnosticPreferences != null && diagnosticPreferences.getCIqDiagnosticsAccepted() &&
                new PermissionUtil().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            // Passes no Service and -1 as the start id, the same values the helper uses for its
            // own INITIALIZATION intent.
            issueAssistHelper.handleOnStartCommand(null, intent, -1);
        }
    }
}
