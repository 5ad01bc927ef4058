/*
 * Asks the analytics logger for an email intent covering all logger instances and posts it to
 * Logger.logLiveData for observers; a null intent, as when the logger is missing, is only logged.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import android.content.Intent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope

internal class LoggerShareAnalyticsLogsClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent: Intent? = Logger.analyticsLogger?.getEmailIntentForAllLoggerInstances()
        if (intent != null) {
            Logger.logLiveData.postValue(intent)
        } else {
            TmoLog.e("Logger intent null from analyticsLogger.getEmailIntentForAllLoggerInstances")
        }
    }
}
