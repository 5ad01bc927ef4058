/*
 * Base for queued work services that hand each intent to a processor supplied by the subclass.
 * onCreate sets up the injection component and calls createIntentProcessor only if
 * READ_PHONE_STATE is granted. Each queued intent with a non-empty action is passed to that
 * processor, and onDestroy disposes it. If the permission is missing, the service stops itself and
 * the processor stays null, so later work is logged and dropped.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.DiagnosticsBaseJobIntentService;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;

import timber.log.Timber;

public abstract class AbstractProcessingQueue extends DiagnosticsBaseJobIntentService {

    private IServiceIntentProcessor intentProcessor;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the dependency injection component:
        Injection.create(getApplicationContext());
        PermissionUtil permissionUtil = new PermissionUtil();

        // Returning early leaves intentProcessor null, and both onHandleWork and onDestroy check
        // for that.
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
    public void onHandleWork(@NonNull Intent intent) {
        if (intentProcessor == null || intent == null) {
            Timber.e("intent processor not created for %s ", getClass().toString());
            return;
        }


        if (TextUtils.isEmpty(intent.getAction())) {
            Timber.e("received invalid intent (null intent or null action) for %s \n %s ", getClass().toString(), intent);
        } else {
            // Passes null and -1 where the started-service base passes itself and its start id. A
            // false result means no handler matched the action.
            if (!intentProcessor.processIntentAsync(null, intent, -1)) {
                Timber.e("couldn't find intent handler for action %s ", intent.getAction());
            }
        }
    }


    /**
     * Called once per onCreate, after the permission check passes. The returned processor belongs
     * to this service and is disposed in onDestroy.
     */
    public abstract IServiceIntentProcessor createIntentProcessor();
}
