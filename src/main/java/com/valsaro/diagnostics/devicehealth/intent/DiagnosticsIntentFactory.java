/*
 * Builds explicit Intents addressed by class to this app's diagnostics and task services.
 * Diagnostics intents target DiagnosticService or DiagnosticJobIntentService with the fixed action
 * "performDiagnostic" and a mode extra. Task intents target TaskService or TaskServiceQueue, with
 * a package-qualified ServiceAction as the action and optional extras. Public methods choose the
 * target, action and extras, and the private helpers assemble the Intent. Every Intent is built
 * from the injected Context, so it must be non-null before any builder is called.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticMode;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticSelectiveTests;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService;
import com.valsaro.diagnostics.devicehealth.service.TaskService;
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per component is enough, since the only state is the Context and no builder
 * keeps anything between calls.
 */
@Singleton
public class DiagnosticsIntentFactory {

    @Inject
    public Context context;

    /**
     * Injects itself from the app-wide component, so an instance made with plain new also gets its
     * Context.
     */
    @Inject
    public DiagnosticsIntentFactory() {
        Injection.instance().getComponent().inject(this);
    }

    public Intent newClearSimBoundedDataIntent() {
        return newTaskServiceIntent(ServiceAction.CLEAR_SIM_BOUND_DATA);
    }

    public Intent newInitializeAppTrackerIntent() {
        return newTaskServiceQueueIntent(ServiceAction.INITIALIZE_APP_TRACKER);
    }

    public Intent newLaunchBackgroundDiagnosticsIntent() {
        return newLaunchDiagnosticsIntent(DiagnosticMode.BACKGROUND);
    }

    public Intent newLaunchBackgroundDiagnosticsJobIntent() {
        return newLaunchDiagnosticsJobIntent(DiagnosticMode.BACKGROUND);
    }

    public Intent newLaunchDiagnosticsIntent() {
        // Base intent for the other diagnostics intents;
        // no extra attribute is added to it.

        return new Intent(context, DiagnosticService.class).setAction("performDiagnostic");
    }

    public Intent newLaunchDiagnosticsJobIntent() {
        // Base intent for the other diagnostics job intents;
        // no extra attribute is added to it.
        return new Intent(context, DiagnosticJobIntentService.class).setAction("performDiagnostic");
    }

    /**
     * Builds the base target and action inline rather than through newLaunchDiagnosticsIntent,
     * then adds the test selection, the SELECTIVE mode as its name() and whether a user started
     * the run.
     */
    public Intent newLaunchSelectiveDiagnosticsIntent(DiagnosticSelectiveTests diagnosticSelectiveTests, boolean initiatedByUser) {
        Intent intent = new Intent(context, DiagnosticService.class)
                .setAction("performDiagnostic")
                .putExtra(DiagnosticsIntentExtras.DIAGNOSTIC_SELECTIVE_TESTS, diagnosticSelectiveTests)
                .putExtra(DiagnosticsIntentExtras.DIAGNOSTIC_MODE, DiagnosticMode.SELECTIVE.name())
                .putExtra(DiagnosticsIntentExtras.INITIATED_BY_USER, initiatedByUser);

        return intent;
    }

    /**
     * The three package builders differ only in action; each goes through TaskServiceQueue and
     * carries the affected package name in the PACKAGE_NAME extra.
     */
    public Intent newPackageAddedIntent(String packageName) {
        return newTaskServiceQueueIntent(ServiceAction.APP_INSTALLED).putExtra(DiagnosticsIntentExtras.PACKAGE_NAME, packageName);
    }

    public Intent newPackageChangedIntent(String packageName) {
        return newTaskServiceQueueIntent(ServiceAction.APP_UPDATED).putExtra(DiagnosticsIntentExtras.PACKAGE_NAME, packageName);
    }

    public Intent newPackageRemovedIntent(String packageName) {
        return newTaskServiceQueueIntent(ServiceAction.APP_REMOVED).putExtra(DiagnosticsIntentExtras.PACKAGE_NAME, packageName);
    }

    public Intent newProcessCustomerCareCallIntent() {
        return newTaskServiceIntent(ServiceAction.CUSTOMER_CARE_CALL);
    }

    /**
     * Every entry of payload is copied into the Intent through putExtras; a null payload yields a
     * bare intent that carries only the action.
     */
    public Intent newPushNotificationIntent(Bundle payload) {
        return newTaskServiceIntent(payload, ServiceAction.PUSH_NOTIFICATIONS_PAYLOAD_FETCH_RETRY);
    }

    public Intent newSystemStartupIntent() {
        return newTaskServiceQueueIntent(ServiceAction.SYSTEM_STARTUP);
    }

    public Intent newTimeSetIntent() {
        return newTaskServiceQueueIntent(ServiceAction.TIME_SET);
    }


    /**
     * Same action and UPLOAD_NOW flag as newUploadReportsQueueIntent, but addressed to TaskService
     * instead of TaskServiceQueue.
     */
    public Intent newUploadReportsIntent(Boolean uploadNow) {
        return newTaskServiceIntent(ServiceAction.SEND_REPORTS).putExtra(DiagnosticsIntentExtras.UPLOAD_NOW, uploadNow);
    }

    public Intent newUploadReportsQueueIntent(Boolean uploadNow) {
        return newTaskServiceQueueIntent(ServiceAction.SEND_REPORTS).putExtra(DiagnosticsIntentExtras.UPLOAD_NOW, uploadNow);
    }


    // Helper methods

    private Intent newLaunchDiagnosticsIntent(DiagnosticMode mode) {
        // Adds the mode's toString() text, so receivers read DIAGNOSTIC_MODE back as a String
        // rather than as an enum.
        return newLaunchDiagnosticsIntent().putExtra(DiagnosticsIntentExtras.DIAGNOSTIC_MODE, mode.toString());
    }

    private Intent newLaunchDiagnosticsJobIntent(DiagnosticMode mode) {
        return newLaunchDiagnosticsJobIntent().putExtra(DiagnosticsIntentExtras.DIAGNOSTIC_MODE, mode.toString());
    }

    /**
     * Passing null extras makes the two-argument variant skip putExtras.
     */
    private Intent newTaskServiceIntent(ServiceAction action) {
        return newTaskServiceIntent(null, action);
    }

    private Intent newTaskServiceQueueIntent(ServiceAction action) {
        return newTaskServiceQueueIntent(null, action);
    }

    /**
     * The action is package-qualified: SEND_REPORTS under package "a.b" becomes
     * "a.b.SEND_REPORTS". ServiceAction.parse maps that full form to UNKNOWN, so only the suffix
     * after the package parses back.
     */
    private Intent newTaskServiceIntent(Bundle extras, ServiceAction action) {
        Intent intent = new Intent(context, TaskService.class)
                .setAction(action.withPackage(context));

        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }

    /**
     * Mirrors newTaskServiceIntent exactly, except that the target class is TaskServiceQueue.
     */
    private Intent newTaskServiceQueueIntent(Bundle extras, ServiceAction action) {
        Intent intent = new Intent(context, TaskServiceQueue.class)
                .setAction(action.withPackage(context));

        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }

}
