/*
 * Adapts the infra CSDS request to a Command, so it can be queued and run later. Success passes
 * the domain map through unchanged; an error is tagged with MonitoringErrorType.CSDS_ERROR.
 */
package com.evdedex.monitoring.requests

import com.evdedex.infra.ICallback
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.infra.network.http.requests.CSDSRequest as InfraCSDSRequest

/**
 * The brand's CSDS service domains for monitoring: the messaging CSDS request, with a failure
 * reported as CSDS_ERROR.
 */
internal class CSDSRequest(
    private val csdsUrl: String,
    private val brandId: String?,
    private val callback: IMonitoringCallback<HashMap<String, String>, Exception>
) : Command {

    override fun execute() {
        // A null brand id is sent as an empty string. The request runs at once inside execute.
        InfraCSDSRequest(csdsUrl, brandId.orEmpty(), null, object : ICallback<HashMap<String, String>, Exception> {
            override fun onSuccess(value: HashMap<String, String>?) {
                // The value may be null; it is passed on as received.
                callback.onSuccess(value)
            }

            override fun onError(exception: Exception?) {
                callback.onError(MonitoringErrorType.CSDS_ERROR, exception)
            }
        }).execute()
    }
}
