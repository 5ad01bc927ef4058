/*
 * Reports an operation's outcome over the given channel. A normal result sends an InternalResponse
 * carrying this operation's session actions, and any exception goes out as an ExceptionWrapper.
 */
package carrier.token

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class OperationContext(val channel: SendChannel<Event>) :
    Operation(
        "UpdatePushOperation",
        channel
    ) {

    override suspend fun sendResult(response: Any) {
        channel.send(InternalResponse(RemTask.getSessionActions(operationData), 1))
    }

    override suspend fun sendResultOnCrash(exception: Exception) {

        // A missing network is reported without recording a crash action
        if (exception is CustomException.NoNetworkException)  {
            sendResultOnException(exception)
            return
        }
            // Any other exception is first recorded as a crash action in the operation's session
            // actions, and only then sent on.
            RemTask.getSessionActions(operationData)
                .add(CrashSessionAction(exception))

        sendResultOnException(exception)
    }


    override suspend fun sendResultOnException(exception: Exception) {
        channel.send(ExceptionWrapper(exception))
    }

}
