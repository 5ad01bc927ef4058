/*
 * Cancels the purge workers of the analytics and network loggers, skipping whichever is null; any
 * exception is logged rather than rethrown to the caller.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope

internal class LoggerCancelPeriodicWorkersClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Logger.analyticsLogger?.cancelPurgeWorker()
            Logger.networkLogger?.cancelPurgeWorker()
        } catch (e: Exception) {
            TmoLog.e("<LoggerSDK> cancelPeriodicWorkers exception", e)
        }
    }
}
