/*
 * Reports the outcome of the network authentication operation as NetworkAuthResponse events on the
 * given channel. A successful result must be a NetworkAuthToken and fills the token slot. Failures
 * leave that slot null and carry an ASDKException instead. Both paths attach the session actions
 * held for this operation's operationData.
 */
package carrier.token

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class NetworkAuthOperation(
    channel: SendChannel<Event>,
) : Operation("NetworkAuth Operation", channel) {
    private val channel: SendChannel<Event> = channel
    override suspend fun sendResult(result: Any) {
        // A result of any other type fails this cast with ClassCastException before anything is
        // sent.
        val data = result as NetworkAuthToken
        channel.send(NetworkAuthResponse(data, null, RemTask.getSessionActions(operationData)))
    }

    override suspend fun sendResultOnCrash(remTaskException: Exception) {
        // Crashes other than NoNetworkException are recorded as a CrashSessionAction before the
        // error response is sent, so they appear in its session actions.
        if (remTaskException is CustomException.NoNetworkException) {
            sendResultOnException(remTaskException)
        } else {
            RemTask.getSessionActions(operationData).add(CrashSessionAction(remTaskException))
            sendResultOnException(remTaskException)
        }
    }

    override suspend fun sendResultOnException(remTaskException: Exception) {
        // Existing ASDKExceptions pass through unchanged; other exceptions are wrapped with their
        // message and kept as the cause.
        val exception = (remTaskException as? ASDKException) ?: ASDKException(
            remTaskException.message,
            remTaskException)
        channel.send(
            NetworkAuthResponse(
                null,
                exception,
                RemTask.getSessionActions(operationData)
            )
        )
    }
}
