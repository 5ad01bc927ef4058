/*
 * Background work entry point that runs diagnostics for intents whose action is
 * "performDiagnostic". onCreate injects diagnosticsCore and diagnosticServiceHelper, then fetches
 * the background diagnostics manager only when READ_PHONE_STATE is granted; otherwise it calls
 * stopSelf and leaves the manager null. onHandleWork reads the mode, the user-initiated flag and
 * the uploadNow extra, then hands BACKGROUND and SELECTIVE runs to the helper, both with
 * LAUNCH_SYSTEM_STARTUP.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.Manifest;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.DiagnosticsBaseJobIntentService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticJobIntentService extends DiagnosticsBaseJobIntentService {
    @Inject
    public DiagnosticsCore diagnosticsCore;
    @Inject
    public DiagnosticServiceHelper diagnosticServiceHelper;

    private BackgroundDiagnosticsManager backgroundDiagnosticsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.create(this).getComponent().inject(this);
        boolean hasReadPhoneStatePermission = new PermissionUtil().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        if (hasReadPhoneStatePermission) {
            backgroundDiagnosticsManager = diagnosticsCore.getBackgroundDiagnosticsManager();
        } else {
            Timber.w("missing permission %s", Manifest.permission.READ_PHONE_STATE);
            stopSelf();
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        try {
            String action = intent.getAction();

            // Any other action, including a null one, ends the work here with nothing done.
            if (!"performDiagnostic".equals(action)) {
                return;
            }

            DiagnosticMode mode = diagnosticServiceHelper.getDiagnosticMode(intent);
            boolean initiatedByUser = diagnosticServiceHelper.checkIfInitiatedByUser(intent);
            // A missing extra reads as false.
            Boolean uploadNow = intent.getBooleanExtra("uploadNow", false);

            Timber.i("perform diagnostics, mode = " + mode);

            switch (mode) {
                case UNKNOWN:
                    Timber.d("unknown diagnostics mode received: " + intent.getStringExtra("diagnosticMode"));
                    break;
                case BACKGROUND:
                    // onCreate leaves the manager null when the permission was missing, so a
                    // background run is skipped and only logged.
                    if (backgroundDiagnosticsManager == null) {
                        Timber.w("missing permission %s", Manifest.permission.READ_PHONE_STATE);
                        break;
                    }
                    // The manager is told of completion only when performDiagnostic returns true;
                    // a false result leaves it unnotified.
                    if (diagnosticServiceHelper.performDiagnostic(mode, uploadNow, DiagnosticTestLaunchMode.LAUNCH_SYSTEM_STARTUP)) {
                        backgroundDiagnosticsManager.onDiagnosticsCompleted(mode);
                    }
                    break;
                case SELECTIVE:
                    // initiatedByUser is used only on this path.
                    diagnosticServiceHelper.runTestsSelectively(intent, mode, initiatedByUser, uploadNow, DiagnosticTestLaunchMode.LAUNCH_SYSTEM_STARTUP);
                    break;
                // FOREGROUND intents are accepted but do nothing in this service.
                case FOREGROUND:
                default:
                    break;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
