package com.valsaro.diagnostics.issueassist.upload;

import android.app.job.JobInfo;
import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.iqtoggle.event.CiqStateChangedEvent;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportSender;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Keeps the IssueAssist reports job scheduled while CiQ consent holds, and runs uploads on demand.
 */
@Singleton
public class DataSyncManager {

    private static final String FEATURE_NAME = "postdata_reports_sync";

    @Inject
    public Context context;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    @Inject
    public JobSchedulerManager jobSchedulerManager;
    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public JobIDUtil jobIDUtil;
    @Inject
    public DisposableManager disposableManager;

    private final IssueAssistReportSender issueAssistReportSender;

    @Inject
    public DataSyncManager() {
        // The component fills the @Inject fields here, before the sender is created.
        // DataSyncManager_Factory may set them again after construction.
        Injection.instance().getComponent().inject(this);
        issueAssistReportSender = new IssueAssistReportSender();
    }

    /**
     * init : schedules the reports job if CiQ diagnostics are accepted and the job
     * is not yet pending, otherwise cancels it; then registers the listeners.
     */
    public void init() {
        if (diagnosticPreferences.getCIqDiagnosticsAccepted()) {
            int jobId = jobIDUtil.getUniqueId(IssueAssistJobReportsService.class);
            JobInfo pendingJobInfoForJobId = jobSchedulerManager.getPendingJobInfoForJobId(jobId);
            // A pending job is left alone, so its schedule is not reset each time init runs.
            if (!checkIfJobAlreadyScheduled(pendingJobInfoForJobId)) {
                createAndScheduleIssueAssistReportsPeriodicJob(getNextSyncTimestampInterval());
            }
        } else {
            cancelNextDataSync();
        }

        initListeners();
    }

    /**
     * initListeners:
     * Cancels the job when both location and diagnostics are disallowed by the CiQ toggle,
     * otherwise schedules it.
     * Cancels the job when the SDK is destroyed.
     */
    private void initListeners() {
        disposableManager.add(diagnosticsBus.register(CiqStateChangedEvent.class)
                .subscribe(new Consumer<CiqStateChangedEvent>() {
                    @Override
                    public void accept(CiqStateChangedEvent ciqStateChangedEvent) {
                        // The job is cancelled only when both location and diagnostics are
                        // disallowed. Either one being allowed keeps it scheduled.
                        if (!( ciqStateChangedEvent.isLocationAllowed() ||  ciqStateChangedEvent.isDiagnosticsAllowed()))
                        {
                            cancelNextDataSync();
                        }else{
                            // false keeps an already pending job instead of replacing it.
                            scheduleNextDataSync(false);
                        }
                    }
                }));

        disposableManager.add(diagnosticsBus.register(DiagnosticSdkStateEvent.class)
                .subscribe(new Consumer<DiagnosticSdkStateEvent>() {
                    @Override
                    public void accept(DiagnosticSdkStateEvent diagnosticSdkStateEvent) {
                        // Any other SDK state leaves the job as it is.
                        if (diagnosticSdkStateEvent.getState() == DiagnosticSdkStateEvent.STATE.DESTROY) {
                            cancelNextDataSync();
                        }
                    }
                }));
    }

    /**
     * synchronized so two forced syncs cannot interleave an upload, its timestamp and the
     * reschedule. If upload throws, the timestamp and the reschedule are both skipped.
     */
    private synchronized void syncData(boolean uploadNowTheShortestAvailable) {
        issueAssistReportSender.upload(uploadNowTheShortestAvailable);
        // The timestamp is taken after upload returns, not when it starts.
        diagnosticPreferences.saveLastDataSyncTimestamp(System.currentTimeMillis());
        scheduleNextDataSync(false);
    }

    public synchronized void forceSyncData(boolean uploadNowTheShortestAvailable) {
        syncData(uploadNowTheShortestAvailable);
    }

    /**
     * scheduleNextDataSync() : schedules the periodic job if it is not already pending.
     * If updateIfDifferent is true, the pending job is cancelled and a new one is scheduled.
     * @param updateIfDifferent whether to replace an already scheduled job
     */
    public void scheduleNextDataSync(boolean updateIfDifferent) {
        int jobId = jobIDUtil.getUniqueId(IssueAssistJobReportsService.class);
        long intervalMillis = getNextSyncTimestampInterval();
        // With updateIfDifferent the pending job is cancelled first. The condition below then
        // schedules a new job whatever the pending check returns.
        if (updateIfDifferent) {
            cancelNextDataSync();
        }
        boolean shouldSkipScheduling = checkIfJobAlreadyScheduled(jobSchedulerManager.getPendingJobInfoForJobId(jobId));

        if (!shouldSkipScheduling || updateIfDifferent) {
            createAndScheduleIssueAssistReportsPeriodicJob(intervalMillis);
        }
    }

    /**
     * Cancels the pending job found by its unique id.
     */
    private void cancelNextDataSync() {
        int jobId = jobIDUtil.getUniqueId(IssueAssistJobReportsService.class);
        JobInfo pendingJobInfoForJobId = jobSchedulerManager.getPendingJobInfoForJobId(jobId);
        // Cancels only when a job is pending, so calling this with nothing scheduled does nothing.
        if (pendingJobInfoForJobId != null) {
            jobSchedulerManager.cancelJob(jobId);
        }
    }

    /**
     * getNextSyncTimestampInterval
     * Returns the interval configured for the sync feature, based on the stored sync interval.
     */
    private long getNextSyncTimestampInterval() {
        // Called before create on every request for an interval.
        IntervalConfiguration.invokeFeature(FEATURE_NAME);
        IntervalConfiguration nextIntervalConfig = IntervalConfiguration.create(
                FEATURE_NAME,
                diagnosticPreferences.getSyncInterval());
        return nextIntervalConfig.getInterval();
    }

    private boolean checkIfJobAlreadyScheduled(JobInfo pendingJobInfoForJobId) {
        return (pendingJobInfoForJobId != null);
    }
    /**
     * createAndScheduleIssueAssistReportsPeriodicJob schedules the periodic reports job
     * when the interval is positive.
     * @param intervalMillis interval between runs
     */
    private void createAndScheduleIssueAssistReportsPeriodicJob(long intervalMillis) {
        // A zero or negative interval schedules nothing and only logs at debug level. Negatives
        // take the same branch as zero.
        if (intervalMillis > 0) {

        jobSchedulerManager.createAndScheduleIssueAssistReportsJob(
                intervalMillis,
                IssueAssistJobReportsService.class,
                false, 300000L, 1,
                null);
        } else {
            Timber.d("Interval cannot be zero");
        }
    }

}
