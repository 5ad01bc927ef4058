/*
 * Runs the boot-time sequence for a queued work intent. When diagnostics are accepted, it
 * schedules a recurring device power-cycle report. It always enqueues a system-startup intent to
 * TaskServiceQueue, starts crash detection when the preferences and READ_PHONE_STATE allow, and
 * rebroadcasts the original boot intent locally. Dependencies are field-injected in onCreate, so
 * onHandleWork relies on that having run. The report job id and the bus subscription are kept as
 * fields, so a DESTROY state event from the bus can cancel the job and end the subscription.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.DiagnosticsBaseJobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.datacollection.FrameworkStaticBroadcastReceiver;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class BootOperationsService extends DiagnosticsBaseJobIntentService {
  /**
   * Handed to createAndScheduleJob right after the false flag. At the millisecond scale of
   * AlarmManager.INTERVAL_HOUR, 60_000 is one minute.
   */
  private static final long INITIAL_DELAY_WHEN_FAILURE = 60_000;

  /**
   * Subscription to DiagnosticSdkStateEvent. This class sets it only after a power-cycle report is
   * scheduled.
   */
  @Nullable public Disposable disposable;

  @Inject public JobIntentServiceLauncher jobIntentServiceLauncher;
  @Inject public DeviceHealthFeature deviceHealthFeature;
  @Inject public DiagnosticsBus diagnosticsBus;
  @Inject public JobSchedulerManager jobSchedulerManager;
  @Inject public IssueAssistHelper issueAssistHelper;
  @Inject public DiagnosticPreferences diagnosticPreferences;

  /**
   * Id returned by the scheduler, which the DESTROY handler uses to cancel the job. It stays 0 if
   * this instance scheduled nothing.
   */
  private int devicePowerCycleReportJobId;

  @Override
  public void onCreate() {
    super.onCreate();

    // Inject the dependencies:
    Injection.create(getApplicationContext()).getComponent().inject(this);
  }

  @Override
  public void onHandleWork(@NonNull Intent intent) {
    if (intent == null) {
      Timber.i("Intent is null");
      return;
    }

    // The original boot broadcast travels as a parcelable extra and is used only in the final
    // rebroadcast step.
    Intent bootBroadcastIntent = intent.getParcelableExtra("KEY_EXTRA_BOOT_BROADCAST_INTENT");

    // The four steps run in a fixed order, and none of them depends on the outcome of an earlier
    // one.
    reportDevicePowerCycle();
    startDiagnosticsService();
    startCrashDetection() ;
    rebroadcastBootCompletedAction(bootBroadcastIntent);
  }

  private void reportDevicePowerCycle() {
    if (!deviceHealthFeature.isDiagnosticsAccepted()) {
      Timber.i("Diagnostic not accepted. Device power cycle is not reported.");
      return;
    }

    Timber.i("Diagnostic accepted. Schedule device power cycle report event.");
    scheduleDevicePowerCycleReports();
  }

  private void startDiagnosticsService() {
    // The launcher enqueues only when the intent names a component, and the job id comes from
    // TaskServiceQueue.class.
    jobIntentServiceLauncher.enqueueWork(
            new DiagnosticsIntentFactory().newSystemStartupIntent(),
            TaskServiceQueue.class);
  }

  private void startCrashDetection() {
    if (issueAssistHelper != null) {
      Intent newIntent =
              new Intent().setAction(IssueAssistServiceAction.SYSTEM_STARTUP.withPackage(getApplicationContext()));

      // Crash detection starts only when the CIq diagnostics preference is accepted and
      // READ_PHONE_STATE is granted. Otherwise the step is skipped without logging.
      if (diagnosticPreferences != null && diagnosticPreferences.getCIqDiagnosticsAccepted() && new PermissionUtil().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
        // Called with null and -1, the same way the queue base dispatches without a service or
        // start id.
        issueAssistHelper.handleOnStartCommand(null, newIntent, -1);
      }
    }
  }

  private void rebroadcastBootCompletedAction(Intent intent) {
    Intent newIntent = FrameworkStaticBroadcastReceiver.createRebroadcastIntent(intent);
    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(newIntent);
  }

  private void scheduleDevicePowerCycleReports() {
    // The job repeats every AlarmManager.INTERVAL_HOUR. The returned id is stored so the DESTROY
    // handler can cancel this exact job.
    devicePowerCycleReportJobId =
        jobSchedulerManager.createAndScheduleJob(
            AlarmManager.INTERVAL_HOUR,
            DevicePowerCycleReportJobService.class,
            false,
            INITIAL_DELAY_WHEN_FAILURE,
            0,
            null);
    // Subscribing after scheduling means the id is already set when a DESTROY event arrives.
    registerDiagnosticSdkStateEvent();
  }

  private void registerDiagnosticSdkStateEvent() {
    disposable =
        diagnosticsBus
            .register(DiagnosticSdkStateEvent.class)
            .subscribe(
                new Consumer<DiagnosticSdkStateEvent>() {
                  @Override
                  public void accept(DiagnosticSdkStateEvent event) throws Exception {
                    // Only DESTROY acts: it cancels the report job, then disposes this same
                    // subscription so no further events arrive. Every other state is ignored.
                    switch (event.getState()) {
                      case DESTROY:
                        cancelDevicePowerCycleReportJob();
                        dispose();
                        break;
                      default:
                        break;
                    }
                  }
                });
  }

  private void cancelDevicePowerCycleReportJob() {
    jobSchedulerManager.cancelJob(devicePowerCycleReportJobId);
  }

  private void dispose() {
    // Guards against a null subscription and against disposing twice.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
