/*
 * Sends an operation's outcome on its event channel, attaching the session actions RemTask keeps
 * for this operation's data. A crash goes the exception path: a CrashSessionAction for the error
 * is added to those actions first, so the RasExceptionResult that is sent carries it.
 */
package auth

import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.Operation
import com.valsaro.ras.sdk.RasExceptionResult
import com.valsaro.ras.sdk.RasResult
import com.valsaro.remreporting.CrashSessionAction
import com.valsaro.remreporting.RemTask
import kotlinx.coroutines.channels.SendChannel

class FlowOperation(
    name: String,
    channel: SendChannel<in Event>,
) : Operation(name, channel) {

    private val resultChannel = channel

    /**
     * Callers must pass a RasResult, or the cast fails.
     */
    override suspend fun sendResult(result: Any) {
        (result as RasResult).addSessionActions( RemTask.getSessionActions(operationData ))
        resultChannel.send(result)
    }

    override suspend fun sendResultOnCrash(e: Exception) {
        this.sendResultOnException(e)
    }

    override suspend fun sendResultOnException(e: Exception) {
        RemTask.getSessionActions(operationData).add( CrashSessionAction(e) )
        val result: RasResult = RasExceptionResult(e)
        result.addSessionActions( RemTask.getSessionActions(operationData))

        resultChannel.send(result)
    }
}
