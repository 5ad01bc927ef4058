/*
 * Each run checks whether remote logging is on and, if so, asks DabSplunkService to send the
 * active logs. The NetworkResponse it returns decides what WorkManager does next.
 */
package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService
import com.valsaro.logrecorder.utils.GenUtils
import com.valsaro.pr.network.calladapter.NetworkResponse

/**
 * Periodic work: sends the active logs to Splunk while remote logging is on. A network failure is
 * retried; any other failure ends this run.
 */
class SplunkWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val dabSplunkService: DabSplunkService,
    private val logService: LogService
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // When remote logging is off, the run reports success, so it counts as done without
        // sending anything.
        if (!Config.isRemoteEnabled()) {
            GenUtils.printLogD("SplunkWorker: remote logging is off")
            return Result.success()
        }
        // Only NetworkError asks WorkManager to retry with backoff. Success ends the run as done,
        // and any other response is logged and ends as failure.
        return when (val response = dabSplunkService.sendActiveLogsToSplunk(applicationContext)) {
            is NetworkResponse.Success -> Result.success()
            is NetworkResponse.NetworkError -> Result.retry()
            else -> {
                GenUtils.printLogD("SplunkWorker: $response")
                Result.failure()
            }
        }
    }
}
