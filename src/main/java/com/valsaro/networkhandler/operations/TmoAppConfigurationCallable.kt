/*
 * Fetches app configuration JSON by sending a PUT with REQ_BODY to configUrl, with the default
 * locale in the x-tmo-os-language header. JsonNetworkCallable does the sending and parsing, and
 * its element or null is returned.
 */
package com.valsaro.networkhandler.operations

import com.google.gson.JsonElement
import java.util.Locale

class TmoAppConfigurationCallable(
    private val configUrl: String
) : JsonNetworkCallable() {

    override fun call(): JsonElement? {
        url = configUrl
        requestMethod = "PUT"
        payload = REQ_BODY

        addHeader("x-tmo-os-language", Locale.getDefault().toString())

        val response = super.call()

        if (response != null) {
            return response
        }

        return null
    }

    companion object {

        val REQ_BODY = "{ \"platform\" : \"android\" }"
    }
}
