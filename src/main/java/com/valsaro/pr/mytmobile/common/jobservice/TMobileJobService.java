package com.valsaro.pr.mytmobile.common.jobservice;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;

import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.system.SystemService;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.intent.LaunchIntent;

import java.util.List;

/**
 * Base job service that marks the launch as headless when a job starts, with helpers to look up
 * pending jobs.
 */
public abstract class TMobileJobService extends JobService
{
  /**
   * Get the job info for this id.
   *
   * @param jobID   The job id.
   * @return  The JobInfo.  If there are no pending jobs or the job is not there, null.
   */
  @Nullable
  public static JobInfo getJobInfo(final long jobID)
  {
    // With no scheduler, this returns null instead of throwing, the same as when the job is not
    // pending.
    final JobScheduler js = SystemService.getJobScheduler(TMobileApplication.tmoapp);
    if (js == null)
    {
      return null;
    }

    //
    // Look for the job id that we are looking for to run
    //
    final List<JobInfo> mArrayJobs = js.getAllPendingJobs();
    if (Verify.isEmpty(mArrayJobs))
    {
      return null;
    }

    for (final JobInfo mJobs: mArrayJobs)
    {
      // getId() is an int widened to long, so a jobID outside the int range never matches.
      if (mJobs.getId() == jobID)
      {
        return mJobs;
      }
    }
    return null;
  }

  /**
  * Check if this job is already in the JobManager.
  *
  * @param jobID   The job id.
  * @return  True if the job is in the pending queue.
  */
  public static boolean hasJob(final long jobID)
  {
    JobInfo mJob = getJobInfo(jobID);
    return (mJob != null);
  }

  /**
   * On start job callback to initialize the job. Override to make a job more specific.
   */
  @Override
  public boolean onStartJob(final JobParameters params)
  {
    // Every job start records a headless launch. If a user launch was recorded first, this call
    // has no effect.
    LaunchIntent.setHeadless(this.getClass().getSimpleName());

    // Returning false tells the scheduler the work is finished. A subclass that keeps working on
    // another thread must return true and call jobFinished itself.
    return false; // no more running
  }

  @Override
  public boolean onStopJob(final JobParameters params)
  {
    // False asks the scheduler not to reschedule a stopped job.
    return false;
  }
}
