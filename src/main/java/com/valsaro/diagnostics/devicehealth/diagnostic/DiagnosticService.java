/*
 * Runs one diagnostics request per start command. onCreate injects the core and the helper and
 * calls StartService.startForeground. onStartCommand then checks READ_PHONE_STATE, reads the mode
 * and flags from the intent through DiagnosticServiceHelper, dispatches FOREGROUND or SELECTIVE
 * work, and stops the service. Injection in onCreate must come before any start command, because
 * onStartCommand reads both injected fields. Any exception thrown during dispatch is logged, and
 * the service still stops.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticService extends Service {

    @Inject public DiagnosticsCore diagnosticsCore;
    @Inject public DiagnosticServiceHelper diagnosticServiceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.create(this).getComponent().inject(this);
        new StartService().startForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without READ_PHONE_STATE the service stops at once and reads no intent extras.
        if (!new PermissionUtil().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            Timber.w("missing permission %s", Manifest.permission.READ_PHONE_STATE);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        BackgroundDiagnosticsManager backgroundDiagnosticsManager = diagnosticsCore.getBackgroundDiagnosticsManager();

        try {
            DiagnosticMode diagnosticMode = diagnosticServiceHelper.getDiagnosticMode(intent);
            boolean initiatedByUser = diagnosticServiceHelper.checkIfInitiatedByUser(intent);
            // A missing "uploadNow" extra reads as false.
            Boolean uploadNow = intent.getBooleanExtra("uploadNow", false);

            // Every request uses LAUNCH_CUSTOMER_CARE_CALL; nothing in the intent can change it.
            DiagnosticTestLaunchMode diagnosticsLaunchMode = DiagnosticTestLaunchMode.LAUNCH_CUSTOMER_CARE_CALL;

            Timber.i("perform diagnostics with mode = %s", diagnosticMode.name());
            // BACKGROUND, and any mode not listed here, reaches the empty default branch, so
            // nothing runs and the service just stops.
            switch (diagnosticMode) {
                case FOREGROUND:
                    // performDiagnostic returns false when the helper has no diagnostics manager,
                    // or on cancellation, which happens only in BACKGROUND mode; only then is the
                    // completion callback skipped here.
                    if (diagnosticServiceHelper.performDiagnostic(diagnosticMode, uploadNow, diagnosticsLaunchMode)) {
                        backgroundDiagnosticsManager.onDiagnosticsCompleted(diagnosticMode);
                    }
                    break;
                case SELECTIVE:
                    diagnosticServiceHelper.runTestsSelectively(intent, diagnosticMode, initiatedByUser, uploadNow, diagnosticsLaunchMode);
                    break;
                // UNKNOWN is only logged together with the raw extra, then falls through to the
                // empty default.
                case UNKNOWN:
                    Timber.e("unknown diagnostics mode received: %s", intent.getStringExtra("diagnosticMode"));
                default:
                    break;
            }
            // stopSelf is reached after every branch, so each start command ends the service once
            // dispatch returns.
            stopSelf();
        } catch (Exception e) {
            Timber.e(e);
            stopSelf();
        }

        // Returns the base Service default, so the restart policy is whatever Service chooses.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
