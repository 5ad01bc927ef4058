/*
 * Adapts a Gson JSON object to the HTTP body interface, serialising it again on each get call.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.network.http.body.HttpRequestBody
import com.nimbusds.jose.shaded.gson.JsonObject

class OtlpJsonObjectBody(val jsonObject: JsonObject) : HttpRequestBody {

    override fun get(): String {
        return jsonObject.toString()
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun isString(): Boolean {
        return true
    }
}
