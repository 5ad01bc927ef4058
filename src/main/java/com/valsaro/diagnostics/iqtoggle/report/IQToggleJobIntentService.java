/*
 * Background job that, for an intent carrying the server-post action, asks the injected
 * IQToggleReportSender to send its stored statistics with the intent's uploadNow flag, which is
 * false when absent. A null intent or any other action does nothing.
 */
package com.valsaro.diagnostics.iqtoggle.report;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.DiagnosticsBaseJobIntentService;

import com.valsaro.diagnostics.dagger.Injection;

import javax.inject.Inject;

import timber.log.Timber;

public class IQToggleJobIntentService extends DiagnosticsBaseJobIntentService
{
    @Inject
    public IQToggleReportSender iqToggleReportSender;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Injection runs after super.onCreate, so iqToggleReportSender is set before onHandleWork
        // reads it.
        Injection.create(this.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void onHandleWork(Intent intent)
    {
        Timber.d("IQToggleJobIntentService onStartJob");
        if (intent!= null && TextUtils.equals("com.carrieriq.tmobile.IQToggle.action.SERVER_POST", intent.getAction()))
        {
            Timber.d("Handling serverPost intent");
            iqToggleReportSender.sendReport(intent.getBooleanExtra("uploadNow", false));
        }
    }
}
