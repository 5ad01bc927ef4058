/*
 * Turns a start intent into a diagnostics run. It reads the mode, the user flag and the selective
 * test list from intent extras and hands the run to the DiagnosticsManager from DiagnosticsCore,
 * together with a DiagnosticsProcessor it owns. The constructor injects its own fields and takes
 * the managers only when READ_PHONE_STATE is granted; otherwise they stay null and every run
 * request returns false. BACKGROUND runs are cancelled when the device health feature is disabled
 * or diagnostics are not accepted.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticServiceHelper {
    @Inject
    public DiagnosticsCore diagnosticsCore;
    @Inject
    public DeviceHealthFeature deviceHealthFeature;
    @Inject
    public Context context;

    /**
     * These three fields are either all set together in the constructor or all left null. The
     * permission is checked only once, so an instance built without it never gains them later.
     */
    private DiagnosticsManager diagnosticsManager;
    private BackgroundDiagnosticsManager backgroundDiagnosticsManager;
    private DiagnosticsProcessor diagnosticsProcessor;

    @Inject
    public DiagnosticServiceHelper() {
        // Fields are injected here because the permission check below needs context and
        // diagnosticsCore before the constructor returns.
        Injection.instance().getComponent().inject(this);

        if (new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            diagnosticsManager = diagnosticsCore.getDiagnosticManager();
            backgroundDiagnosticsManager = diagnosticsCore.getBackgroundDiagnosticsManager();
            diagnosticsProcessor = new DiagnosticsProcessor();
        } else {
            Timber.i("the Diagnostic SDK doesn't have READ_PHONE_STATE Permission");
        }
    }

    private boolean neededToCancelDiagnostics(DiagnosticMode diagnosticMode) {
        // Cancels only in BACKGROUND mode; with the feature disabled or diagnostics not accepted,
        // FOREGROUND and SELECTIVE runs still go ahead.
        return (!deviceHealthFeature.isEnabled() || !deviceHealthFeature.isDiagnosticsAccepted())
                && (diagnosticMode == DiagnosticMode.BACKGROUND);
    }

    /**
     * Returns false when the run was cancelled or no manager is available, and true once it has
     * been handed to the manager.
     * Callers report completion only on true.
     */
    private boolean performDiagnosticHelper(DiagnosticSelectiveTests selectivelyTestNames, DiagnosticMode diagnosticMode,
                                            CardSectionNameEnum cardSectionName, boolean initiatedByUser, boolean uploadNow, DiagnosticTestLaunchMode diagnosticsLaunchMode) {
        if (diagnosticsManager == null) {
            Timber.i("the Diagnostic SDK doesn't have READ_PHONE_STATE Permission");
            return false;
        }
        if (neededToCancelDiagnostics(diagnosticMode)) {
            diagnosticsManager.onDiagnosticsCanceled();
            return false;
        }
        diagnosticsManager.performDiagnostics(null, null, diagnosticMode, diagnosticsProcessor, selectivelyTestNames, cardSectionName, initiatedByUser, uploadNow, diagnosticsLaunchMode);
        return true;
    }

    private boolean performSelectiveDiagnostic(DiagnosticSelectiveTests selectivelyTestNames, DiagnosticMode diagnosticMode, CardSectionNameEnum cardSectionName,
                                               boolean initiatedByUser, boolean uploadNow, DiagnosticTestLaunchMode diagnosticsLaunchMode) {
        return performDiagnosticHelper(selectivelyTestNames, diagnosticMode, cardSectionName, initiatedByUser, uploadNow, diagnosticsLaunchMode);
    }

    /**
     * A missing "initiatedByUser" extra reads as false.
     */
    public boolean checkIfInitiatedByUser(Intent intent) {
        return intent.getBooleanExtra("initiatedByUser", false);
    }

    public DiagnosticMode getDiagnosticMode(Intent intent) {
        DiagnosticMode diagnosticMode;
        // A missing "diagnosticMode" extra means FOREGROUND; a value that is present is mapped by
        // DiagnosticMode.getValue.
        if (intent.hasExtra("diagnosticMode")) {
            diagnosticMode = DiagnosticMode.getValue(intent.getStringExtra("diagnosticMode"));
        } else {
            diagnosticMode = DiagnosticMode.FOREGROUND;
        }
        return diagnosticMode;
    }

    public boolean performDiagnostic(DiagnosticMode diagnosticMode, boolean uploadNow, DiagnosticTestLaunchMode diagnosticsLaunchMode) {
        // Full runs pass no selective test list, always report initiatedByUser as false, and
        // always use the DIAGNOSTIC_SERVICE card section.
        return performDiagnosticHelper(null, diagnosticMode, CardSectionNameEnum.DIAGNOSTIC_SERVICE, false, uploadNow, diagnosticsLaunchMode);
    }

    public void runTestsSelectively(Intent intent, DiagnosticMode diagnosticMode, boolean initiatedByUser, boolean uploadNow, DiagnosticTestLaunchMode diagnosticsLaunchMode) {
        // A value of another type under this key throws ClassCastException, which propagates to
        // the caller.
        DiagnosticSelectiveTests selectiveTestNames = (DiagnosticSelectiveTests) intent.getSerializableExtra("diagnostic_selective_tests");
        if (selectiveTestNames != null) {
            Timber.d("Running following tests selectively: " + selectiveTestNames);
            if (performSelectiveDiagnostic(selectiveTestNames, diagnosticMode, CardSectionNameEnum.DIAGNOSTIC_SERVICE, initiatedByUser, uploadNow, diagnosticsLaunchMode)) {
                // backgroundDiagnosticsManager is null only when diagnosticsManager is null too,
                // and in that case the run returns false, so this call never runs against a null
                // manager.
                backgroundDiagnosticsManager.onDiagnosticsCompleted(diagnosticMode);
            }
        } else {
            Timber.d("Can't run tests selectively, no test names in Intent!");
        }
    }
}
