/*
 * Starts a service from a stored context and intent, and lets the started service promote itself
 * with a notification. A caller sets the intent with withIntent, may replace the injected context
 * with onContext, and then calls fire. On API 26 and up, fire uses startForegroundService while
 * the app's package is not in a foreground process, and startService otherwise. The started
 * service then calls startForeground(Service). A static counter carries each foreground start from
 * fire to that call across instances.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnosticsdk.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class StartService {

    @Inject
    public Context context;
    private Intent intent;
    // Counts the starts fire() made with startForegroundService; each lets one
    // startForeground(Service) post the notification even if the app has come to the foreground in
    // the meantime. Static because the started services call startForeground on their own new
    // StartService.
    private static final AtomicInteger foregroundServiceStarts = new AtomicInteger();

    @Inject
    public StartService() {
        // Runs the component's injection at construction, so an instance made with new is injected
        // too; StartService_Factory then sets context again from its own provider.
        Injection.instance().getComponent().inject(StartService.this);
    }

    /**
     * Stays true unless a process of foreground importance lists this app's package, and is also
     * true when the ActivityManager service is not available.
     */
    private boolean AmInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        return isInBackground;
    }

    public void fire() {

        // Both guards only log and return, so nothing starts until a context and an intent have
        // been set.
        if (context == null) {
            Timber.i("Context is null, Suppressing the start of Service");
            return;
        }

        if (intent == null) {
            Timber.i("intent is null, Suppressing the start of Service");
            return;
        }

        // Above N_MR1 means API 26 or later; the counter is raised before the start so the credit
        // is already there when the started service asks for it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && AmInBackground(context)) {
            foregroundServiceStarts.incrementAndGet();
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Returns this so calls can be chained, as in onContext(c).withIntent(i).fire().
     */
    public StartService onContext(Context context) {
        this.context = context;

        return this;
    }

    /**
     * Call this from the started service. It acts when fire() has used startForegroundService, or
     * when the same API and background test as fire() passes now, using the stored context rather
     * than the service.
     */
    public void startForeground(Service diagnosticService) {
        // getAndUpdate returns the old value and floors the counter at zero, and a taken credit
        // skips the background test: after two background fires the counter goes from 2 to 1, then
        // from 1 to 0, and a third call sees 0 and falls back to the test.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && (foregroundServiceStarts.getAndUpdate(n -> Math.max(0, n - 1)) > 0
                || AmInBackground(context))) {
            Timber.i("Starting the notification for Android Oreo");
            final String id = "tmobile_dsdk_channel_id";
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final String name = "T-Mobile";
            final int notificationID = 1;
            final NotificationChannel notificationChannel = new NotificationChannel(id, name, importance
            );
            final NotificationManager notificationManager = (NotificationManager) diagnosticService.getSystemService(Context.NOTIFICATION_SERVICE);
            final Notification notification;
            // The channel must exist before a notification on it can be shown; the icon and colour
            // are read through the stored context, so that field must be set here.
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(diagnosticService, id)
                    .setContentTitle(name)
                    .setContentText("T-Mobile is running in the background")
                    .setSmallIcon(R.drawable.ic_notification_tray)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_tray))
                    .setColor(ContextCompat.getColor(context, R.color.brandMagenta))
                    .setOnlyAlertOnce(true)
                    .setSound(null)
                    .setVibrate(null)
                    .setDefaults(-2)
                    .setDefaults(-3)
                    .build();
            diagnosticService.startForeground(notificationID, notification);
        }
    }

    public StartService withIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
