/*
 * Sends the outcome of a DatOperation to the channel as a DatResponse event, carrying either a
 * String result or an ASDKException. Every response also carries the session actions recorded
 * under this operation's operationData.
 */
package carrier.token

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class DatOperation(
    name: String, channel: SendChannel<Event>,
) : Operation(name, channel) {
    private val channel: SendChannel<Event> = channel

    override suspend fun sendResult(result: Any) {
        val data = result as String
        channel.send(DatResponse(data, null, RemTask.getSessionActions(operationData)))
    }

    override suspend fun sendResultOnCrash(remTaskException: Exception) {
        // A NoNetworkException is reported without a CrashSessionAction; any other crash is first
        // added to the session actions, so the response built below carries it.
        if (remTaskException is CustomException.NoNetworkException) {
            sendResultOnException(remTaskException)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(remTaskException))
            sendResultOnException(remTaskException)
        }
    }

    override suspend fun sendResultOnException(remTaskException: Exception) {
        // An ASDKException is sent unchanged; anything else is wrapped with its message and kept
        // as the cause.
        val exception = (remTaskException as? ASDKException) ?: ASDKException(
            remTaskException.message,
            remTaskException);
        channel.send(DatResponse(null, exception, RemTask.getSessionActions(operationData)))
    }
}
