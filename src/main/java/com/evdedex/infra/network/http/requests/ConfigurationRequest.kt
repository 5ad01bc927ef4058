package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType

/**
 * Gets the SDK configuration (a JSON object) from the LE CDN domain; the callback gets the reply text.
 */
class ConfigurationRequest(
    val domain: String?,
    val certificates: List<String>?,
    val callback: ICallback<String, Exception>
) : Command {

    companion object {
        private const val CONFIGURATION_URL = "https://%s/api/configuration/android"
    }

    override fun execute() {
        val request = HttpGetRequest(String.format(CONFIGURATION_URL, domain), LPTraceType.LPCDN_SETTINGS_REQ)
        request.certificatePinningKeys = certificates
        request.callback = callback
        HttpHandler.execute(request)
    }
}
