package carrier.token

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.dat.model.DatResponse

class DatRetryTask : Task() {

    // Allows a single retry of the DAT call when requested; otherwise fails with the stored response's exception.
    override suspend fun runTask(dataStore: HashMap<String, Any>, previousResult: Result<Any>?): Result<Any> {
        val datRetryCount = dataStore["DAT_RETRY_COUNT"];
        // First run stores 1, second stores 2, so only the first pass can retry.
        val newRetryCount = if (datRetryCount == null) 1 else datRetryCount as Int+1
        dataStore["DAT_RETRY_COUNT"] = newRetryCount
        if(newRetryCount<2 && true == dataStore["RETRY_DAT_CALL"]) {
            return Result.Success(true)
        }

        // Throws if the response or its exception is missing.
        val datResponse = dataStore["DAT_RESPONSE"] as DatResponse
        return Result.ExceptionError(datResponse.asdkException!!)
    }
}
