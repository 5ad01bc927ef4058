package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType

/**
 * Gets the brand's authentication connectors from the AC CDN domain; the callback gets the reply
 * text (a JSON array of connectors) as it came.
 */
class ACCDNConnectorsRequest(
    val domain: String?,
    val brandId: String,
    val certificates: List<String>?,
    val callback: ICallback<String, Exception>
) : Command {

    companion object {
        private const val CONNECTORS_URL = "https://%s/api/account/%s/connectors"
    }

    override fun execute() {
        val request = HttpGetRequest(String.format(CONNECTORS_URL, domain, brandId), LPTraceType.ACCDN_CONNECTORS_REQ)
        request.certificatePinningKeys = certificates
        request.callback = callback
        HttpHandler.execute(request)
    }
}
