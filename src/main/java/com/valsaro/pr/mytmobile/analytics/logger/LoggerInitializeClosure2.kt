/*
 * Sets up logging from a config JSON: it derives logger settings, creates the network and
 * analytics GenericLogger instances in Logger's shared static fields, saves the config and an init
 * flag to preferences, then routes TmoLog output to the given logger.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import com.valsaro.logrecorder.GenericLogger
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal class LoggerInitializeClosure2(
    private val loggerCfgRepo: LoggerConfigRepository,
    private val latestConfigJson: JsonObject,
    private val logger: Logger
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.loggerSettings = loggerCfgRepo.getLoggerSettings(latestConfigJson)
        Logger.networkLogger = GenericLogger("TMOApp", "network-logger", KoinStatic.appContext,
            loggerSettings = Logger.loggerSettings)
        // Unlike the network logger, the analytics logger gets null instead of the derived
        // settings.
        Logger.analyticsLogger = GenericLogger("TMOApp", "analytics-logger",
            KoinStatic.appContext, null)
        AppConfigPreferences().saveLoggerConfigAtInit(latestConfigJson.toString())
        AppConfigPreferences().saveLoggerFlagAtInit(true)
        TmoLog.setTmoLogListener(logger)

        // Logged last, so it reports the state after every field above is assigned.
        TmoLog.d("<LoggerSDK> isInitialized: ${Logger.isInitialized()}, networkLogger: ${Logger.networkLogger != null}, analyticsLogger: ${Logger.analyticsLogger != null} ")
    }
}
