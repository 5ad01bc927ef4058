/*
 * Turns screen on and off and application focus intents into 5G data metrics triggers and launches
 * them at once. Each screen event starts a single-sample trigger and each focus gain a four-sample
 * trigger stored in the preferences, both only while the matching limit is not reached. Focus loss
 * cancels the application's stored trigger and removes the application from the trigger
 * application manager, which gives each focused package its trigger id.
 */
package com.valsaro.diagnostics.echolocate.nr5G.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.DataMetricsNr5gPeriodicTrigger;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Starts 5G data metrics triggers for every application that gains focus (but the excluded
 * packages) and for the screen turning on or off, each within its daily limit. A focused
 * application is sampled now and then after each period until it loses focus.
 */
public class AllApplicationsHandler {

    public static final String APPLICATION_STATE_ACTION = "diagandroid.app.ApplicationState";
    public static final String SCREEN_ON_TRIGGER = "SCREEN_ON";
    public static final String SCREEN_OFF_TRIGGER = "SCREEN_OFF";
    /**
     * Fixed negative ids for the two screen triggers.
     */
    private static final int SCREEN_ON_TRIGGER_ID = -1;
    private static final int SCREEN_OFF_TRIGGER_ID = -2;
    /**
     * With INITIAL_DELAY 0 an application trigger takes four samples whose delays are 0, 30000,
     * 60000 and 300000 ms.
     */
    private static final List<Long> APPLICATION_PERIODS = Arrays.asList(30 * DateUtils.SECOND_IN_MILLIS,
            60 * DateUtils.SECOND_IN_MILLIS, 5 * DateUtils.MINUTE_IN_MILLIS);
    private static final long INITIAL_DELAY = 0;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public TriggerApplicationManager triggerApplicationManager;

    @Inject
    public AllApplicationsHandler() {
        Injection.instance().getComponent().inject(this);
    }

    public void handleIntent(Context context, Intent intent, List<String> excludePackages) {
        String action = intent.getAction();
        // An intent without an action is ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            onScreenEvent(SCREEN_ON_TRIGGER, SCREEN_ON_TRIGGER_ID);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            onScreenEvent(SCREEN_OFF_TRIGGER, SCREEN_OFF_TRIGGER_ID);
        } else if (APPLICATION_STATE_ACTION.equals(action)) {
            String packageName = intent.getStringExtra("ApplicationPackageName");
            // A missing package name, or one in the excluded list, ends handling; a null list
            // excludes nothing.
            if (TextUtils.isEmpty(packageName)
                    || (excludePackages != null && excludePackages.contains(packageName))) {
                return;
            }
            // A missing or unknown state string parses to UNSUPPORTED, which matches neither
            // branch below and is ignored.
            ApplicationState state = EnumParser.parse(ApplicationState.class,
                    intent.getStringExtra("ApplicationState"), ApplicationState.UNSUPPORTED);
            if (ApplicationState.FOCUS_GAIN.equals(state)) {
                onFocusGain(context, packageName);
            } else if (ApplicationState.FOCUS_LOSS.equals(state)) {
                onFocusLoss(packageName);
            }
        }
    }

    private void onScreenEvent(String triggerName, int triggerId) {
        if (diagnosticPreferences.isNr5gScreenTriggerLimitReached()) {
            Timber.d("5G screen trigger limit reached");
            return;
        }
        // The count rises before the launch, so every launched screen trigger is counted. Empty
        // periods make the trigger last on its first sample.
        diagnosticPreferences.increaseNr5gScreenTriggerCount();
        new EchoLocateNr5gApplicationLauncher().launchNow(new DataMetricsNr5gPeriodicTrigger(
                triggerName, triggerId, Collections.<Long>emptyList(), INITIAL_DELAY));
    }

    private void onFocusGain(Context context, String packageName) {
        if (diagnosticPreferences.isNr5gAppTriggerLimitReached()) {
            Timber.d("5G application trigger limit reached");
            return;
        }
        diagnosticPreferences.increaseNr5gAppTriggerCount();
        // The package is added before getTriggerId is asked for its id; its uid is 0 when the
        // package can't be found.
        triggerApplicationManager.addTriggerApplication(packageName, getUid(context, packageName));
        DataMetricsNr5gPeriodicTrigger trigger = new DataMetricsNr5gPeriodicTrigger(packageName,
                triggerApplicationManager.getTriggerId(packageName), APPLICATION_PERIODS, INITIAL_DELAY);
        // Stored before launching so the module's active check can find it when the broadcast
        // arrives.
        diagnosticPreferences.storeNr5gPeriodicTrigger(trigger);
        new EchoLocateNr5gApplicationLauncher().launchNow(trigger);
    }

    private void onFocusLoss(String packageName) {
        // Cancels by package name, then removes the application from the manager.
        diagnosticPreferences.cancelNr5gPeriodicTrigger(packageName);
        triggerApplicationManager.removeTriggerApplication(packageName);
    }

    private static int getUid(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
