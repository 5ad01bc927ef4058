/*
 * Initializes the Diagnostic SDK when Diagnostics.shouldInitializeDSDK allows it. Any exception
 * along the way is logged and does not stop startup. The SDK comes from Koin. Before consent is
 * read, legacy consent flags are moved, once, from the SDK's own preferences file into
 * OOBEPreferences. Consent flags, the event collector, configuration and the current DAT number
 * are then passed to the SDK, and diagnostics.event.dsdk.initialized is broadcast only if all of
 * that ran.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.valsaro.datarepository.dat.DatRepository;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.Diagnostics;
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

import org.koin.java.KoinJavaComponent;

public final class InitDiagnosticSDK extends StartUpAction {

    public final void initDiagnosticSdk() {

        DiagnosticSdk diagnosticSdk = KoinJavaComponent.<DiagnosticSdk>inject(DiagnosticSdk.class).getValue();
        OOBEPreferences oobePreferences = new OOBEPreferences();

        // Migration runs before the consent reads below, so a first run already uses the migrated
        // values.
        migrateLegacyConsent(oobePreferences);
        boolean isDiagnosticAllowed = Diagnostics.isDiagnosticAllowed(oobePreferences);
        boolean isIssueAssistAllowed = Diagnostics.isIssueAssistAllowed(oobePreferences);
        TmoLog.d("<DSDK Init> isDiagnosticAllowed: %b, isIssueAssistAllowed: %b", isDiagnosticAllowed,
                isIssueAssistAllowed);

        // With no SDK instance, nothing is configured and the initialized event is not broadcast;
        // only an error is logged.
        if (diagnosticSdk != null) {

            Diagnostics.updateDiagnosticSDKConsentFlags(diagnosticSdk, isDiagnosticAllowed, isIssueAssistAllowed,
                    Diagnostics.isOffersAllowed(), false);
            diagnosticSdk.setEventCollector(EventCollector.getEventCollector(TMobileApplication.tmoapp));
            Diagnostics.updateConfiguration(diagnosticSdk);

            // set msisdn and deviceImei data in DSDK
            String datNumber = KoinJavaComponent.<DatRepository>get(DatRepository.class).getCurrentDat();
            // A null or empty DAT leaves both MSISDN and IMEI unset; when present, the same value
            // is passed to both setters.
            if (!Strings.isNullOrEmpty(datNumber)) {
                Diagnostics.setMsisdn(datNumber);
                Diagnostics.setDeviceImei(datNumber);
            }

            TmoLog.i("<StartUp> Diagnostic SDK initialized.");
            AppInstances.Companion.getEventBus().broadcast(new BusEvent("diagnostics.event.dsdk.initialized"));

        } else {
            TmoLog.e("Unable to get Diagnostics SDK instance");
        }
    }

    /**
     * Check whether DSDK has legacy consent state, and migrate it to appropriate flag
     * in new shared preference
     */
    public final void migrateLegacyConsent(@NonNull OOBEPreferences oobePreferences) {

        TmoLog.d("<DSDK Init> check if migration is needed");

        // Runs at most once: setMigrationDone is called at the end whether or not any legacy key
        // was found.
        if (!oobePreferences.isMigrationDone()) {
            TmoLog.d("<DSDK Init> migration is needed");

            SharedPreferences sharedPreferences = TMobileApplication.tmoapp.getSharedPreferences("diagnosticsdk_preferences",
                    Context.MODE_PRIVATE);

            // A diagnostics state the app already stores takes priority; the legacy value is read
            // only when the app has none.
            if (!oobePreferences.hasDiagnosticsState()) {
                // Do migration of diagnostics flag, if needed and it exists
                boolean hasDiagnosticsPrefs = sharedPreferences.contains("KEY_CIQ_DIAGNOSTICS_ACCEPTED");
                TmoLog.d("<DSDK Init> DSDK has Diagnostics state: %b", hasDiagnosticsPrefs);
                // The contains check keeps a missing legacy key from being saved as the default
                // false.
                if (hasDiagnosticsPrefs) {
                    boolean diagnosticsState = sharedPreferences.getBoolean("KEY_CIQ_DIAGNOSTICS_ACCEPTED", false);
                    TmoLog.d("<DSDK Init> migrating Diagnostics flag (state = %b)", diagnosticsState);
                    oobePreferences.saveDiagnosticsState(diagnosticsState);
                }
            } else {
                TmoLog.d("<DSDK Init> app has cached Diagnostic state - no migration");
            }

            // Issue Assist follows the same rule, using the legacy KEY_CIQ_LOCATION_ACCEPTED key.
            if (!oobePreferences.hasIssueAssistState()) {
                // Do migration of Issue Assist flag, if needed and it exists
                boolean hasIssueAssistPrefs = sharedPreferences.contains("KEY_CIQ_LOCATION_ACCEPTED");
                TmoLog.d("<DSDK Init> DSDK has Issue Assist state: %b", hasIssueAssistPrefs);
                if (hasIssueAssistPrefs) {
                    TmoLog.d("<DSDK Init> migrating Issue Assist flag (state = %b)",
                            sharedPreferences.getBoolean("KEY_CIQ_LOCATION_ACCEPTED", false));
                    oobePreferences.saveIssueAssistState(sharedPreferences.getBoolean("KEY_CIQ_LOCATION_ACCEPTED",
                            false));
                }
            } else {
                TmoLog.d("<DSDK Init> app has cached Issue Assist state - no migration");
            }

            // Marked done even when neither legacy key existed, so later launches skip the
            // preferences file entirely.
            oobePreferences.setMigrationDone();
        } else {
            TmoLog.d("<DSDK Init> migration is not needed");
        }
    }

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        final boolean shouldInitializeDSDK = Diagnostics.shouldInitializeDSDK();
        TmoLog.d("<DSDK Init> shouldInitializeDSDK: %b", shouldInitializeDSDK);
        // The catch covers the whole initialization, including migration, so a failure is only
        // logged.
        try {
            if (shouldInitializeDSDK) {
                initDiagnosticSdk();
            } else {
                TmoLog.i("<DSDK Init> " +
                        "<StartUp> Diagnostic SDK NOT " +
                        "initialized. (Disabled by test configuration)");
            }
        } catch (Exception e) {
            TmoLog.e(e);
        }
    }

    @Override
    public String getName() {
        return "Init Diagnostic SDK";
    }
}
