package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

/**
 * Reports the visitor's SDEs through the monitoring API; the answer reaches [callback] on the main
 * thread.
 */
internal class SendSdeRequest(
    private val context: Context,
    private val identities: List<LPMonitoringIdentity>?,
    private val monitoringParams: MonitoringParams?,
    private val callback: SdeCallback
) {
    fun execute() {
        EvdedexMonitoring.sendSde(context, identities, monitoringParams, callback)
    }
}
