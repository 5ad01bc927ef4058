package com.valsaro.commonssdk.tasks

import androidx.annotation.Keep
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler

@Keep
/** Task to check if a network connection is available, before running subsequent tasks
 *
 * By default, takes no input parameters, and always completes.
 */
class CheckNetworkTask : Task() {
    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<Any>?): Result<Any> {
        // Any failure comes back as an ExceptionError carrying the NO_NETWORK code; it is
        // returned, not thrown, so the caller decides whether to stop the chain.
        return if (!NetworkUtils.isNetworkAvailable()) {
            Result.ExceptionError(ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_NETWORK,
            ExceptionCode.NO_NETWORK.errorDescription))
        } else {
            // The opData map and the previous result are not read.
            Result.Success(true)
        }
    }
}
