package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.channels.SendChannel

/**
 * An operation with no result of its own (DatRepository's time check): however its tasks end, it
 * sends one plain Event on its channel, so the collector waiting for its end resumes.
 */
@Keep
class EmptyOperation(name: String, private val resultChannel: SendChannel<Event>) :
    Operation(name, resultChannel) {

    override suspend fun sendResult(result: Any) {
        resultChannel.send(Event())
    }

    override suspend fun sendResultOnException(ex: Exception) {
        AsdkLog.e(ex)
        resultChannel.send(Event())
    }

    override suspend fun sendResultOnCrash(ex: Exception) {
        sendResultOnException(ex)
    }
}
