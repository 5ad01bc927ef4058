/*
 * Wraps the system JobScheduler to build, schedule and cancel jobs, and keeps its own record of
 * them. Two static SparseArrays keyed by job id hold a Job wrapper per scheduled JobInfo and a
 * listener list per job, shared by every instance. Scheduling methods take their id from
 * JobIDUtil's class-name hash, record the job, then hand it to the system. Scheduling the same
 * service class again therefore reuses the id and replaces the earlier entry and its listeners.
 * Start and stop reports arrive through notifyListeners, which reaches only jobs still recorded.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/* Manager for android.app.job.JobScheduler having helper methods for creating jobs, scheduling of jobs.
*/

@Singleton
public class JobSchedulerManager {

    /**
     * Static, so the record is shared across instances. Nothing in this class removes an entry
     * when a job finishes, only on cancel or replacement.
     */
    private static SparseArray<Job> scheduledJobs = new SparseArray<>();
    private static SparseArray<List<IJobServiceListener>> jobListeners = new SparseArray<>();

    @Inject
    public JobIDUtil jobIDUtil;
    @Inject
    public Context context;

    public final long DEFAULT_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    private final JobScheduler jobScheduler;

    @Inject
    public JobSchedulerManager() {
        // Injection must come first, because context is read on the next line to obtain the
        // scheduler.
        Injection.instance().getComponent().inject(this);
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * A null JobInfo is ignored. Re-adding a recorded id also drops its old listeners, so a
     * reschedule with a null listener leaves the job with none. A non-null listener starts a fresh
     * one-element list.
     */
    private void addJobToList(JobInfo jobInfo, IJobServiceListener jobServiceListener) {
        if (jobInfo != null) {
            if (scheduledJobs.get(jobInfo.getId()) != null) {
                scheduledJobs.remove(jobInfo.getId());
                jobListeners.remove(jobInfo.getId());
            }

            scheduledJobs.put(jobInfo.getId(), new Job(jobInfo));

            if (jobServiceListener != null) {
                List<IJobServiceListener> iJobServiceListenerList = new ArrayList<>();
                iJobServiceListenerList.add(jobServiceListener);
                jobListeners.put(jobInfo.getId(), iJobServiceListenerList);
            }
        }
    }

    /**
     * Does nothing for an id that is not recorded. Listeners go only together with their job.
     */
    private void removeJobFromList(int jobId) {
        if (scheduledJobs.get(jobId) != null) {
            scheduledJobs.remove(jobId);
            if (jobListeners.get(jobId) != null) {
                jobListeners.remove(jobId);
            }
        }
    }

    /**
     * Ignored for a null listener or an unrecorded id. A listener already in the list, compared by
     * equals, is not added again.
     */
    public void addListenerForJob(int jobId, IJobServiceListener jobServiceListener) {
        if (jobServiceListener != null && scheduledJobs.get(jobId) != null) {
            if (jobListeners.get(jobId) == null) {
                List<IJobServiceListener> iJobServiceListenerList = new ArrayList<>();
                iJobServiceListenerList.add(jobServiceListener);
                jobListeners.put(jobId, iJobServiceListenerList);
            } else if (!jobListeners.get(jobId).contains(jobServiceListener)) {
                jobListeners.get(jobId).add(jobServiceListener);
            }
        }
    }

    /**
     * Cancels every job the system holds for this app, including ones never recorded here, then
     * empties both arrays.
     */
    public void cancelAllJobs() {
        jobScheduler.cancelAll();
        scheduledJobs.clear();
        jobListeners.clear();
    }

    /**
     * Cancel Job Individually.
     */
    public void cancelJob(int id) {
        // The local record is cleared before the null check. It is dropped even when no scheduler
        // is available or the id is not pending.
        removeJobFromList(id);

        if (jobScheduler == null) {
            return;
        }

        // The system is asked to cancel only when the id appears among the pending jobs.
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        if (pendingJobs != null && pendingJobs.size() > 0) {
            for (JobInfo info : pendingJobs) {
                if (info.getId() == id) {
                    jobScheduler.cancel(id);
                    return;
                }
            }
        }
    }

    /**
     * Matches pending jobs by the fully qualified name of their service class. Every pending job
     * for that service is cancelled and removed from the record, whatever its id.
     */
    public void cancelJobsForClass(Class<?> aClass) {
        List<JobInfo> infoList = jobScheduler.getAllPendingJobs();
        for (JobInfo info : infoList) {
            ComponentName service = info.getService();
            String cls = service.getClassName();
            if (aClass.getName().equals(cls)) {
                jobScheduler.cancel(info.getId());
                scheduledJobs.remove(info.getId());
                jobListeners.remove(info.getId());
            }
        }
    }

    /**
     * Empties the list but keeps it in place, so later addListenerForJob calls append to it.
     */
    public void clearListenersForJob(int jobId) {
        if (scheduledJobs.get(jobId) != null && jobListeners.get(jobId) != null) {
            jobListeners.get(jobId).clear();
        }
    }

    /**
     * Persisted across reboots with the given backoff. The id is the class-name hash, so repeated
     * calls for one class replace the previous job.
     */
    public int createAndScheduleIssueAssistReportsJob(long minimumLatency, Class<?> aClass,
        boolean requiresDeviceIdle, long backoff, int retryPolicy,
        IJobServiceListener jobServiceListener) {
        //schedule the job
        final int jobId = jobIDUtil.getUniqueId(aClass);
        ComponentName componentName = new ComponentName(context, aClass);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(minimumLatency)
            .setRequiresDeviceIdle(requiresDeviceIdle)
            .setPersisted(true)
            .setBackoffCriteria(backoff, retryPolicy);

        JobInfo info = builder.build();
        addJobToList(info, jobServiceListener);
        jobScheduler.schedule(info);
        return jobId;
    }

    /**
     * Sets neither persistence nor backoff, so the system's defaults apply to both.
     */
    public int createAndScheduleJob(long minimumLatency, Class<?> jobService,
            boolean requiresDeviceIdle,
            IJobServiceListener jobServiceListener) {
        //schedule the job
        final int jobId = jobIDUtil.getUniqueId(jobService);
        ComponentName componentName = new ComponentName(context, jobService);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(minimumLatency)
            .setRequiresDeviceIdle(requiresDeviceIdle);
        JobInfo info = builder.build();
        addJobToList(info, jobServiceListener);
        jobScheduler.schedule(info);
        return jobId;
    }

    /*
    * Create BaseConfigurationService info
    * @isPeriodic determines type of job to build
    * @param minLatency, backoff delay and period are passed in milliseconds
    */

    public JobInfo createBaseConfigJobInfo(long minimumLatency, long backoff, boolean isPeriodic,
            long period) {
        // Only builds the JobInfo. Nothing is recorded or scheduled until it is passed to
        // scheduleJob.
        Timber.d("createBaseConfigJobInfo");

        ComponentName componentName = new ComponentName(context, BaseConfigurationService.class);
        final int jobId = jobIDUtil.getUniqueId(BaseConfigurationService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName)
            .setPersisted(true)
            .setBackoffCriteria(backoff, JobInfo.BACKOFF_POLICY_EXPONENTIAL);

        // A periodic job ignores minimumLatency, and a one-shot job ignores period.
        if (isPeriodic) {
            builder.setPeriodic(period);
        } else {
            builder.setMinimumLatency(minimumLatency);
        }

        return builder.build();
    }

    /**
     * The id always comes from DiagnosticsJobService rather than aClass, so every JobInfo built
     * here shares one id and scheduling a second replaces the first. The deadline is twice the
     * latency: 30000 ms latency gives a 60000 ms deadline. The job is built only, not scheduled.
     */
    public JobInfo createDiagnosticJobService(long minLatency, long backoff, Class<?> aClass) {

        final int jobId = jobIDUtil.getUniqueId(DiagnosticsJobService.class);
        ComponentName serviceName = new ComponentName(context, aClass);

        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
        builder.setPersisted(true)
            .setMinimumLatency(minLatency)
            .setOverrideDeadline(minLatency * 2)
            .setBackoffCriteria(backoff, JobInfo.BACKOFF_POLICY_EXPONENTIAL);

        return builder.build();
    }

    public List<JobInfo> getAllPendingJobs() {
        return jobScheduler.getAllPendingJobs();
    }

    /**
     * The id must be recorded, because the looked-up Job is used directly.
     */
    public JobInfo getJobInfoForId(int jobId) {
        return scheduledJobs.get(jobId).getJobInfo();
    }

    /**
     * Checks the system's pending list, not the local record. Returns null when the list is null,
     * empty, or has no job with this id.
     */
    @Nullable
    public JobInfo getPendingJobInfoForJobId(int jobId) {
        List<JobInfo> infoList = getAllPendingJobs();
        if (infoList != null && infoList.size() > 0) {
            for (JobInfo jobInfo : infoList) {
                if (jobInfo.getId() == jobId) {
                    return jobInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns quietly when the job has no listeners or is no longer recorded. Any value other than
     * JOB_STARTED calls jobStopped on every listener.
     */
    public void notifyListeners(JobParameters jobParameters, int whichFunctionCalled) {
        List<IJobServiceListener> listeners = jobListeners.get(jobParameters.getJobId());
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        if (scheduledJobs.get(jobParameters.getJobId()) == null) {
            return;
        }
        if (whichFunctionCalled == IJobServiceListener.JOB_STARTED) {
            for (IJobServiceListener iJobServiceListener : listeners) {
                iJobServiceListener.jobStarted(jobParameters);
            }
        } else {
            for (IJobServiceListener iJobServiceListener : listeners) {
                iJobServiceListener.jobStopped(jobParameters);
            }
        }
    }

    /**
     * Meant for JobInfo from createBaseConfigJobInfo or createDiagnosticJobService. It records the
     * job before scheduling it, as the create-and-schedule methods do.
     */
    public void scheduleJob(JobInfo jobInfo, IJobServiceListener jobServiceListener) {
        addJobToList(jobInfo, jobServiceListener);
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Not persisted. A periodic job repeats every periodicDelay ms. Otherwise a latency of 0 makes
     * the job eligible at once, subject to the idle requirement.
     */
    public int createAndScheduleJob(Class<?> jobService, boolean isPeriodic, long periodicDelay,
            boolean requiresDeviceIdle,
            long backoff, int retryPolicy,
            IJobServiceListener jobServiceListener) {
        //schedule the job
        final int jobId = jobIDUtil.getUniqueId(jobService);
        ComponentName componentName = new ComponentName(context, jobService);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setRequiresDeviceIdle(requiresDeviceIdle)
            .setBackoffCriteria(backoff, retryPolicy);

        if (isPeriodic) {
            builder.setPeriodic(periodicDelay);
        } else {
            builder.setMinimumLatency(0);
        }

        JobInfo info = builder.build();
        addJobToList(info, jobServiceListener);
        jobScheduler.schedule(info);
        return jobId;

    }

    /**
     * Same settings as createAndScheduleIssueAssistReportsJob: persisted, with the given latency,
     * idle requirement and backoff.
     */
    public int createAndScheduleJob(long minimumLatency, Class<?> jobService,
            boolean requiresDeviceIdle, long backoff,
            int retryPolicy,
            IJobServiceListener jobServiceListener) {
        //schedule the job
        final int jobId = jobIDUtil.getUniqueId(jobService);
        ComponentName componentName = new ComponentName(context, jobService);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(minimumLatency)
            .setRequiresDeviceIdle(requiresDeviceIdle)
            .setPersisted(true)
            .setBackoffCriteria(backoff, retryPolicy);
        JobInfo info = builder.build();
        addJobToList(info, jobServiceListener);
        jobScheduler.schedule(info);
        return jobId;
    }
}
