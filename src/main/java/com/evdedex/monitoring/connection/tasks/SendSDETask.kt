/*
 * Runs a send request as one step of a monitoring task chain: execute starts a SendSdeRequest
 * built only from the constructor's values, and the result reaches the caller through the given
 * callback.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

internal class SendSDETask(
    val context: Context,
    val identities: List<LPMonitoringIdentity>?,
    val monitoringParams: MonitoringParams?,
    val callback: SdeCallback
) : MonitoringTaskHandler {
    /**
     * The args map is ignored, so no token from an earlier step reaches this request.
     */
    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")

        SendSdeRequest(context, identities, monitoringParams, callback).execute()
    }

    companion object {
        private const val TAG = "SendSDETask"
    }
}
