/*
 * Started-service counterpart of the queue base. onCreate sets up injection and puts the service
 * in the foreground through StartService. It then creates the subclass's intent processor, but
 * only if READ_PHONE_STATE is granted. onStartCommand forwards each intent with a non-empty action
 * to the processor, together with this service and its start id, and onDestroy disposes the
 * processor.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;

import timber.log.Timber;

public abstract class AbstractProcessingService extends Service {

    private IServiceIntentProcessor intentProcessor;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the dependency injection component:
        Injection.create(getApplicationContext());

        // Marks the service as running in the foreground:
        StartService startService = new StartService();
        // Foreground promotion happens before the permission check, so it runs even when the
        // service then stops itself.
        startService.startForeground(this);

        PermissionUtil permissionUtil = new PermissionUtil();

        if (!permissionUtil.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            Timber.e("Missing Permission %s", Manifest.permission.READ_PHONE_STATE);
            stopSelf();
            return;
        }

        intentProcessor = createIntentProcessor();
    }

    @Override
    public void onDestroy() {
        if (intentProcessor != null) {
            intentProcessor.dispose();
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intentProcessor == null) {
            Timber.e("intent processor not created for %s ", getClass().toString());
            // START_STICKY is returned on every path, including when no processor exists. Intents
            // that arrive while the processor is null are dropped after logging.
            return START_STICKY;
        }

        // A sticky restart can deliver a null intent, which falls to the else branch and is only
        // logged.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (!intentProcessor.processIntentAsync(this, intent, startId)) {
                Timber.e("couldn't find intent handler for action %s", intent.getAction());
            }
        } else {
            Timber.e("received invalid intent (null intent or null action) for %s \n %s", getClass().toString(), intent);
        }

        return START_STICKY;
    }

    public abstract IServiceIntentProcessor createIntentProcessor();
}
