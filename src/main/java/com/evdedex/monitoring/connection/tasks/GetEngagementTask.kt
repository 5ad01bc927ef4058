/*
 * Runs an engagement request as one step of a monitoring task chain: execute reads an optional
 * token from the previous step's arguments and hands it, with the constructor's values, to a
 * GetEngagementRequest, whose callback carries the result.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

internal class GetEngagementTask(
    val context: Context,
    val identities: List<LPMonitoringIdentity>?,
    val monitoringParams: MonitoringParams?,
    val callback: EngagementCallback,
    private val isRefreshEngagement: Boolean
) : MonitoringTaskHandler {
    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")

        // A missing key, a non-String value or an empty string all yield null, so "" becomes null
        // here.
        val lpToken = (args["token"] as? String)?.takeIf { it.isNotEmpty() }

        GetEngagementRequest(
            context,
            identities,
            monitoringParams,
            lpToken,
            callback,
            isRefreshEngagement
        ).execute()
    }

    companion object {
        private const val TAG = "GetEngagementTask"
    }
}
