package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

/* Task meant to be run before a network call, to allow it to be retried
*
*  Returns Success while fewer than retryCount tries have been made. After that, returns the
*  Event stored in opData under RETRY_FAILED_RESULT as an Error, or a RetryFailedException
*  if no such Event is present.
*
* @constructor Accepts the operation data and the number of retries
*/
@Keep
class NetworkRetryTask(
    val opData: HashMap<String, Any>,
    private val retryCount: Int = DEFAULT_RETRY_COUNT,
    ) : Task()
{
    /**
     * The count lives on the instance and is never reset, so the same task object allows
     * retryCount successes in total. With the default of 2, the third run fails.
     */
    var tries = 0

    @Keep
    companion object {
        const val RETRY_COUNT_KEY = "RETRY_COUNT"
        const val RETRY_FAILED_RESULT = "RetryFailedResult" // Event
        const val DEFAULT_RETRY_COUNT = 2
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any> {
        return if (tries < retryCount) {
            tries++
            Result.Success(true)
        } else {

            // An absent key or a value of another type both fall through to RetryFailedException.
            if (this.opData[RETRY_FAILED_RESULT] is Event) {
                Result.Error(this.opData[RETRY_FAILED_RESULT] as Event)
            } else {
                Result.ExceptionError(CustomException.RetryFailedException())
            }
        }
    }

    init {
        // The count is stored in the constructor map, not the map passed to runTask. Failures are
        // read from that same constructor map.
        this.opData[RETRY_COUNT_KEY] = retryCount
    }
}
