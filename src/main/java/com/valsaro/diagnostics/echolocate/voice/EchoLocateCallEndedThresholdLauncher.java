/*
 * Schedules a delayed END_CALL_THRESHOLD broadcast that carries the extras of the intent it was
 * built from. The constructor injects the alarm manager and context and copies those extras, and
 * launch arms the alarm.
 */
package com.valsaro.diagnostics.echolocate.voice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

public class EchoLocateCallEndedThresholdLauncher {

    public static final String END_CALL_THRESHOLD = "END_CALL_THRESHOLD";
    public static final long DELAY_IN_MILLIS = 60_000L;
    /**
     * Source of request codes for the PendingIntent built in launch.
     */
    public static final Random RANDOM = new Random();

    @Inject
    public AlarmManagerInstance alarmManagerInstance;
    @Inject
    public Context context;

    private final Bundle bundle;

    public EchoLocateCallEndedThresholdLauncher(Intent intent) {
        Injection.instance().getComponent().inject(this);
        bundle = intent.getExtras();
    }

    public void launch() {
        Timber.i("Voice Session closing scheduled");
        Intent intent = new Intent(END_CALL_THRESHOLD);
        intent.putExtras(bundle);
        // Fires 60,000 ms later on the elapsed-realtime clock and wakes the device. A random
        // request code usually gives each schedule its own PendingIntent, so a later launch rarely
        // overwrites one still pending.
        alarmManagerInstance.setExact(context, AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DELAY_IN_MILLIS,
                PendingIntent.getBroadcast(context, RANDOM.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

}
