/*
 * Runs as a task that succeeds with true when the carrier checker reports carrier privileges, and
 * otherwise yields a no-carrier-privileges error result.
 */
package carrier.token

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

class CarrierCheckTask constructor(simCardRepository: CarrierChecker) :
    Task() {

    val repository: CarrierChecker = simCardRepository

    override suspend fun runTask(
        tasks: HashMap<String, Any>,
        previousTaskResult: Result<Any>?
    ): Result<Any> {

        // Nothing is caught here, so any exception from the checker propagates to the caller
        // rather than becoming an error result.
        return if (repository.hasCarrierPrivileges()) {
            Result.Success(true)
        } else {
            val code = ExceptionCode.NO_CARRIER_PRIVILEGES
            Result.ExceptionError(CustomException.NoCarrierPrivilegesException(code.errorCode, code.errorDescription))
        }
    }
}
