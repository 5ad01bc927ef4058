/*
 * Starts the log upload from the application context, routes any exception from that flow to
 * SplunkErrorHandler, which only logs it, and hands each response to SplunkResponseCollector.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.pr.mytmobile.analytics.logger.Logger
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class NativeFeatureDeeplinkHandlerSendLogsToSplunkClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.sendLogsToSplunk(KoinStatic.appContext)
            .catch(SplunkErrorHandler())
            .collect(SplunkResponseCollector)
    }
}
