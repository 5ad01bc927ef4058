/*
 * Deletes all stored logs from the analytics and network loggers, skipping whichever is still
 * null.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import kotlinx.coroutines.CoroutineScope

internal class LoggerDeleteAllLogsClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.analyticsLogger?.deleteAllLogs()
        Logger.networkLogger?.deleteAllLogs()
    }
}
