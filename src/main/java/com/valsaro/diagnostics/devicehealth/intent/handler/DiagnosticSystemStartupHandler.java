/*
 * When the device-health feature is enabled, turns a handled intent into a background-diagnostics
 * job. It builds the launch intent from DiagnosticsIntentFactory and enqueues it for
 * DiagnosticJobIntentService through JobIntentServiceLauncher. The action type is ignored, so
 * every action routed here does the same thing.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticSystemStartupHandler implements IServiceIntentHandler<ServiceAction> {
  @Inject public Context context;
  @Inject public DiagnosticsIntentFactory diagnosticsIntentFactory;
  @Inject public DeviceHealthFeature deviceHealthFeature;
  @Inject public JobIntentServiceLauncher jobIntentServiceLauncher;
  @Inject public StartService startService;

  public DiagnosticSystemStartupHandler() {
    Injection.instance().getComponent().inject(this);
  }

  public void dispose() {}

  public void handleIntent(ServiceAction actionType, Intent intent) {

    // A disabled feature returns before anything is logged or queued.
    if (!deviceHealthFeature.isEnabled()) {
      return;
    }

    Intent launchIntent = diagnosticsIntentFactory.newLaunchBackgroundDiagnosticsJobIntent();
    // Logs the incoming intent, not the launch intent. The incoming intent must be non-null for
    // toString().
    Timber.d("SystemStartupHandler launching diagnostics with intent:\n" + intent.toString());

    jobIntentServiceLauncher.enqueueWork(launchIntent, DiagnosticJobIntentService.class);
  }
}
