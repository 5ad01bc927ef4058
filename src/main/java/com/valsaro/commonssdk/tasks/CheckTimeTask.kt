package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.coroutines.flow.first

@Keep
/** Task to ensure the network time is current, before running subsequent tasks
 *
 * When automatic date/time is disabled and the system or cached time differs from the
 * system clock by more than a minute, waits for the first network time from NetworkTime.
 */
class CheckTimeTask  : Task() {

    companion object {
        const val ONE_MINUTE = 60000
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any> {

        return try {
            val networkTime = NetworkTime.instance
            if (networkTime.isAutoDateTimeSettingsDisabled()) {
                val systemTime = System.currentTimeMillis()
                // The gap is compared in milliseconds. Example: a cached time 90000 ms ahead of
                // the clock exceeds 60000 and triggers the wait, while 30000 does not.
                if (Math.abs(networkTime.getSystemOrCachedTime() - systemTime) > ONE_MINUTE) {
                    // Only the first emitted value is awaited; it is discarded, since only the
                    // fetch matters.
                    networkTime.getNetworkTime.first()
                }
            }
            Result.Success(true)
        } catch (e: ASDKException) {
            Result.ExceptionError(e)
        }
    }
}
