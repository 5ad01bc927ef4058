package com.valsaro.diagnostics.echolocate.nr5G.triggers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Delivers a 5G trigger later, as a global broadcast from an exact wakeup alarm, or immediately,
 * as an app-local broadcast. Both paths mark the trigger active in DiagnosticPreferences.
 */
public class EchoLocateNr5gApplicationLauncher {
    public static final String EL_NR5G_GLOBAL_LAUNCHER_ACTION = "EL_NR5G_GLOBAL_LAUNCHER";
    public static final String EL_NR5G_LOCAL_LAUNCHER_ACTION = "EL_NR5G_LOCAL_LAUNCHER";
    public static final String EL_NR5G_TRIGGER_EXTRA = "EL_NR5G_TRIGGER_EXTRA";

    @Inject
    public Context context;

    @Inject
    public AlarmManagerInstance alarmManagerInstance;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    public EchoLocateNr5gApplicationLauncher() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Each trigger gets its own PendingIntent (request code from its id), so the triggers of
     * several applications can wait at once.
     */
    public void schedule(DataMetricsNr5gPeriodicTrigger trigger) {
        Timber.d("Schedule 5G alarm for trigger: %s", trigger.getTriggerName());
        long triggerTimeMillis = SystemClock.elapsedRealtime() + trigger.getCurrentTriggerDelay();
        alarmManagerInstance.setExact(context, AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTimeMillis,
                getPendingIntent(trigger, prepareIntent(EL_NR5G_GLOBAL_LAUNCHER_ACTION, trigger)));
        diagnosticPreferences.storeNr5gTrigger(trigger);
    }

    public void launchNow(DataMetricsNr5gPeriodicTrigger trigger) {
        Timber.d("Launch 5G trigger: %s", trigger.getTriggerName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(prepareIntent(EL_NR5G_LOCAL_LAUNCHER_ACTION, trigger));
        diagnosticPreferences.storeNr5gTrigger(trigger);
    }

    public void cancelAlarm(DataMetricsNr5gPeriodicTrigger trigger) {
        alarmManagerInstance.cancel(context, getPendingIntent(trigger, new Intent(EL_NR5G_GLOBAL_LAUNCHER_ACTION)));
        diagnosticPreferences.cancelNr5gTrigger(trigger);
    }

    private PendingIntent getPendingIntent(DataMetricsNr5gPeriodicTrigger trigger, Intent intent) {
        return PendingIntent.getBroadcast(context, trigger.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent prepareIntent(String action, DataMetricsNr5gPeriodicTrigger trigger) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EL_NR5G_TRIGGER_EXTRA, trigger);
        intent.putExtra(EL_NR5G_TRIGGER_EXTRA, bundle);
        return intent;
    }
}
