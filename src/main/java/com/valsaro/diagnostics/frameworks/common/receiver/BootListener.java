/*
 * Broadcast receiver that initializes the SDK, injects its launcher and enqueues work on
 * BootOperationsService, passing the whole received intent along as an extra. It does not check
 * the intent's action.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;

import javax.inject.Inject;

/**
 * Initializes the SDK on boot and hands the received broadcast over to {@link BootOperationsService}
 */
public class BootListener extends BroadcastReceiver {
    public static final String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    /**
     * Extra key under which the original broadcast intent is nested inside the service intent.
     */
    public static final String KEY_EXTRA_BOOT_BROADCAST_INTENT = "KEY_EXTRA_BOOT_BROADCAST_INTENT";

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;


    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("--->Received BOOT_COMPLETED intent");

        //early initialization
        new DiagnosticSdk(context).init();
        // Injection comes after SDK init and before the launcher is used; the launcher field is
        // null until this line.
        Injection.create(context).getComponent().inject(this);
        Intent bootIntent = new Intent(context, BootOperationsService.class);
        bootIntent.putExtra(KEY_EXTRA_BOOT_BROADCAST_INTENT, intent);
        jobIntentServiceLauncher.enqueueWork(bootIntent, BootOperationsService.class);
    }
}
