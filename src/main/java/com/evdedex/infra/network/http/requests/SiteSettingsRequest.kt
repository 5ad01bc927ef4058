package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType

/**
 * Gets the brand's site settings (a JSON array of {id, propertyValue: {value}}) from the AC CDN
 * domain; the callback gets the reply text.
 */
class SiteSettingsRequest(
    val domain: String?,
    val brandId: String,
    val certificates: List<String>?,
    val callback: ICallback<String, Exception>
) : Command {

    companion object {
        private const val SITE_SETTINGS_URL = "https://%s/api/account/%s/site-settings"
    }

    override fun execute() {
        val request = HttpGetRequest(String.format(SITE_SETTINGS_URL, domain, brandId), LPTraceType.ACCDN_SETTINGS_REQ)
        request.certificatePinningKeys = certificates
        request.callback = callback
        HttpHandler.execute(request)
    }
}
