/*
 * On each handled intent, logs a customer-care-call analytics event and then either starts
 * background diagnostics or fires an upload-reports intent through StartService. The choice rests
 * on three things: the saved last-diagnostic time from CorePreferences, DiagnosticsManager's
 * running state and DeviceHealthFeature's acceptance flag. The action type and intent are not
 * read.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class CustomerCareCallHandler implements IServiceIntentHandler<ServiceAction> {
  @Inject public DiagnosticsManager diagnosticsManager;
  @Inject public DiagnosticsIntentFactory diagnosticsIntentFactory;
  @Inject public Context context;
  @Inject public CorePreferences preferences;
  @Inject public DeviceHealthFeature deviceHealthFeature;
  @Inject public StartService startService;

  @Inject
  public CustomerCareCallHandler() {
    Injection.instance().getComponent().inject(this);
  }

  @Override
  public void dispose() {}

  /**
   * The result is outdated when the time since the last run exceeds the validity period, or is
   * negative because the saved time lies ahead of the clock. For example, with a 3,600,000 ms
   * period, a run 4,000,000 ms ago gives true and one 1,000,000 ms ago gives false.
   */
  private boolean isDiagnosticsOutdated(long mLastDiagnosticTime) {
    final long interval = System.currentTimeMillis() - mLastDiagnosticTime;
    return interval > preferences.getDiagnosticsValidityPeriod() || interval < 0;
  }

  @Override
  public void handleIntent(ServiceAction actionType, Intent intent) {
    long mLastDiagnosticTime = preferences.getLastDiagnosticTime();

    // Tracking customer care call
    new AnalyticsEventWrapper(AnalyticsEventName.CUSTOMER_CARE_CALL.getName(), null, 0L, false).submit();
    // Diagnostics launch only when all three conditions hold. In any other case, such as a run
    // already in progress, the reports are uploaded instead.
    if (isDiagnosticsOutdated(mLastDiagnosticTime)
        && !diagnosticsManager.isDiagnosticsRunning()
        && deviceHealthFeature.isDiagnosticsAccepted()) {
      diagnosticsManager.launchBackgroundDiagnostics(Boolean.TRUE);
    } else {
      startService.withIntent(diagnosticsIntentFactory.newUploadReportsIntent(Boolean.TRUE)).fire();
    }
  }
}
