package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.coroutines.flow.single

@Keep
/** Task to ensure the network time is successfully obtained, before running subsequent tasks
 *
 * When automatic date/time is disabled, waits for the single system or network time value
 * from NetworkTime.
 */
class CurrentTimeTask  : Task() {

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any> {

        return try {
            val networkTime = NetworkTime.instance
            if (networkTime.isAutoDateTimeSettingsDisabled()) {
                // single() suspends until the flow completes and fails if it emits no value or
                // more than one, so the flow must emit exactly once.
                networkTime.getSystemOrNetworkTime().single()
            }
            Result.Success(true)
        } catch (e: ASDKException) {
            Result.ExceptionError(e)
        }
    }
}
