/*
 * Handles the system time-zone-changed broadcast: getIntentFilter declares that one action. Once
 * the diagnostics SDK is initialized, onReceive injects itself through the shared Injection
 * instance and queues a time-zone intent on CommonTaskService. Unlike the time-set receiver, it
 * needs no context set beforehand.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Intent;
import android.content.IntentFilter;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;

import javax.inject.Inject;

import timber.log.Timber;

public class TimeZoneChangedReceiver implements IReceiverWorker
{
    @Inject
    public TimeZoneChangedReceiver()
    {
    }

    @Inject
    public IntentFactory intentFactory;

    @Inject
    public StartService startService;

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Override
    public IntentFilter getIntentFilter()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return intentFilter;
    }

    @Override
    public boolean onReceive(Intent intent)
    {
        // When the SDK is not initialized, the intent is only logged and false is returned, so no
        // injection or queueing happens.
        if (DiagnosticSdk.isInitialized())
        {
            Injection.instance().getComponent().inject(this);
            // The injection just above must have set both fields, since they are used here without
            // null checks.
            jobIntentServiceLauncher.enqueueWork(intentFactory.newTimeZoneChangedIntent(), CommonTaskService.class);
            return true;
        }
        else
        {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }
    }
}
