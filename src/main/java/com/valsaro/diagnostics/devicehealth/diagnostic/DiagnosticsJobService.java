/*
 * Android JobService that runs background diagnostics. onCreate injects the fields, and only when
 * READ_PHONE_STATE is granted does it take the managers from DiagnosticsCore; otherwise it stops
 * itself and those fields stay null. onStartJob always returns true, so every path must end the
 * job with jobFinished. The cancel and exception paths do this at once. The success path passes
 * the service itself to DiagnosticsManager as the DiagnosticsJobStateListener, and onJobSuccessful
 * then finishes the job and schedules the next run while diagnostics are still allowed.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticsJobService extends JobService implements DiagnosticsJobStateListener {


    /**
     * Created only in onCreate with the permission granted; it is handed to every
     * performDiagnostics call.
     */
    private DiagnosticsProcessor diagnosticsProcessor;

    @Inject
    public Context context;

    @Inject
    public JobSchedulerManager jobSchedulerManager;
    private BackgroundDiagnosticsManager backgroundDiagnosticsManager;

    @Inject
    public DiagnosticsCore diagnosticsCore;

    @Inject
    public DeviceHealthFeature deviceHealthFeature;

    @Inject
    public OptInStatus optInStatus;

    private DiagnosticsManager diagnosticsManager;
    /**
     * Nothing in this class changes it, so every run passes false as uploadNow.
     */
    private Boolean uploadNow = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the permission check, because that check reads the injected context.
        Injection.create(getApplicationContext()).getComponent().inject(this);
        // Without the permission the managers stay null. If onStartJob is still called, the first
        // manager call throws, which lands in its catch branch.
        if (new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            diagnosticsManager = diagnosticsCore.getDiagnosticManager();
            backgroundDiagnosticsManager = diagnosticsCore.getBackgroundDiagnosticsManager();
            diagnosticsProcessor = new DiagnosticsProcessor();
        } else {
            Timber.w("missing permission %s", Manifest.permission.READ_PHONE_STATE);
            stopSelf();
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Fixed to BACKGROUND, so the feature and acceptance checks in neededToCancelDiagnostics
        // always apply to scheduled runs.
        DiagnosticMode diagnosticMode = DiagnosticMode.BACKGROUND;
        Timber.d("--->Starting Diagnostics tests with mode %s \n Android Called =" + params.getJobId() + "@-1-" + DateTimeUtils.getHumanReadableTime(System.currentTimeMillis()), diagnosticMode.name());

        try {
            backgroundDiagnosticsManager.invokeDiagnosticsFeature();
            // True means performDiagnostics was called and completion is reported through
            // onJobSuccessful. False means the run was canceled, so the job is ended here without
            // a retry.
            if (performDiagnostic(this, params, diagnosticMode, DiagnosticTestLaunchMode.LAUNCH_BACKGROUND)) {
                backgroundDiagnosticsManager.onDiagnosticsCompleted(diagnosticMode);

            } else {
                jobFinished(params, false);
                Timber.d("--->Android Finished =" + params.getJobId() + "@-3-" + DateTimeUtils.getHumanReadableTime(System.currentTimeMillis()));
            }
        } catch (Exception ex) {
            Timber.e(ex);
            // Passing true asks JobScheduler to run this job again under its backoff policy.
            jobFinished(params, true);
            Timber.d("--->Android Finished =" + params.getJobId() + "@-4-" + DateTimeUtils.getHumanReadableTime(System.currentTimeMillis()));
        }

        // Tells the system the work goes on past this method; the job stays active until one of
        // the jobFinished calls.
        return true;
    }

    @Override
    public void onJobSuccessful(JobParameters params) {
        // Ends the current job without a retry; the next run is scheduled explicitly below
        // instead.
        jobFinished(params, false);
        Timber.d("--->Android Finished =" + params.getJobId() + "@-2-" + DateTimeUtils.getHumanReadableTime(System.currentTimeMillis()));
        if (optInStatus.isDiagnosticsAllowed()) {
            // The interval comes from the background manager's interval configuration, with
            // 900000L as the second argument and this class as the service to run.
            JobInfo jobInfo = jobSchedulerManager.createDiagnosticJobService(backgroundDiagnosticsManager.getIntervalConfiguration().getInterval(), 900000L, DiagnosticsJobService.class);
            jobSchedulerManager.scheduleJob(jobInfo, null);
            Timber.i("--->schedule Diagnostics Job @ 2=" + getStringFromJobInfo(jobInfo));

        }
    }

    @NonNull
    public static StringBuilder getStringFromJobInfo(JobInfo jobInfo) {
        return new StringBuilder().append("Specified interval for ").append(String.valueOf(jobInfo.getId())).append(" is clamped between |--").append(DateTimeUtils.getHumanReadableTime(jobInfo.getMinLatencyMillis())).append("--X--").append(DateTimeUtils.getHumanReadableTime(jobInfo.getMaxExecutionDelayMillis())).append("--|");
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped before jobFinished
        // is called.
        return true;
    }

    private boolean performDiagnostic(DiagnosticsJobStateListener stateListener, JobParameters jobParameters, DiagnosticMode diagnosticMode, DiagnosticTestLaunchMode launchMode) {
        return performDiagnosticHelper(stateListener, jobParameters, null, diagnosticMode, CardSectionNameEnum.DIAGNOSTIC_SERVICE, false, launchMode);
    }

    /**
     * Scheduled runs reach this with null selective tests and showTestStatuses false; the same
     * listener and JobParameters are forwarded so the manager can report back for this job.
     */
    private boolean performDiagnosticHelper(DiagnosticsJobStateListener stateListener, JobParameters jobParameters,
                                            DiagnosticSelectiveTests selectiveTests, DiagnosticMode diagnosticMode, CardSectionNameEnum diagnosticOwnerEnum,
                                            boolean showTestStatuses, DiagnosticTestLaunchMode diagnosticTestLaunchMode) {
        //Re-check the toggle here; if it is toggled off, the diagnostics are canceled
        if (neededToCancelDiagnostics(diagnosticMode)) {
            diagnosticsManager.onDiagnosticsCanceled();
            return false;
        } else {
            diagnosticsManager.performDiagnostics(stateListener, jobParameters, diagnosticMode, diagnosticsProcessor, selectiveTests, diagnosticOwnerEnum, showTestStatuses, uploadNow, diagnosticTestLaunchMode);
            return true;
        }
    }

    /**
     * True only for BACKGROUND mode when the feature is disabled or diagnostics are not accepted.
     * For example, enabled with accepted false in BACKGROUND mode gives true, while any other mode
     * always gives false.
     */
    private boolean neededToCancelDiagnostics(DiagnosticMode diagnosticMode) {
        return ((!deviceHealthFeature.isEnabled() || !deviceHealthFeature.isDiagnosticsAccepted())) && diagnosticMode == DiagnosticMode.BACKGROUND;
    }

}
