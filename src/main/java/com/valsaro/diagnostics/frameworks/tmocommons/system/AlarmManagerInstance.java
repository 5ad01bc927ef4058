/*
 * Wraps the system AlarmManager, fetching it from the given Context on every call and forwarding
 * scheduling and cancellation, so callers get an injectable singleton.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AlarmManagerInstance {

    @Inject
    public AlarmManagerInstance() {
        Injection.instance().getComponent().inject(this);
    }


    /**
     * Moves a wall-clock time onto the elapsed-realtime base: a time 5000 ms ahead with elapsed
     * realtime 100000 gives 105000.
     */
    public long getDiff(long time) {
        return time - System.currentTimeMillis() + SystemClock.elapsedRealtime();
    }

    public AlarmManager getInstance(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void set(Context context, int type, long triggerMAtTimeMs, PendingIntent intent) {
        getInstance(context).set(type, triggerMAtTimeMs, intent);
    }

    public void setExact(Context context, int type, long triggerMAtTimeMs, PendingIntent intent) {
        getInstance(context).setExact(type, triggerMAtTimeMs, intent);
    }

    public void setExactAndAllowWhenIdle(Context context, int type, long triggerMAtTimeMs, PendingIntent intent) {
        // setExactAndAllowWhileIdle exists only from API level 23 (M), so older devices fall back
        // to a plain exact alarm.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            setExact(context, type, triggerMAtTimeMs, intent);
        else
            getInstance(context).setExactAndAllowWhileIdle(type, triggerMAtTimeMs, intent);
    }

    public void cancel(@NonNull Context context,@NonNull PendingIntent intent) {
        cancel(context, intent, false);
    }


    /**
     * The PendingIntent itself is cancelled only when asked and non-null; the two-argument
     * overload leaves it usable.
     */
    public void cancel(Context context, PendingIntent intent, boolean cancelPendingIntent) {
        getInstance(context).cancel(intent);
        if (cancelPendingIntent && intent != null)
            intent.cancel();
    }
}
