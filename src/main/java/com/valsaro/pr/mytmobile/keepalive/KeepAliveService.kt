/*
 * Runs as a JobScheduler job and does no work beyond the base service's start and stop handling.
 */
package com.valsaro.pr.mytmobile.keepalive

import android.app.job.JobParameters
import com.valsaro.pr.mytmobile.common.jobservice.TMobileJobService

class KeepAliveService : TMobileJobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        super.onStartJob(params)
        // Returning false tells JobScheduler the job has no work still running.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        super.onStopJob(params)
        // Returning true asks JobScheduler to reschedule the job after it is stopped.
        return true
    }
}
