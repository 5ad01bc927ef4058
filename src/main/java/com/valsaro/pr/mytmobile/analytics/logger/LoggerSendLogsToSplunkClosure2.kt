/*
 * Emits exactly one response into a flow collector when uploading analytics logs. If the DAT is
 * empty or expired, or the access token is empty, it emits an error response and returns.
 * Otherwise it copies the auth mode, interaction id, headers and token flows from Logger into the
 * static DabApiHeaders fields and emits the analytics logger's send result.
 */
package com.valsaro.pr.mytmobile.analytics.logger

import android.content.Context
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.logrecorder.data.DabApiHeaders
import com.valsaro.logrecorder.services.dabsplunk.CollectEventsResponse
import com.valsaro.logrecorder.services.dabsplunk.DabGenericApiError
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoggerSendLogsToSplunkClosure2(
    private val context: Context
) : suspend (FlowCollector<NetworkResponse<CollectEventsResponse, DabGenericApiError>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<CollectEventsResponse, DabGenericApiError>?>) {

        // The expiry check runs only for a non-empty DAT, because || stops as soon as isEmpty() is
        // true.
        if (Logger.datRepository.value.getDatStateFlow().value.isEmpty() || DatUtils.hasDatExpired(Logger.datRepository.value.getDatStateFlow().value)) {
            TmoLog.d("<LoggerSDK>  sendLogsToSplunk. No AccessToken ")
            collector.emit(Logger.apiErrorResponse("No AccessToken"))
            return
        }

        if (Logger.accessTokenInfoManager.value.accessTokenFlow.value.isEmpty()) {
            TmoLog.d("<LoggerSDK>  sendLogsToSplunk. No AccessToken ")
            collector.emit(Logger.apiErrorResponse("No AccessToken"))
            return
        }

        val commonHeaders = Logger.buildRequestHeaders().first
        DabApiHeaders.authenticated = Logger.authMode.value.isAuthenticated()
        DabApiHeaders.interactionId = Logger.interactionId.value
        DabApiHeaders.commonHeaders = commonHeaders
        // These fields hold the flows themselves rather than their current values, so later token
        // updates can still be read through them.
        DabApiHeaders.datFlow = Logger.datRepository.value.getDatStateFlow()
        DabApiHeaders.apigeeBaseUrlFlow = Logger.apigeeTokenFlow.value
        DabApiHeaders.apigeeClientIdFlow = Logger.apigeeClientKeyFlow.value
        DabApiHeaders.accessTokenFlow = Logger.accessTokenInfoManager.value.accessTokenFlow

        // This is null when the analytics logger was never created, so the collector may receive
        // null.
        val result = Logger.analyticsLogger?.sendActiveLogsToSplunk(context)
        TmoLog.d("<LoggerSDK>  sendLogsToSplunk. $result ")
        collector.emit(result)
    }
}
