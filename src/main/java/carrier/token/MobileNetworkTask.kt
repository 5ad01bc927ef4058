/*
 * Gates a task chain on the device being on a mobile network. It returns a success wrapping true,
 * or an error result carrying the no-LTE code and description.
 */
package carrier.token

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

class MobileNetworkTask : Task() {
    /**
     * The map and input are ignored, so the outcome depends only on the network check made at call
     * time.
     */
    override suspend fun runTask(
        map: HashMap<String, Any>,
        input: Result<Any>?
    ): Result<Any> = if (NetworkUtils.isMobileNetwork()) {
        Result.Success(true)
    } else {
        // The failure is returned as a value, not thrown, so callers must inspect the Result.
        Result.ExceptionError(
            CustomException.NoLteNetworkException(
                ExceptionCode.NO_LTE_NETWORK.errorCode,
                ExceptionCode.NO_LTE_NETWORK.errorDescription
            )
        )
    }
}
