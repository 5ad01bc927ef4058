/*
 * Builds SplunkWorker instances for WorkManager and hands each one the DabSplunkService and
 * LogService that the factory was built with, since the worker needs them as constructor
 * arguments.
 */
package com.valsaro.logrecorder.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.services.dabsplunk.DabSplunkService

class SplunkWorkerFactory(private val splunkService: DabSplunkService, private val logService:LogService) :
    WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
       // Matching is on the fully qualified class name, and returning null for any other name lets
       // WorkManager fall back to its default factory.
       return when(workerClassName) {
            SplunkWorker::class.java.name -> SplunkWorker(
                appContext,
                workerParameters, splunkService,logService
            )
            else -> null
        }
    }
}
