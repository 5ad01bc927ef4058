/*
 * Decides whether device time can be used, and caches a pass in DatAgentImpl.initialized. With
 * automatic date and time enabled, the check passes at once. Otherwise it takes one value from
 * NetworkTime and fails if that value carries an exception. Failures are not cached, so the next
 * call checks again.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.single

internal class DatAgentImplCompanionIsDeviceTimeValidClosure2 : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if(DatAgentImpl.initialized)
            return DatAgentImpl.initialized
        val networkTime = NetworkTime.instance
        if(!networkTime.isAutoDateTimeSettingsDisabled()) {
            DatAgentImpl.initialized = true
            return DatAgentImpl.initialized
        }
        // single() expects exactly one emission. On error, the exception replaces the shared
        // fallback response, and the old exception is kept if the cast gives null.
        networkTime.getSystemOrNetworkTime().single().run {
            if (exception != null) {
                val exception = exception as ASDKException?
                DatAgentImpl.timeNotAvailableResponse = DatResponse(
                    asdkException = exception ?: DatAgentImpl.timeNotAvailableResponse.asdkException
                )
                DatAgentImpl.initialized = false
                return DatAgentImpl.initialized
            }
        }
        DatAgentImpl.initialized = true
        return DatAgentImpl.initialized
    }
}
