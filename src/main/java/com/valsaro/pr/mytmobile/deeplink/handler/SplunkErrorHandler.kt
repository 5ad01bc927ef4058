/*
 * Acts as the catch handler for the log upload flow, writing the exception message and stack to
 * the error log. It emits nothing into the collector, so after an upstream failure the flow
 * completes with no response delivered.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.logrecorder.services.dabsplunk.CollectEventsResponse
import com.valsaro.logrecorder.services.dabsplunk.DabGenericApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SplunkErrorHandler :
    suspend (FlowCollector<NetworkResponse<CollectEventsResponse, DabGenericApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<NetworkResponse<CollectEventsResponse, DabGenericApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<LoggerSDK>  sendLogsToSplunk. exception: ${e.message}", e as Throwable?)
    }
}
