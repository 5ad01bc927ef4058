/*
 * Registers and cancels a periodic JobScheduler job for KeepAliveService. schedule turns the class
 * name into a job ID, checks the pending jobs so no duplicate is added, and registers the job.
 * destroy cancels the pending job whose ID matches the stored one.
 */
package com.valsaro.pr.mytmobile.keepalive

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.valsaro.pr.mytmobile.TMobileApplication

class KeepAliveServiceManager {
    private val jobScheduler: JobScheduler? =
        TMobileApplication.tmoapp.getSystemService(
            Context.JOB_SCHEDULER_SERVICE
        ) as JobScheduler

    /**
     * Stays 0 until schedule runs, so calling destroy before schedule looks for a job with ID 0.
     */
    private var jobId = 0

    /**
     * Scans the pending jobs in order and returns the first one with a matching ID, or null if
     * there are no jobs or none match.
     */
    fun findPendingJob(jobId: Int): JobInfo? {
        var job: JobInfo? = null

        val jobs = jobScheduler?.allPendingJobs

        if (jobs != null && jobs.size > 0) {
            for (jobInfo in jobs) {
                if (jobInfo.id == jobId) {
                    job = jobInfo

                    break
                }
            }
        }

        return job
    }

    fun schedule() {
        // The job id is derived from the service class name
        jobId = KeepAliveService::class.java.name.hashCode()

        // If a job with this ID is already pending, it is left as it is and not registered again.
        if (findPendingJob(jobId) != null) {
            return
        }

        val jobInfoBuilder = JobInfo.Builder(
            jobId,
            ComponentName(TMobileApplication.tmoapp, KeepAliveService::class.java)
        )
            .setRequiresDeviceIdle(false)
            .setBackoffCriteria(1000L, JobInfo.BACKOFF_POLICY_LINEAR)
            .setPeriodic(900000L)

        val jobInfo = jobInfoBuilder.build()
        jobScheduler?.schedule(jobInfo)
    }

    fun destroy() {
        if (jobScheduler == null) {
            return
        }

        for (jobInfo in jobScheduler.allPendingJobs) {
            if (jobInfo.id == jobId) {
                // The job is cancelled only if it is found pending, and at most one cancel is
                // made.
                jobScheduler.cancel(jobId)

                break
            }
        }
    }

    fun init() {
        schedule()
    }

    companion object
}
