/*
 * Runs as a task that succeeds with true when the carrier checker reports an allowed carrier as
 * active, and otherwise returns an unsupported-carrier error as a result instead of throwing.
 */
package carrier.token

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode

class AllowedCarriersTask constructor(simCardRepository: CarrierChecker) :
    Task() {

    val repository: CarrierChecker = simCardRepository

    override suspend fun runTask(
        tasks: HashMap<String, Any>,
        previousTaskResult: Result<Any>?
    ): Result<Any> {

        // The repository itself may fail with an ASDKException
        return try {
            if (repository.isAllowedCarrierActive()) {
                Result.Success(true)
            } else {
                val code = ExceptionCode.UNSUPPORTED_CARRIER
                Result.ExceptionError(ASDKException(code.errorCode, code.errorDescription))
            }
        } catch (e: ASDKException) {
            // An ASDKException raised by the checker is wrapped as an error result; any other
            // exception still propagates out of runTask.
            Result.ExceptionError(e)
        }
    }
}
