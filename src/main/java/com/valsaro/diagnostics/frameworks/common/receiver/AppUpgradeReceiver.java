/*
 * Broadcast receiver that injects its dependencies, reads the intent's data string, strips the
 * leading package scheme and enqueues a process-update job on CommonTaskService. It does this only
 * when the remaining name equals this app's own package.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Starts the process update work when the received package broadcast concerns this app's own package.
 */
public class AppUpgradeReceiver extends BroadcastReceiver {
    private static final String PACKAGE_SCHEME = "package:";
    @Inject
    public IntentFactory intentFactory;
    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;


    @Override
    public void onReceive(Context context, Intent intent) {

        // The two injected fields stay null until this call, so it must run before the launcher
        // and factory are used below.
        Injection.create(context).getComponent().inject(AppUpgradeReceiver.this);

        String packageName = intent.getDataString();
        Timber.d("Intent data string: %s", packageName);

        // The length check rejects null and any data string no longer than the 8-character scheme;
        // e.g. "package:com.example" (19 chars) passes, and substring(8) leaves "com.example".
        if (packageName != null && packageName.length() > PACKAGE_SCHEME.length()) {
            packageName = packageName.substring(PACKAGE_SCHEME.length());

            // Broadcasts about any other package end here with no work queued.
            if (context.getPackageName().equals(packageName)) { //It should match the app's package
                Timber.d("package name match - starting process update intent service");
                Intent processUpdateIntent = intentFactory.newProcessUpdateIntent(true);
                jobIntentServiceLauncher.enqueueWork(processUpdateIntent, CommonTaskService.class);
            }
        }
    }
}
