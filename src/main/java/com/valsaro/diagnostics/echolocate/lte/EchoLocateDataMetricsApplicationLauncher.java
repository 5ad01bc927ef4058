/*
 * Delivers a DataMetricsPeriodicTrigger to receivers either later, through an exact wakeup alarm,
 * or at once, through an in-process local broadcast, and can cancel the pending alarm. Both
 * delivery paths wrap the trigger in the same kind of Intent and then record the trigger in
 * DiagnosticPreferences. The three collaborators are injected into public fields when the
 * constructor runs.
 */
package com.valsaro.diagnostics.echolocate.lte;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.lte.triggers.DataMetricsPeriodicTrigger;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import javax.inject.Inject;

import timber.log.Timber;

public class EchoLocateDataMetricsApplicationLauncher {
    public static final String EL_LTE_GLOBAL_LAUNCHER_ACTION = "EL_LTE_GLOBAL_LAUNCHER";
    public static final String EL_LTE_LOCAL_LAUNCHER_ACTION = "EL_LTE_LOCAL_LAUNCHER";
    /**
     * Shared by schedule and cancelAlarm; with one request code and one action, only one alarm can
     * be pending, whichever trigger set it.
     */
    private static final int EL_LTE_REQUEST_CODE = 0;
    public static final String EL_LTE_TRIGGER_EXTRA = "EL_LTE_TRIGGER_EXTRA";

    @Inject
    public Context context;

    @Inject
    public AlarmManagerInstance alarmManagerInstance;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    public EchoLocateDataMetricsApplicationLauncher() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Fires at elapsed realtime plus the trigger's current delay, e.g. 60000 ms from now for a
     * 60000 ms delay, waking the device if it sleeps. FLAG_UPDATE_CURRENT puts the new trigger
     * into any matching pending intent, so a later call reuses it.
     */
    public void schedule(DataMetricsPeriodicTrigger dataMetricsPeriodicTrigger) {
        Timber.d("Schedule alarm for trigger: %d", dataMetricsPeriodicTrigger.getTriggerCode());

        Intent intent = prepareIntent(EL_LTE_GLOBAL_LAUNCHER_ACTION, dataMetricsPeriodicTrigger);
        long triggerTimeMillis = SystemClock.elapsedRealtime() +
                dataMetricsPeriodicTrigger.getCurrentTriggerDelay();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, EL_LTE_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManagerInstance.setExact(context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerTimeMillis, pendingIntent);

        diagnosticPreferences.storeLteTrigger(dataMetricsPeriodicTrigger);
    }

    /**
     * Local broadcasts reach only receivers registered in this process, and they use the local
     * action rather than the global one that schedule uses.
     */
    public void launchNow(DataMetricsPeriodicTrigger dataMetricsPeriodicTrigger) {
        Timber.d("Launch trigger: %d", dataMetricsPeriodicTrigger.getTriggerCode());

        Intent intent = prepareIntent(EL_LTE_LOCAL_LAUNCHER_ACTION, dataMetricsPeriodicTrigger);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        diagnosticPreferences.storeLteTrigger(dataMetricsPeriodicTrigger);
    }

    /**
     * The trigger is nested in a Bundle stored under the same key, so receivers must read the
     * Bundle extra first and then the parcelable inside it.
     */
    private Intent prepareIntent(String action, DataMetricsPeriodicTrigger trigger) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EL_LTE_TRIGGER_EXTRA, trigger);
        intent.putExtra(EL_LTE_TRIGGER_EXTRA, bundle);
        return intent;
    }

    /**
     * Rebuilds an intent with only the action; extras are ignored when pending intents are
     * matched, so it finds the one schedule made. FLAG_NO_CREATE yields null when nothing is
     * pending. The trigger argument is used only in log messages.
     */
    public void cancelAlarm(DataMetricsPeriodicTrigger trigger) {

        Timber.d("Cancel Schedule alarm : %s", trigger.getTriggerCode());
        Intent intent = new Intent(EL_LTE_GLOBAL_LAUNCHER_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                EL_LTE_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            alarmManagerInstance.cancel(context, pendingIntent, true);
            pendingIntent.cancel();
        } else {
            Timber.e("Fail to Cancel Schedule alarm - Intent is null for %s",
                    trigger.getTriggerCode());
        }
    }


}
